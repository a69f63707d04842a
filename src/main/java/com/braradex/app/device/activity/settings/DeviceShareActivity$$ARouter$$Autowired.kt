/*
 * Copies the deviceId extra from a DeviceShareActivity's launch intent into its deviceId field.
 * inject casts its target, so passing any other type throws a ClassCastException.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DeviceShareActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val substitute: DeviceShareActivity = target as DeviceShareActivity
        val bundle = substitute.intent.extras
        if (null != bundle) {
            // When the extra is absent, the field keeps its current value instead of becoming
            // null.
            substitute.deviceId =
                bundle.getString("deviceId", substitute.deviceId)
        }
    }
}
