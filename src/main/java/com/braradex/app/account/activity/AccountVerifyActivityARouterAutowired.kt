/*
 * Copies intent extras into an AccountVerifyActivity. accountName and type change only when the
 * extras bundle exists and holds a non-null string. isLogin keeps its current value when the extra
 * is missing. A target of any other type makes the cast throw ClassCastException.
 */
package com.braradex.app.account.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AccountVerifyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AccountVerifyActivity
        val extras = target.intent.extras
        if (extras != null) {
            substitute.accountName = extras.getString("accountName") ?: substitute.accountName
            substitute.type = extras.getString("type") ?: substitute.type
        }
        substitute.isLogin = target.intent!!.getBooleanExtra("isLogin", substitute.isLogin)
    }
}
