/*
 * Copies the "deviceId" intent extra into the activity's deviceId field when ARouter runs
 * injection.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * generate from #Autowired
 */
class `DeviceNetworkShowSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)

        // The target must be this activity; any other type fails the cast with ClassCastException.
        val targetActivity = target as DeviceNetworkShowSettingActivity
        val bundle = targetActivity.intent.extras
        // The field's current value is the fallback both when the extra is missing and when the
        // intent has no extras at all.
        targetActivity.deviceId = bundle?.getString("deviceId", target.deviceId)
            ?: target.deviceId

    }
}
