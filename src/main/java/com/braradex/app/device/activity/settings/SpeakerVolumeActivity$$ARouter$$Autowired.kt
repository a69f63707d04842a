/*
 * Copies the "deviceId" extra of the launch intent into SpeakerVolumeActivity's deviceId, which
 * initView needs to be non-empty; any other target type makes the cast throw ClassCastException.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SpeakerVolumeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  /** Fills deviceId from the intent extras; the current value stays when the extra is missing. */
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SpeakerVolumeActivity
    // A null extras bundle makes the safe call yield null, and the elvis operator then keeps the
    // current deviceId.
    substitute.deviceId = substitute.intent.extras?.getString("deviceId", substitute.deviceId) ?: substitute.deviceId
  }
}
