/*
 * Bottom sheet asking the user to accept the agreement and privacy policy. Its title is formatted
 * with the app name, looked up by resource name. The two links open the agreement and policy URLs
 * on the "/web/main" route. Declining closes the host activity, and accepting hands control to
 * onAgreeClick.
 */
package com.braradex.app.account.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ResourceUtils
import com.braradex.app.account.R
import com.braradex.core.common.utils.UrlCommon
import com.lxj.xpopup.core.BottomPopupView

class CustomAgreePopup(context: Context) : BottomPopupView(context) {
    /**
     * Runs after the popup dismisses on accept; when left null, accepting only dismisses.
     */
    var onAgreeClick: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_agree_dialog
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(android.R.id.title).text =
            context.getString(R.string.welcome_title, context.getString(ResourceUtils.getStringIdByName("app_name")))

        findViewById<View>(android.R.id.text1).setOnClickListener {
            ARouter.getInstance()
                .build("/web/main")
                .withString("url", UrlCommon.createAgreeUrl())
                .navigation()
        }
        findViewById<View>(android.R.id.text2).setOnClickListener {
            ARouter.getInstance()
                .build("/web/main")
                .withString("url", UrlCommon.createPolicyUrl())
                .navigation()
        }
        findViewById<View>(android.R.id.button1).setOnClickListener {
            // The finish happens only when the popup's context is an AppCompatActivity; otherwise
            // only the popup closes.
            dismiss()
            (context as? AppCompatActivity)?.finish()
        }
        findViewById<View>(android.R.id.button2).setOnClickListener {
            dismiss()
            onAgreeClick?.invoke()
        }
    }
}
