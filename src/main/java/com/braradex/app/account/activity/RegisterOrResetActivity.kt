/*
 * Drives the screen where a user enters an account to register or to reset or update a password,
 * asks for a verification code and then moves on to the verify or set-password route. Route extras
 * fill the `type`, `isLogin` and `accountName` fields, and `type` picks the title, the login
 * shortcut and what is forwarded onward. Text edits and Next clicks go to `SendCodeViewModel` as
 * actions. Its state redraws the loading overlay, the Next button and the agreement checkbox, and
 * its one-off events show toasts or navigate. The screen also listens on the event bus and closes
 * when a `ToLoginEvent` arrives.
 */
package com.braradex.app.account.activity

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.account.R
import com.braradex.app.account.databinding.ActivityRegisterBinding
import com.braradex.app.account.event.ToLoginEvent
import com.braradex.app.account.vm.SendCodeAction
import com.braradex.app.account.vm.SendCodeEvents
import com.braradex.app.account.vm.SendCodeViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.platform.third.IWxPlatForm
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.common.utils.UrlCommon
import com.braradex.core.ui.ktx.onTextChanged
import com.klinker.android.link_builder.Link
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.greenrobot.eventbus.Subscribe

class RegisterOrResetActivity : BaseBindingActivity<ActivityRegisterBinding>() {

    init {
        // Registers this activity with the event bus so that `onEvent` below can receive
        // `ToLoginEvent`; without it the screen would stay open when that event is posted.
        bindEventBus()
    }


    /**
     * These are public fields so the route injector can assign them directly; each default stays
     * in place when its extra is absent.
     */
    @JvmField
    var type = "REGISTER"
    @JvmField
    var isLogin = false
    @JvmField
    var accountName = ""


    /**
     * Returns null when the application does not implement `IWxPlatForm`, so callers must check
     * the result before using it.
     */
    private fun getApi(): IWXAPI? {
        val wxPlatForm = this.application as? IWxPlatForm
        return wxPlatForm?.getWxApi()
    }

    override fun getBinding(inflater: LayoutInflater): ActivityRegisterBinding =
        ActivityRegisterBinding.inflate(inflater)

    /**
     * 发送验证码的 ViewModel
     */
    private val viewModel: SendCodeViewModel by viewModel()

    override fun initView() {
        super.initView()

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // For example, type "FORGET" with a stored `customToken` shows the update-password title,
        // and without one it shows the forgot-password title; any type other than "REGISTER" or
        // "FORGET" also shows the update title.
        binding.tvTitle.setText(when (type) {
            "REGISTER" -> R.string.register_title
            "FORGET" -> {
                if (AccountPreference.customToken.isEmpty()){
                    R.string.forgot_password_normal
                }else{
                    R.string.update_password
                }
            }
            else -> {
                R.string.update_password
            }
        })

        // The link back to login only makes sense while registering, so it is hidden for every
        // other type.
        binding.toLoginBox.visibility = when (type) {
            "REGISTER" -> View.VISIBLE
            else -> {
                View.GONE
            }
        }

        //初始化文本输入监听
        initTextChangeListener()
        //初始化其他控件的点击事件
        initClickListener()

        // Prefills the account field from the `accountName` extra, which is empty unless the
        // caller passed one.
        binding.editAccount.setTextEx(accountName)

        // Runs on each state emission, so the overlay, the Next button and the checkbox always
        // mirror the view model rather than holding their own state.
        viewModel.onEach { state ->
            toggleLoading(state.isSending)
            updateNextButtonEnable(
                if (type == "REGISTER") state.sendEnable
                else state.sendEnable
            )
            updateAgreeCheckState(state.agreeClicked)
        }

        // These are one-shot events, so navigation fires once per success rather than again on
        // each redraw.
        viewModel.observeViewEvents {
            LogUtils.e("=======> $it")

            when (it) {
                is SendCodeEvents.ToastMessage -> {
                    ToastUtils.showShort(it.message)
                }
                is SendCodeEvents.SendCodeSuccess -> {
                    ToastUtils.showShort(R.string.tips_send_code_success)
                    // Forwards the text currently in the field, not the original `accountName`
                    // extra, so edits made on this screen carry over to the next one.
                    ARouter
                        .getInstance()
                        .build("/account/verify")
                        .withString("accountName", binding.editAccount.textEx)
                        .withString("type", type)
                        .withBoolean("isLogin", isLogin)
                        .navigation()
                }


                is SendCodeEvents.CheckVerifySuccess ->{
                    // The same account text is passed here under the key "email", which the
                    // set-password route reads.
                    ARouter
                        .getInstance()
                        .build("/account/set_password")
                        .withString("email", binding.editAccount.textEx)
                        .withString("type", type)
                        .withBoolean("isLogin", isLogin)
                        .navigation()
                }

                is SendCodeEvents.CountMessage -> {
                }
                else -> {
                }
            }
        }
    }

