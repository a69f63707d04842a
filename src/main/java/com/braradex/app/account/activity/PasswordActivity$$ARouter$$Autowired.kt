/*
 * Copies extras from the intent that launched a PasswordActivity into its fields. When an extra is
 * missing, each field keeps its current value as the default. inject casts the target directly, so
 * it must be given a PasswordActivity.
 */
package com.braradex.app.account.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PasswordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PasswordActivity

        // When the intent has no extras bundle at all, the elvis falls back to the field's
        // existing value, so the declared defaults survive.
        substitute.email = substitute.intent.extras?.getString("email", substitute.email)  ?: (substitute.email)
        substitute.code = substitute.intent.extras?.getString("code", substitute.code)  ?: (substitute.code)
        substitute.type = substitute.intent.extras?.getString("type", substitute.type)  ?: (substitute.type)
        // This reads the intent itself rather than its extras bundle, with the current isLogin as
        // the default.
        substitute.isLogin = substitute.intent.getBooleanExtra("isLogin", substitute.isLogin)
        substitute.oldPassword = substitute.intent.extras?.getString("oldPassword", substitute.oldPassword)  ?: (substitute.oldPassword)
    }
}
