/*
 * Casts the target to MicSensActivity and copies the "deviceId" string extra into its field. If
 * there are no extras or no such key, the field keeps its current value, and if that is empty, the
 * activity finishes in initView. It also fetches SerializationService.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills deviceId from the launching intent's extras.
class `MicSensActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MicSensActivity
        substitute.deviceId = substitute.intent.extras?.getString("deviceId", substitute.deviceId) ?: substitute.deviceId
    }
}
