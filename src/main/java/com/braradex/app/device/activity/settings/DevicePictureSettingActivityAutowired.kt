/*
 * Copies the string extra "deviceId" from the target activity's launching intent into its deviceId
 * field. If there are no extras or no such key, the field keeps its current value. A target of any
 * other type fails the cast.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `DevicePictureSettingActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
      val substitute = target as DevicePictureSettingActivity

      substitute.deviceId = substitute.intent.extras?.getString("deviceId",substitute.deviceId) ?: substitute.deviceId
    
  }
}
