/*
 * Copies the "deviceId" string extra from the activity's intent into SDStorageV2Activity.deviceId.
 * When extras or that key are missing, the field keeps its current value.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SDStorageV2Activity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as SDStorageV2Activity
        target.deviceId = target.intent.extras?.getString("deviceId", target.deviceId) ?: target.deviceId
    }
}
