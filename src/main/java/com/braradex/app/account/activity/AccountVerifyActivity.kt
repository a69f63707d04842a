/*
 * 邮箱验证界面 that sends a code to accountName, takes the six-digit code and asks SendCodeViewModel to
 * check it. On a CheckVerifySuccess event it routes to the set-password screen with the account,
 * code, type and isLogin. initData starts a 60-second countdown, and later CountMessage events
 * drive the resend button. The view model's isSending state toggles the loading indicator. A
 * ToLoginEvent from the event bus closes the screen.
 */
package com.braradex.app.account.activity

import android.view.LayoutInflater

import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.account.R
import com.braradex.app.account.databinding.ActivityAccountVerifyBinding
import com.braradex.app.account.event.ToLoginEvent
import com.braradex.app.account.vm.SendCodeAction
import com.braradex.app.account.vm.SendCodeEvents
import com.braradex.app.account.vm.SendCodeViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.ui.ktx.onLeftClick
import com.braradex.core.ui.view.SeparateEditText

import org.greenrobot.eventbus.Subscribe

/**
 * 邮箱验证界面
 */
class AccountVerifyActivity : BaseBindingActivity<ActivityAccountVerifyBinding>() {

    /**
     * Handles sending and checking codes and the countdown. Results come back as view events
     * handled in initObserve.
     */
    private val vm: SendCodeViewModel by viewModel()

    /**
     * Filled from the intent extra of the same name by AccountVerifyActivity$$ARouter$$Autowired.
     * If the extra is absent, the default stays.
     */
    @JvmField
    @Autowired(name = "accountName")
    var accountName = ""

    @JvmField
    @Autowired(name = "type")
    var type = "REGISTER"

    @JvmField
    @Autowired(name = "isLogin")
    var isLogin = false

    /**
     * Registers with the event bus at construction so onEvent can receive ToLoginEvent.
     */
    init {
        bindEventBus()
    }

    override fun getBinding(inflater: LayoutInflater): ActivityAccountVerifyBinding {
        return ActivityAccountVerifyBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        binding.titleBar.onLeftClick().observeOnEach { finish() }
        binding.verifyTip.text = getString(R.string.account_verify_tip, accountName)
        binding.btnSendCode.debouncedClicks {
            // type is passed through unchanged, so the default REGISTER is used unless the intent
            // supplied another value.
            vm.handle(SendCodeAction.SendAction(this, accountName, type))
        }
        binding.verifyEdit.setOnInputListener(object : SeparateEditText.OnInputListener {
            override fun onInputFinished(content: String?) {
                // The button is enabled only at exactly six characters, and null counts as empty.
                // "12345" keeps it disabled.
                binding.nextLayout.btnNext.isEnabled = (content ?: "").length == 6
            }
        })
        binding.nextLayout.btnNext.debouncedClicks {
            vm.handle(
                SendCodeAction.CheckVerifyCodeAction(
                    accountName, type,
                    binding.verifyEdit.text?.toString() ?: ""
                )
            )
        }
        // The button starts disabled until the input listener reports six characters.
        binding.nextLayout.btnNext.isEnabled = false
    }


    /**
     * The code is read again from the input box at navigation time, not taken from the checked
     * value.
     */
    private fun gotoPassword() {
        ARouter.getInstance().build("/account/set_password")
            .withString("email", accountName)
            .withString("code", binding.verifyEdit.text?.toString())
            .withString("type", type)
            .withBoolean("isLogin", isLogin)
            .navigation()
    }

    override fun initData() {
        super.initData()
        // The button shows the 60 count and is disabled before the view model emits anything.
        updateTimeDownUI(60)
        vm.startTimeOut()
    }

    override fun initObserve() {
        super.initObserve()
        vm.onEach {
            toggleLoading(it.isSending)
        }
        vm.observeViewEvents {
            when (it) {
                is SendCodeEvents.CountMessage -> {
                    updateTimeDownUI(it.value)
                }
                is SendCodeEvents.CheckVerifySuccess -> {
                    gotoPassword()
                }
                is SendCodeEvents.ToastMessage -> {
                    ToastUtils.showShort(it.message)
                }
                else -> Unit
            }
        }
    }

    /**
     * With 45, the button gets register_phone_code with "45", is disabled and has 0.6 alpha. With
     * 0, it shows the no-count text, is enabled and is fully opaque.
     */
    private fun updateTimeDownUI(value: Int) {
        binding.btnSendCode.text = if (value > 0) {
            getString(R.string.register_phone_code, value.toString())
        } else {
            getString(R.string.register_phone_code_no_count)
        }
        binding.btnSendCode.isEnabled = value == 0
        binding.btnSendCode.alpha = if (value == 0) 1.0f else 0.6f
    }

    @Subscribe
    fun onEvent(event: ToLoginEvent) {
        finish()
    }

}
