/*
 * Copies the launch intent's extras into a CruiseTrackActivity's fields when inject is called with
 * it. Every field keeps its current value when its extra is missing, except track. The track is
 * parsed from a JSON string only when a SerializationService is registered; otherwise it is left
 * as it was and an error is logged.
 */
package com.braradex.app.device.activity.settings

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.brirolin.core.universal.instructions.CruiseInstruction

/**
 * Fills CruiseTrackActivity's fields from its intent extras; the track comes as JSON through the
 * registered SerializationService.
 */
class `CruiseTrackActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CruiseTrackActivity
    // With no extras bundle at all, the elvis keeps the old deviceId as well.
    substitute.deviceId = substitute.intent.extras?.getString("deviceId", substitute.deviceId) ?: substitute.deviceId
    if (null != serializationService) {
      substitute.track = serializationService!!.parseObject(substitute.intent.getStringExtra("track"), object : TypeWrapper<CruiseInstruction.Track>() {}.type)
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'track' in class 'CruiseTrackActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
    substitute.isModify = substitute.intent.getBooleanExtra("isModify", substitute.isModify)
    // Like isModify, stay falls back to the field's current value when the extra is absent.
    substitute.stay = substitute.intent.getIntExtra("stay", substitute.stay)
  }
}
