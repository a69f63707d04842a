/*
 * Runs the login screen. Text edits, the agreement checkbox and the login button become
 * LoginAction messages to LoginViewModel. Its state drives the loading indicator and whether the
 * login button is enabled, and its one-off events either finish login or show a toast. On data
 * load, the cache is cleared and the saved account and password are read on the injected IO
 * dispatcher, then written into the fields. WeChat login sends an authorization request, and the
 * returned code arrives as a ThirdLogin event, which is passed to the view model.
 */
package com.braradex.app.account.activity

import android.util.Log
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.account.R
import com.braradex.app.account.databinding.ActivityLoginBinding
import com.braradex.app.account.event.ToLoginEvent
import com.braradex.app.account.popup.CustomAgreePopup
import com.braradex.app.account.vm.LoginAction
import com.braradex.app.account.vm.LoginEvent
import com.braradex.app.account.vm.LoginViewModel
import com.braradex.core.common.R as CommonR
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.event.ThirdLogin
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.platform.third.IWxPlatForm
import com.braradex.core.common.service.ICacheService
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.common.utils.SingleLoginUtils
import com.braradex.core.common.utils.UrlCommon
import com.braradex.core.ui.ktx.onLeftClick
import com.braradex.core.ui.ktx.onTextChanged
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.applyLinks
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>() {

    private val viewModel: LoginViewModel by viewModel()

    /**
     * initData uses this dispatcher so that the cache clear and the preference reads run off the
     * main thread.
     */
    @Inject
    @Dispatcher(LatteDispatchers.IO)
    lateinit var io: CoroutineDispatcher

    /**
     * The ARouter injector fills this from the intent's "fromMain" extra. The title bar, whose
     * left click finishes the screen, is shown only when it is true.
     */
    @JvmField
    var fromMain: Boolean = false

    init {
        bindEventBus()
    }

    /**
     * Evaluated again on every access. It is null when the application does not implement
     * IWxPlatForm, and then loginWechat does nothing.
     */
    private val api: IWXAPI?
        get() =
            if (application is IWxPlatForm) {
                (application as IWxPlatForm).getWxApi()
            } else {
                null
            }

    override fun getBinding(inflater: LayoutInflater): ActivityLoginBinding =
        ActivityLoginBinding.inflate(inflater)

    override fun initView() {
        super.initView()

        binding.titleBar.onLeftClick().observeOnEach {
            finish()
        }
        binding.titleBar.isVisible = fromMain
        binding.agreeText.applyLinks(getLinks())
        binding.btnRegister.applyLinks(getRegisterLink())

        binding.btnForgot.debouncedClicks {
            // Opens the register route in FORGET mode, prefilled with whatever account text is
            // entered at click time.
            ARouter.getInstance().build("/account/register").withString("type", "FORGET").withString("accountName", binding.account.textEx).navigation()
        }

        // Both listeners send the full account/password pair, taking the other field's current
        // text, so the view model always checks the latest combination. A null text becomes an
        // empty string.
        binding.account.onTextChanged { text, _, _, _ ->
            viewModel.handle(LoginAction.CheckAccountPassword(text?.toString().orEmpty(), binding.password.textEx))
        }

        binding.password.onTextChanged { text, _, _, _ ->
            viewModel.handle(LoginAction.CheckAccountPassword(binding.account.textEx, text?.toString().orEmpty()))
        }

        binding.btnCheck.debouncedClicks {
            // Forwards the checkbox's selected state as it is at the moment of the click.
            viewModel.handle(LoginAction.AgreeAction(it.isSelected))
        }

        binding.btnLogin.debouncedClicks {
            viewModel.handle(LoginAction.DoLoginAction(binding.account.textEx, binding.password.textEx))
        }

        binding.thirdLoginBox.btnLoginWechat.debouncedClicks {
            loginWechat()
        }

        // Runs on each state emission. The loading overlay follows isLoading, and the login button
        // is enabled only while inputChecked is true.
        viewModel.onEach { state ->
            toggleLoading(state.isLoading)
            updateBtnLoginState(state.inputChecked)
        }

        // Handles one-off events, unlike the state above. LoginSuccess leaves the screen, and
        // ToastMessage shows its text briefly.
        viewModel.observeViewEvents {
            when (it) {
                is LoginEvent.LoginSuccess -> loginSuccess()
                is LoginEvent.ToastMessage -> ToastUtils.showShort(it.message)
            }
        }
    }

    /**
     * The popup cannot be closed by tapping outside or pressing back, so the user must answer
     * through its own buttons. Agreeing stores the running app version code in AccountPreference.
     */
    private fun showAgreeDialog() {
        xPopup
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(CustomAgreePopup(this).apply {
                onAgreeClick = {
                    AccountPreference.curVersionCode = AppUtils.getAppVersionCode()
                }
            })
            .show()
    }

    /**
     * Runs action only when the agreement checkbox is selected. Otherwise it shows the agreement
     * tip and skips the action.
     */
    private fun checkAgree(action: () -> Unit) {
        if (binding.btnCheck.isSelected) {
            action()
        } else {
            ToastUtils.showShort(R.string.login_agrees_tip)
        }
    }

    /**
     * Resets single-login tracking, closes the other activities, opens the bound device list and
     * then finishes this screen.
     */
    private fun loginSuccess() {
        SingleLoginUtils.reset()
        ActivityUtils.finishOtherActivities(this::class.java)
        ARouter.getInstance().build("/device/bound_list").navigation()
        finish()
    }

    override fun initData() {
        super.initData()

        // Clear the cache, then fill in the saved account and its password
        flow {
            (ARouter.getInstance().build("/abi/cache_service").navigation() as? ICacheService)?.clear()
            // The password is looked up by the saved account name, so both values describe the
            // same account.
            emit(Pair(AccountPreference.accountName, AccountPreference.getPasswordByAccount(AccountPreference.accountName)))
        }.flowOn(io).observeOnEach {
            // flowOn(io) moves only the block above. These view writes run in the collector
            // context that observeOnEach provides.
            binding.account.setTextEx(it.first)
            binding.password.setTextEx(it.second)
        }
    }

    private fun updateBtnLoginState(isEnable: Boolean) {
        binding.btnLogin.isEnabled = isEnable
    }

    override fun onResume() {
        super.onResume()
    }

    private fun getLinks(): List<Link> {
        val agreement = Link(getString(R.string.agreement_u))
            .setUnderlined(false)
            .setHighlightAlpha(0f)
            .setTextColor(ContextCompat.getColor(applicationContext, CommonR.color.global_customize_main_color))
            .setOnClickListener {
                Log.d("AAA", "getLinks: agreement")
                ARouter.getInstance().build("/web/main").withString("url", UrlCommon.createAgreeUrl()).navigation()
            }
        val policy = Link(getString(R.string.privacy_policy_u))
            .setUnderlined(false)
            .setHighlightAlpha(0f)
            .setTextColor(ContextCompat.getColor(applicationContext, CommonR.color.global_customize_main_color))
            .setOnClickListener {
                Log.d("AAA", "getLinks: Policy")
                ARouter.getInstance().build("/web/main").withString("url", UrlCommon.createPolicyUrl()).navigation()
            }
        return listOf(agreement, policy)
    }

    private fun getRegisterLink(): List<Link> {
        val register = Link(getString(R.string.register_btn_span))
            .setUnderlined(false)
            .setHighlightAlpha(0f)
            .setTextColor(ContextCompat.getColor(applicationContext, CommonR.color.global_customize_main_color))
            .setOnClickListener {
                ARouter.getInstance().build("/account/register").navigation()
            }
        return listOf(register)
    }

    //登录微信
    private fun loginWechat() {

        // Returns without feedback when no WeChat API is available. A missing WeChat app gets a
        // toast instead.
        val wxApi = api ?: return
        if (!wxApi.isWXAppInstalled) {
            ToastUtils.showShort(R.string.wechat_uninstalled)
            return
        }

        val req = SendAuth.Req()
        //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.scope = "snsapi_userinfo"
        //用于保持请求和回调的状态，授权请求或原样带回
        req.state = "wechat_sdk_fth"
        // This only starts authorization. The resulting code comes back later as a ThirdLogin
        // event, handled by onEvent below.
        wxApi.sendReq(req)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ThirdLogin) {
        // Only events typed "wx" are handled, and their code is handed to the view model to
        // complete login.
        if (event.type == "wx") {
            viewModel.wxLogin(event.code)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToLoginEvent) {
        // Refills the account field from the saved account name, then closes this screen.
        binding.account.setTextEx(AccountPreference.accountName)
        finish()
    }
}
