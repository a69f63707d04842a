/*
 * Copies the boolean "scanDeviceId" intent extra into ScanQrCodeActivity.scanDeviceId. When the
 * extra is absent, the field keeps its current value, which is used as the default.
 */
package com.braradex.app.device.activity.binding

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ScanQrCodeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a ScanQrCodeActivity; any other type makes this cast throw.
        val substitute = target as ScanQrCodeActivity
        substitute.scanDeviceId = substitute.intent.getBooleanExtra(
            "scanDeviceId",
            substitute.scanDeviceId,
        )
    }
}
