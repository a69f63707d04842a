/*
 * Copies the deviceId extra from the Intent into DeviceLiveActivity.deviceId. When the Intent has
 * no extras, the field keeps its current value. It also keeps that value when the key is missing,
 * because the value is passed as the getString default.
 */
package com.braradex.app.device.activity.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * @description 从 Intent extras 注入 deviceId
 */
open class `DeviceLiveActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
                ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DeviceLiveActivity
        substitute.deviceId =
            if (null == substitute.intent.extras) substitute.deviceId else substitute.intent.extras!!.getString(
                "deviceId",
                substitute.deviceId
            )
    }
}
