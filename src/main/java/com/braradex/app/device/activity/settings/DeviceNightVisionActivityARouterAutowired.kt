/*
 * Copies the "deviceId" string extra from the target activity's intent into its deviceId field,
 * keeping the existing value when the extra or the whole bundle is absent; a target that is not
 * DeviceNightVisionActivity makes the cast throw.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DeviceNightVisionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DeviceNightVisionActivity
        val extras = substitute.intent.extras
        if (null != extras) substitute.deviceId =
            extras.getString("deviceId", substitute.deviceId)
    }
}
