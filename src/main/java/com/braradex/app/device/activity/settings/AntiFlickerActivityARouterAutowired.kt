/*
 * Copies the "deviceId" string from the launching intent's extras into AntiFlickerActivity,
 * keeping the field's current value when the extras or the key are absent.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `AntiFlickerActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // This cast throws if the target is any other class.
    val substitute = target as AntiFlickerActivity
    // Bundle 启动/传参数的地方.
    substitute.deviceId= substitute.getIntent().getExtras()?.getString("deviceId", substitute.deviceId)?:substitute.deviceId
  }
}
