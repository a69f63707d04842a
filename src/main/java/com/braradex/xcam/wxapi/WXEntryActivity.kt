/*
 * Hands the incoming intent to the app's WeChat API object, which calls back onReq or onResp, and
 * closes at once without showing anything. The Application must implement IWxPlatForm, or the cast
 * throws.
 */
package com.braradex.xcam.wxapi

import android.app.Activity
import android.os.Bundle
import com.braradex.core.common.event.ThirdLogin
import com.braradex.core.common.platform.third.IWxPlatForm
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * WeChat starts this activity with its answer to LoginActivity's SendAuth request; an authorized
 * answer's code goes to LoginActivity as a ThirdLogin event.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as IWxPlatForm).getWxApi().handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Cancelled or denied logins, and responses that are not logins, post nothing, so
        // LoginActivity gets no event for them.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(ThirdLogin(ThirdLogin.WX, resp.code))
        }
    }
}
