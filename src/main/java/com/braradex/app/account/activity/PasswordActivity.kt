/*
 * Screen for setting a password in one of three flows, chosen by the injected type: registration,
 * reset after a forgotten password, or changing an existing password. The finish button first
 * checks that both password fields match, then sends the action for the current flow to the view
 * model. Typing in the first field asks the view model to check the password. The view model's
 * state drives the loading indicator and whether finish is enabled. One-off events from the view
 * model either post a login event, open a login screen and close this one, or show error messages.
 */
package com.braradex.app.account.activity

import android.view.LayoutInflater
import android.view.View
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.account.R
import com.braradex.app.account.databinding.ActivityPasswordBinding
import com.braradex.app.account.event.ToLoginEvent
import com.braradex.app.account.vm.PasswordAction
import com.braradex.app.account.vm.PasswordEvents
import com.braradex.app.account.vm.PasswordViewModel
import com.braradex.app.account.vm.RegisterOrResetState
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.ktx.postEvent
import com.braradex.core.common.ktx.underline
import com.braradex.core.ui.ktx.onTextChanged

class PasswordActivity : BaseBindingActivity<ActivityPasswordBinding>() {

    @Autowired
    @JvmField
    var isLogin = false

    @Autowired
    @JvmField
    var email = ""

    @Autowired
    @JvmField
    var code = ""

    /**
     * type defaults to "REGISTER" when no extra supplies it. The when block below matches only
     * "UPDATE", "REGISTER" and "FORGET", so any other value leaves the finish button doing nothing
     * once the match check passes.
     */
    @Autowired
    @JvmField
    var type = "REGISTER"

    /**
     * Only the update flow reads this, sending it together with the new password.
     */
    @Autowired
    @JvmField
    var oldPassword = ""

    private val viewModel: PasswordViewModel by viewModel()

    override fun getBinding(inflater: LayoutInflater): ActivityPasswordBinding {
        return ActivityPasswordBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        binding.btnForgot.underline()
        binding.btnForgot.visibility = if (code == "UPDATE") View.VISIBLE else View.GONE

        // The title uses update wording only for "UPDATE". The button shows the register label
        // only for "REGISTER" and the shared finish string otherwise.
        binding.tvTitle.setText(if (type == "UPDATE") R.string.update_password else R.string.set_password )
        binding.btnFinish.setText(if (type == "REGISTER")  R.string.register_title else com.braradex.core.common.R.string.finish )

        binding.btnFinish.debouncedClicks {
            // On a mismatch no action is sent; the user gets both a toast and the inline error
            // tip.
            if (binding.password.textEx != binding.passwordAgain.textEx) {
                ToastUtils.showShort(R.string.password_not_equals_repassword)
                binding.tvErrorTip.setText(R.string.password_not_equals)
                binding.tvErrorTip.visibility = View.VISIBLE
                return@debouncedClicks
            }
            when (type) {
                "UPDATE" -> {
                    viewModel.handle(
                        PasswordAction.UpdateAction(
                            oldPassword,
                            binding.password.textEx
                        )
                    )
                }
                "REGISTER" -> {
                    viewModel.handle(
                        PasswordAction.RegisterAction(
                            email,
                            code,
                            binding.password.textEx
                        )
                    )
                }
                "FORGET" -> {
                    viewModel.handle(
                        PasswordAction.ForgetAction(
                            email,
                            code,
                            binding.password.textEx
                        )
                    )
                }
            }
        }

        // Every edit hides the inline error and sends the whole current text for checking, with
        // null text sent as an empty string.
        binding.password.onTextChanged{ text, _, _, _ ->
            binding.tvErrorTip.visibility = View.GONE
            viewModel.handle(PasswordAction.CheckPasswordAction(text?.toString() ?: ""))

        }

        binding.passwordAgain.onTextChanged{ text, _, _, _ ->
            binding.tvErrorTip.visibility = View.GONE
        }

        // Each state emission reapplies the loading indicator and the enabled flag, so the finish
        // button's enabled state is always set from view model state.
        viewModel.onEach {
            toggleLoading(it.isLoading)
            updateFinishEnable(it.btnNextEnable)
        }

        viewModel.observeViewEvents {
            when (it) {
                is PasswordEvents.RegisterSuccess -> {
                    ToLoginEvent.postEvent()
                    ARouter.getInstance().build("/account/login").navigation()
                    finish()
                }
                is PasswordEvents.UpdateSuccess -> {
                    ToLoginEvent.postEvent()
                    ToastUtils.showShort(R.string.modify_password_success)
                    ARouter.getInstance().build("/account/login_main")
                        .withBoolean("toLogin", true)
                        .navigation()
                    finish()
                }
                is PasswordEvents.ForgetSuccess -> {
                    ToLoginEvent.postEvent()
                    // isLogin picks where a successful reset lands: login_main with toLogin set to
                    // true, or otherwise the plain login page that registration also uses.
                    if (isLogin) {
                        ARouter.getInstance().build("/account/login_main")
                            .withBoolean("toLogin", true)
                            .navigation()
                    } else {
                        ARouter.getInstance().build("/account/login").navigation()
                    }
                    finish()
                }
                is PasswordEvents.ToastMessage -> {
                    ToastUtils.showShort(it.message)
                    // Only code -99 also puts the message in the inline tip; any other code gets
                    // just the toast.
                    if (it.code == -99) {
                        binding.tvErrorTip.visibility = View.VISIBLE
                        binding.tvErrorTip.setText(it.message)
                    }
                }
            }
        }
    }

    private fun updateFinishEnable(isEnable: Boolean) {
        binding.btnFinish.isEnabled = isEnable
    }
}