    /**
     * 初始化文本输入监听
     */
    private fun initTextChangeListener() {
        // Sends the whole current text on every change, using "" when the text is null; the second
        // argument is always empty here.
        binding.editAccount.onTextChanged { text, start, before, count ->
            viewModel.handle(SendCodeAction.EmailChangeAction(text?.toString() ?: "", ""))
        }

        // Debounced so a double tap does not send two code requests; the view model decides from
        // the account and type whether a code is actually sent.
        binding.btnNext.debouncedClicks {
            viewModel.handle(
                SendCodeAction.SendAction(
                    this,
                    binding.editAccount.textEx,
                    type
                )
            )
        }
    }

    /**
     * 初始化控件点击事件
     */
    private fun initClickListener() {
        // Sends the opposite of the checkbox's current selection instead of toggling the view, so
        // the view model's `agreeClicked` state remains the single source that
        // `updateAgreeCheckState` applies.
        binding.btnCheck.debouncedClicks {
            viewModel.handle(SendCodeAction.AgreeAction(!it.isSelected))
        }
        binding.btnToLogin.debouncedClicks {
            // This screen finishes after the login route is opened, so pressing back from login
            // does not return here.
            ARouter.getInstance().build("/account/login").navigation()
            finish()
        }
    }



    private fun checkAgree(action: () -> Unit) {
        action()

    }

    /**
     * 发起微信登录授权
     */
    private fun loginWechat() {
        val iwxapi = getApi()
        if (iwxapi != null) {
            //检测是否安装微信
            val mWXApi = iwxapi
            if (!mWXApi.isWXAppInstalled) {
                ToastUtils.showShort(R.string.wechat_uninstalled)
                return
            }

            //启动微信登录需要
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_fth"
            mWXApi.sendReq(req)
        }

    }

    /**
     * 已阅读并同意政策和隐私点击文本
     */
    private fun getLinks(): List<Link> {
        val link1 = Link(getString(R.string.agreement_u))
            .setUnderlined(false)
            .setHighlightAlpha(0f)
            .setTextColor(ContextCompat.getColor(applicationContext, com.braradex.core.common.R.color.global_customize_main_color))
            .setOnClickListener {
                Log.d("AAA", "getLinks: agreement")
                ARouter.getInstance().build("/web/main")
                    .withString("url", UrlCommon.createAgreeUrl())
                    .navigation()
            }

        val link2 = Link(getString(R.string.privacy_policy_u))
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
            link1, link2
        )
    }

    /**
     * 更新注册的点击状态
     */
    private fun updateNextButtonEnable(enable: Boolean) {
        binding.btnNext.isEnabled = enable
    }

    private fun updateSendCodeButtonEnable(enable: Boolean) = true

    /**
     * 更新同意的点击状态
     */
    private fun updateAgreeCheckState(isChecked: Boolean) {
        binding.btnCheck.isSelected = (isChecked)
    }


    /**
     * Closes this screen whenever another part of the app posts `ToLoginEvent`; delivery depends
     * on the registration in `init`.
     */
    @Subscribe
    fun onEvent(event: ToLoginEvent) {
        finish()
    }
}
