/*
 * Copies the "deviceId" string extra from the launching intent into SDStorageActivity.deviceId. It
 * keeps the current value when there are no extras or no such key.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "deviceId" intent extra into SDStorageActivity.
 */
class `SDStorageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Any target that is not an SDStorageActivity throws ClassCastException here.
        val substitute = target as SDStorageActivity
        substitute.deviceId = substitute.intent.extras?.getString("deviceId", substitute.deviceId) ?: substitute.deviceId
    }

}
