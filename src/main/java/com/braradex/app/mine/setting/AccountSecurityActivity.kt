/*
 * Builds the account security screen from a view binding and wires its clicks. The title bar's
 * left action closes the screen, and the two list entries open other screens by ARouter path. The
 * password entry is shown only when the account did not sign in through a third party.
 */
package com.braradex.app.mine.setting

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.braradex.app.device.databinding.ActivityAccountSecurityBinding
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.ui.ktx.onLeftClick

class AccountSecurityActivity : BaseBindingActivity<ActivityAccountSecurityBinding>() {
    override fun getBinding(inflater: LayoutInflater) =
        ActivityAccountSecurityBinding.inflate(inflater)

    override fun initClicks() {
        super.initClicks()

        binding.titleBar
            .onLeftClick()
            .observeOnEach {
                finish()
            }

        // This reads isThirdLogin when initClicks runs, so a change to the flag while this screen
        // stays open does not update the entry.
        binding.itemChangePassword.isVisible = !AccountPreference.isThirdLogin

        binding.itemChangePassword.debouncedClicks {
            ARouter.getInstance().build("/account/update_password")
                .navigation()
        }

        binding.itemSignOut.debouncedClicks {
            ARouter.getInstance().build("/setting/sign_out")
                .navigation()
        }
    }
}
