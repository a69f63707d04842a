/*
 * Copies the "deviceId" string extra into the activity's deviceId field, keeping the field's
 * current value when there are no extras or no such key.
 */
package com.braradex.app.device.activity.playback

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Looked up by ARouter by name to inject the "deviceId" extra into CameraPlaybackActivity.
class `CameraPlaybackActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The target must be a CameraPlaybackActivity, because a null or any other target makes
        // the cast throw.
        val substitute = target as CameraPlaybackActivity
        substitute.deviceId = substitute.intent.extras?.getString(
            "deviceId",
            substitute.deviceId
        ) ?: substitute.deviceId

    }
}
