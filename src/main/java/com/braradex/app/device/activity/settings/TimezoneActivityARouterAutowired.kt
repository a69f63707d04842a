/*
 * Copies the "deviceId" string extra from a TimezoneActivity's intent into its field. The field
 * keeps its current value when there are no extras or no such key.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TimezoneActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException.
        val substitute = target as TimezoneActivity
        val extras = substitute.intent.extras
        substitute.deviceId = extras?.getString("deviceId", substitute.deviceId) ?: substitute.deviceId
    }
}
