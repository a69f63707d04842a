/*
 * Copies the "deviceId" extra from the target activity's intent into its deviceId field. When the
 * extras or the key are missing, the field keeps its current value.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "deviceId" intent extra into [DeviceRecordSettingActivity].
 */
class `DeviceRecordSettingActivity$$ARouter$$Autowired` :
    ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a DeviceRecordSettingActivity throws a ClassCastException here.
        val substitute = target as DeviceRecordSettingActivity
        substitute.deviceId =
            substitute.intent.extras?.getString("deviceId", substitute.deviceId) ?: substitute.deviceId
    }

}
