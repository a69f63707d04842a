/*
 * Shows the entry screen that puts login and registration behind an agreement checkbox and links
 * to the agreement and privacy policy pages. initView closes the other activities and attaches the
 * links. It then either goes straight to the login route when toLogin is true, or shows an
 * agreement popup that cannot be dismissed while no version code is stored. The login and register
 * buttons pass through checkAgree, which lets them proceed only while the checkbox is selected.
 */
package com.braradex.app.account.activity

import android.util.Log
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.account.R
import com.braradex.app.account.databinding.ActivityLoginMainBinding
import com.braradex.app.account.popup.CustomAgreePopup
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.platform.TgServiceProxy
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.common.utils.UrlCommon
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.applyLinks

class LoginMainActivity : BaseBindingActivity<ActivityLoginMainBinding>() {
    @JvmField
    var toLogin: Boolean = false

    override fun getBinding(inflater: LayoutInflater): ActivityLoginMainBinding {
        return ActivityLoginMainBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // Finishes every open activity whose class differs from this one, leaving this screen as
        // the remaining entry point.
        ActivityUtils.finishOtherActivities(javaClass)

        binding.agreeText.applyLinks(getLinks())

        if (toLogin) {
            toLogin()
        } else if (AccountPreference.curVersionCode <= 0) {
            showAgreeDialog()
        }
    }

    private fun showAgreeDialog() {
        // Neither tapping outside nor pressing back closes the popup, so the user has to act on
        // it.
        val builder = xPopup
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
        val popup = CustomAgreePopup(this).apply {
            // Remember the accepted agreement by storing the current version code
            onAgreeClick = {
                AccountPreference.curVersionCode = AppUtils.getAppVersionCode()
            }
        }
        builder.asCustom(popup).show()
    }

    override fun initClicks() {
        super.initClicks()
        binding.btnLogin.debouncedClicks {
            checkAgree {
                toLogin()
            }
        }

        binding.btnRegister.debouncedClicks {
            checkAgree {
                ARouter.getInstance().build("/account/register").navigation()
            }
        }

        binding.agreeBox.debouncedClicks {
            binding.btnCheck.isSelected = !binding.btnCheck.isSelected
        }
    }

    private fun toLogin() {
        ARouter.getInstance().build("/account/login").withBoolean("fromMain", true).navigation()
    }

    /**
     * Does nothing when the application does not implement TgServiceProxy.
     */
    private fun initTGSDK(){
        (application as? TgServiceProxy)?.initialize()
    }

    /**
     * Example: with the box unticked, tapping Register only shows the login_agrees_tip toast; once
     * ticked, the SDK is initialized first and then the register route opens.
     */
    private fun checkAgree(action: () -> Unit) {
        if (binding.btnCheck.isSelected) {
            initTGSDK()
            action()
        } else {
            ToastUtils.showShort(R.string.login_agrees_tip)
        }
    }

    /**
     * Each Link targets its string resource's text inside agreeText and opens the web route with
     * the matching URL.
     */
    private fun getLinks(): List<Link> {
        val linkAgreement = Link(getString(R.string.agreement_u))
            .setUnderlined(false)
            .setHighlightAlpha(0f)
            .setTextColor(ContextCompat.getColor(applicationContext, com.braradex.core.common.R.color.global_customize_main_color))
            .setOnClickListener {
                Log.d("AAA", "getLinks: agreement")
                ARouter.getInstance().build("/web/main")
                    .withString("url", UrlCommon.createAgreeUrl())
                    .navigation()
            }
        val linkPolicy = Link(getString(R.string.privacy_policy_u))
            .setUnderlined(false)
            .setHighlightAlpha(0f)
            .setTextColor(ContextCompat.getColor(applicationContext, com.braradex.core.common.R.color.global_customize_main_color))
            .setOnClickListener {
                Log.d("AAA", "getLinks: Policy")
                ARouter.getInstance().build("/web/main")
                    .withString("url", UrlCommon.createPolicyUrl())
                    .navigation()
            }
        return listOf(
            linkAgreement,
            linkPolicy
        )
    }

    override fun getStatusColor(): Int = android.R.color.transparent

    override fun isFitWindow() = false
}
