/*
 * Fills a DeviceInfoActivity's deviceId from the "deviceId" extra of its launching intent, keeping
 * the existing value when there are no extras or no such key.
 */
package com.braradex.app.device.activity.settings

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DeviceInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if handed anything else.
        val target = `object` as DeviceInfoActivity
        target.deviceId = if (target.intent.extras == null) target.deviceId else target.intent
                .extras!!
                .getString("deviceId", target.deviceId)
    }
}
