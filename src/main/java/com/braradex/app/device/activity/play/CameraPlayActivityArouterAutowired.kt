/*
 * Copies launch extras from the intent into CameraPlayActivity's fields; when an extra is missing,
 * the field keeps the value it already had.
 */
package com.braradex.app.device.activity.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by its class name
class `CameraPlayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CameraPlayActivity
        // The null check on extras guards the `!!` below, and if the intent carries no extras at
        // all, deviceId is left unchanged.
        substitute.deviceId =
            if (substitute.intent.extras == null) substitute.deviceId else substitute.intent.extras!!.getString(
                "deviceId",
                substitute.deviceId
            )
        // getIntExtra and getBooleanExtra return the given default when the key is missing, so
        // openIndex and isWifi keep their prior values in that case.
        substitute.openIndex =
            substitute.intent.getIntExtra("openIndex", substitute.openIndex)
        substitute.isWifi =
            substitute.intent.getBooleanExtra("isWifi", substitute.isWifi)
    }
}
