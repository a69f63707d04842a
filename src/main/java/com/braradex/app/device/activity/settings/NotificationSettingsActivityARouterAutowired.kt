/*
 * Fills NotificationSettingsActivity's deviceId from its launch intent's "deviceId" extra; the
 * target must be that activity, since the cast throws ClassCastException otherwise.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "deviceId" intent extra into [NotificationSettingsActivity].
 */
class `NotificationSettingsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as NotificationSettingsActivity
        val extras = substitute.intent.extras
        // With no extras bundle the field is untouched, and getString returns the current value
        // when the key is absent or maps to null.
        if (null != extras) substitute.deviceId =
            extras.getString("deviceId", substitute.deviceId)
    }
}
