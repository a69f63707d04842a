/*
 * Copies the "bindingConfiguration" and "deviceId" string extras from ConnectActivity's intent
 * into its matching fields. A field keeps its current value when the extra is absent or the extras
 * bundle is null.
 */
package com.braradex.app.device.activity.binding

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 按类名查找此类,为 [ConnectActivity] 注入页面参数
 */
class `ConnectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ConnectActivity
        // getString's default argument covers a missing key, and the elvis operator covers a null
        // extras bundle, so the field is overwritten only when an extra is actually present.
        substitute.bindingConfiguration = substitute.intent.extras?.getString(
            "bindingConfiguration", substitute.bindingConfiguration
        ) ?: substitute.bindingConfiguration
        substitute.deviceId = substitute.intent.extras?.getString(
            "deviceId", substitute.deviceId
        ) ?: substitute.deviceId
    }
}
