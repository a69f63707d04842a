/*
 * Copies the boolean "scanDeviceId" intent extra into a ScanQrCodeV1Activity when ARouter injects
 * it.
 */
package com.braradex.app.device.activity.binding

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ScanQrCodeV1Activity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java);
        val substitute = target as ScanQrCodeV1Activity
        // The field's current value is passed as the default, so a missing extra leaves the field
        // unchanged.
        substitute.scanDeviceId =
            substitute.intent.getBooleanExtra("scanDeviceId", substitute.scanDeviceId)
    }
}
