/*
 * Reads the "deviceId" extra from a CameraSettingActivity's launch intent into its deviceId field
 * when ARouter injects fields. The argument must be that activity type, or the cast throws.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CameraSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as CameraSettingActivity
        // If there are no extras, or no "deviceId" key, the field keeps the value it already held.
        target.deviceId = if (target.intent.extras == null) target.deviceId else target.intent.extras!!.getString("deviceId", target.deviceId)
    }
}
