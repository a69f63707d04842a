/*
 * Copies the "deviceId" extra from the target activity's launching intent into its deviceId field,
 * keeping the field's current value when there are no extras or no such key.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DeviceRotateSettingV2Activity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target that is not DeviceRotateSettingV2Activity fails this cast with
        // ClassCastException.
        val substitute = target as DeviceRotateSettingV2Activity
        substitute.deviceId = substitute.intent.extras?.getString("deviceId", substitute.deviceId) ?: substitute.deviceId
    }
}
