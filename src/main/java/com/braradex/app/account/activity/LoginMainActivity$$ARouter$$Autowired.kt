/*
 * Copies the launching intent's "toLogin" boolean extra into a LoginMainActivity's toLogin field,
 * keeping the field's current value when the extra is absent.
 */
package com.braradex.app.account.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginMainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject receives anything other than a LoginMainActivity.
        val substitute = target as LoginMainActivity
        substitute.toLogin = substitute.getIntent().getBooleanExtra("toLogin", substitute.toLogin)
    }
}
