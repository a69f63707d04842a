/*
 * Shows the account drawer menu: password change, help and about entries that open other screens
 * through ARouter routes, a logout button, and the signed-in account name. initView wires every
 * button through debouncedClicks. Logout first asks for confirmation, then calls the account
 * service, and only a successful result resets the stored credentials and opens the login route.
 * The account name is read again in onResume, so it is refreshed whenever the fragment comes back
 * to the foreground.
 */
package com.braradex.app.device.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.activityViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.device.R
import com.braradex.app.device.databinding.FragmentDrawerMenuBinding
import com.braradex.app.device.vm.DeviceBoundViewModel
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.common.utils.UrlCommon
import com.brirolin.core.builtin.account.BuiltinAccount
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DrawerMenuFragment : Hilt_DrawerMenuFragment<FragmentDrawerMenuBinding>() {

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for
     * DeviceBoundViewModel this way gets the same instance.
     */
    private val viewModel: DeviceBoundViewModel by activityViewModel()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDrawerMenuBinding {
        return FragmentDrawerMenuBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.btnLogout.debouncedClicks {
            // logout runs only from the confirm callback; dismissing the popup leaves the session
            // unchanged.
            xPopup.asConfirm(
                getString(R.string.notice),
                getString(R.string.confirm_to_logout),
            ) {
                logout()
            }.show()
        }
        with(binding) {
            itemUpdatePwd.setLeftSystemFontFamily()
            itemHelp.setLeftSystemFontFamily()
            itemAbout.setLeftSystemFontFamily()
            btnLogout.setLeftSystemFontFamily()

            itemUpdatePwd.debouncedClicks {
                ARouter.getInstance()
                    .build("/account/update_password")
                    .navigation()
            }
            itemAbout.debouncedClicks {
                ARouter.getInstance().build("/app/about")
                    .navigation()
            }
            itemHelp.debouncedClicks {
                // Opens the generic web route with the contact-us URL; the title is looked up by
                // the name contact_us, so a string resource with that name must exist.
                ARouter.getInstance()
                    .build("/web/main")
                    .withString("url", UrlCommon.createContactUs())
                    .withString("title", getString(ResourceUtils.getStringIdByName("contact_us")))
                    .navigation()
            }
        }

    }

    private fun logout() {
        BuiltinAccount.login().logout {
            // On failure the token and id keep their values and the user stays here with a toast;
            // on success both are reset before navigating to the login route.
            if (it.success) {
                AccountPreference.token = ""
                AccountPreference.accountId = -1
                ARouter.getInstance().build("/account/login_main").navigation()
            } else {
                ToastUtils.showShort(R.string.logout_failed)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun invalidate() {
        viewModel.onEach {

        }
    }

    override fun initData() {

    }


    override fun onResume() {
        super.onResume()
        binding.textPhone.text = AccountPreference.accountName
    }
}
