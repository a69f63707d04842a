/*
 * Fills CruiseSettingActivity.deviceId from the launching intent's "deviceId" extra when ARouter
 * injects the activity.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CruiseSettingActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CruiseSettingActivity
    // The current deviceId is kept when extras are absent or the key holds no value.
    substitute.deviceId = substitute.intent.extras?.getString("deviceId", substitute.deviceId) ?: substitute.deviceId
  }
}
