/*
 * Lets a signed-in user confirm their current password before changing it. The typed text is
 * MD5-hashed and compared to AccountPreference.accountPassword. On a match the plain text goes to
 * "/account/set_password" as oldPassword with type UPDATE, otherwise a toast is shown. The forgot
 * button opens "/account/register" in FORGET mode instead. The screen closes itself when a
 * ToLoginEvent arrives on the event bus.
 */
package com.braradex.app.account.activity

import android.view.LayoutInflater
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.account.R
import com.braradex.app.account.contacts.PasswordType
import com.braradex.app.account.databinding.ActivityUpdatePasswordBinding
import com.braradex.app.account.event.ToLoginEvent
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.ui.ktx.onTextChanged
import org.greenrobot.eventbus.Subscribe

class UpdatePasswordActivity : BaseBindingActivity<ActivityUpdatePasswordBinding>() {

    /**
     * Subscribes this instance to the event bus so onEvent below can receive ToLoginEvent.
     */
    init {
        bindEventBus()
    }

    override fun getBinding(inflater: LayoutInflater): ActivityUpdatePasswordBinding {
        return ActivityUpdatePasswordBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // Starts disabled so an empty field cannot be submitted; the text listener below toggles
        // it, e.g. 5 characters keeps it off and 6 turns it on.
        binding.btnFinish.isEnabled = false
        binding.btnForgot.debouncedClicks {
            ARouter.getInstance()
                .build("/account/register")
                .withString("type", PasswordType.FORGET)
                .withBoolean("isLogin", true)
                .withString("accountName", AccountPreference.accountName)
                .navigation()
        }

        // The finish button is enabled once the password has at least 6 characters
        binding.password.onTextChanged { text: CharSequence?, _: Int, _: Int, _: Int ->
            binding.btnFinish.isEnabled = (text?.length ?: 0) > 5
        }

        binding.btnFinish.setOnClickListener {
            // The stored value is compared as an MD5 hex string, so it must have been saved hashed
            // the same way for a match.
            if (AccountPreference.accountPassword != EncryptUtils.encryptMD5ToString(binding.password.textEx)) {
                ToastUtils.showShort(R.string.tips_password_input_error)
            } else {
                ARouter.getInstance()
                    .build("/account/set_password")
                    .withString("type", PasswordType.UPDATE)
                    .withString("oldPassword", binding.password.textEx)
                    .navigation()
            }
        }
    }

    @Subscribe
    fun onEvent(event: ToLoginEvent) {
        finish()
    }
}
