/*
 * Builds the app settings screen: the title bar closes it, and each list entry opens another
 * screen by ARouter path or opens the system app details page. Logging out runs in a fixed order:
 * a confirm dialog, then logout() calls the repository on the injected IO dispatcher, then the
 * result decides whether toLogin() runs. toLogin() resets the shared AccountPreference session
 * fields, clears Authentication and the device manager, and then opens the login screen. The
 * notification entry's status text is set again on each resume.
 */
package com.braradex.app.mine.setting

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityAppSettingsBinding
import com.braradex.app.device.manager.DeviceGlobalManager
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.common.utils.UrlCommon
import com.braradex.core.data.repository.CustomAccountRepository
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.ktx.onLeftClick
import com.brirolin.core.access.token.Authentication
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject

@AndroidEntryPoint
class AppSettingActivity : Hilt_AppSettingActivity<ActivityAppSettingsBinding>() {

    @Inject
    lateinit var customAccountRepository: CustomAccountRepository

    @Inject
    @Dispatcher(LatteDispatchers.IO)
    lateinit var io: CoroutineDispatcher

    @Inject
    lateinit var deviceGlobalManager: DeviceGlobalManager

    override fun getBinding(inflater: LayoutInflater) = ActivityAppSettingsBinding.inflate(inflater)

    override fun initView() {
        super.initView()

        binding.titleBar
            .onLeftClick()
            .observeOnEach {
                finish()
            }

        // logout() runs only from the dialog's confirm callback, so a dismissed dialog leaves the
        // session untouched.
        binding.btnExitApp.debouncedClicks() {
            xPopup
                .asConfirm(
                    getString(R.string.notice),
                    getString(R.string.confirm_to_logout)
                ) {
                    logout()
                }
                .show()
        }

        // The same isThirdLogin check is used on the account security screen; it is read once
        // here, not again on resume.
        binding.itemChangePassword.isVisible = !AccountPreference.isThirdLogin

        binding.itemChangePassword.debouncedClicks {
            ARouter.getInstance().build("/account/update_password")
                .navigation()
        }

        binding.itemSignOut.debouncedClicks {
            ARouter.getInstance().build("/setting/sign_out")
                .navigation()
        }

        binding.itemAboutUs.debouncedClicks {
            ARouter.getInstance().build("/app/about")
                .navigation()
        }

        binding.itemAgree.debouncedClicks {
            ARouter.getInstance().build("/web/main")
                .withString("url", UrlCommon.createAgreeUrl())
                .navigation()
        }

        binding.itemPolicy.debouncedClicks {
            ARouter.getInstance().build("/web/main")
                .withString("url", UrlCommon.createPolicyUrl())
                .navigation()
        }

        // The system details page is where the user can turn notifications on or off; onResume
        // refreshes the status text when they come back.
        binding.itemNotifySwitch.debouncedClicks {
            AppUtils.launchAppDetailsSettings()
        }
    }

    /**
     * Checking here rather than in initView means a permission change made in system settings
     * shows as soon as this screen is back in front.
     */
    override fun onResume() {
        super.onResume()

        binding.itemNotifySwitch.setRightText(
            if (NotificationUtils.areNotificationsEnabled()) {
                R.string.action_opened
            } else R.string.action_to_open
        )
    }

    private fun logout() {
        // The repository call runs inside the flow body so flowOn(io) moves it off the main
        // thread; onStart sits below flowOn, so the loading dialog is shown on the main thread
        // before the call begins.
        flow {
            emit(
                customAccountRepository.logout(
                    AccountPreference.customToken,
                    AccountPreference.token
                )
            )
        }
            .flowOn(io)
            .onStart { showLoading() }
            .observeOnEach {
                // The loading dialog is hidden before the result is checked, so it is also
                // dismissed for results that are ignored.
                hideLoading()

                when (it) {
                    is LatteResult.Error -> {
                        // A 400 error still clears the local session and goes to login. Any other
                        // error only shows its message, and the user stays signed in.
                        if (it.code == 400) {
                            toLogin()
                        } else {
                            ToastUtils.showShort(it.message)
                        }
                    }

                    // Result types other than Error and SuccessNone fall through to Unit and
                    // change nothing.
                    LatteResult.SuccessNone -> {
                        AccountPreference.updatePassword(AccountPreference.accountName)
                        toLogin()
                    }
                    else -> Unit
                }
            }
    }

    /**
     * The session fields are reset before navigation, so the login screen starts with an empty
     * token and with accountId set to -1.
     */
    private fun toLogin() {
        AccountPreference.token = ""
        AccountPreference.customToken = ""
        AccountPreference.accountId = -1
        AccountPreference.isThirdLogin = false

        // Local state, the authentication store and the device manager are all cleared before
        // routing, so nothing from the old account is carried into the login screen.
        Authentication.clear()

        deviceGlobalManager.clear()

        ARouter.getInstance()
            .build("/account/login_main")
            .navigation()
    }

    /**
     * This passes the platform white colour resource for the status bar.
     */
    override fun getStatusColor() = android.R.color.white
}
