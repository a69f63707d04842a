/*
 * Copies the "deviceId" string from the launching intent's extras onto a
 * DeviceMotionDetectionSettingActivity through ARouter's ISyringe interface.
 */
package com.braradex.app.device.activity.settings

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DeviceMotionDetectionSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val sourceTarget = target as DeviceMotionDetectionSettingActivity
        val extras: Bundle? = sourceTarget.intent.extras
        if (extras != null) {
            // The current deviceId is passed as the default, so a missing key leaves the field
            // unchanged; with no extras at all nothing is assigned.
            sourceTarget.deviceId = extras.getString("deviceId", sourceTarget.deviceId)
        }
    }
}
