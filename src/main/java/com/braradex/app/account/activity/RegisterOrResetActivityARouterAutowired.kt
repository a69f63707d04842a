/*
 * Copies the route extras into `RegisterOrResetActivity` before the screen uses them. Each field
 * keeps its current default when its extra is missing.
 */
package com.braradex.app.account.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name: <Activity>$$ARouter$$Autowired
class `RegisterOrResetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a `RegisterOrResetActivity`; any other object makes this cast throw.
        val substitute = target as RegisterOrResetActivity

        // The extras bundle can be null, so it is checked before the `!!`; `getString` with a
        // default keeps "REGISTER" when only the key is missing.
        substitute.type =
            if (null == substitute.getIntent().getExtras()) substitute.type else substitute.getIntent()
                .getExtras()!!.getString(
                    "type", substitute.type
                )

        // `getBooleanExtra` handles missing extras by itself, so no bundle null check is needed
        // here.
        substitute.isLogin = substitute.getIntent().getBooleanExtra(
            "isLogin", substitute.isLogin
        )

        substitute.accountName =
            if (null == substitute.getIntent().getExtras()) substitute.accountName else substitute.getIntent()
                .getExtras()!!.getString(
                    "accountName", substitute.accountName
                )
    }
}
