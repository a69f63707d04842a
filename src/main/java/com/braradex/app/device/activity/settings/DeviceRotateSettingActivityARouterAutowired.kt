/*
 * Copies the "deviceId" intent extra into DeviceRotateSettingActivity when ARouter injects it. The
 * target must be that activity, or the cast throws ClassCastException.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this injector up by the activity's class name plus "$$ARouter$$Autowired"
class `DeviceRotateSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DeviceRotateSettingActivity
        // If the extras or the key are missing, deviceId keeps its current value.
        substitute.deviceId = substitute.intent.extras?.getString("deviceId", substitute.deviceId)
            ?: substitute.deviceId
    }
}
