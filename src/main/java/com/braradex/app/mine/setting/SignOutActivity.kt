/*
 * Drives account sign-out: a button tap reads how many devices the signed-in account owns, and
 * that count picks one of two confirmation dialogs. With devices, the dialog only shows a tip and
 * its confirm does nothing. With none, confirming calls userDestroy on the IO dispatcher. A
 * successful result wipes the stored credentials, clears the device manager and routes to the
 * login screen, while an error only shows a toast with its message.
 */
package com.braradex.app.mine.setting

import android.util.TypedValue
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivitySignOutBinding
import com.braradex.app.device.manager.DeviceGlobalManager
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.data.database.dao.DeviceDao
import com.braradex.core.data.repository.CustomAccountRepository
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.ktx.onLeftClick
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

@AndroidEntryPoint
class SignOutActivity : Hilt_SignOutActivity<ActivitySignOutBinding>() {

    @Inject
    lateinit var deviceDao: DeviceDao

    @Inject
    lateinit var customAccountRepository: CustomAccountRepository

    @Inject
    lateinit var deviceManager: DeviceGlobalManager

    /**
     * The qualifier selects the IO dispatcher, which is used only to run the sign-out request.
     */
    @Inject
    @Dispatcher(latteDispatchers = LatteDispatchers.IO)
    lateinit var io: CoroutineDispatcher

    override fun getBinding(inflater: LayoutInflater): ActivitySignOutBinding {
        return ActivitySignOutBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()

        binding.titleBar.onLeftClick().observeOnEach {
            finish()
        }

        binding.btnSignOut.debouncedClicks {
            checkDeviceCount()
        }
    }

    private fun checkDeviceCount() {
        // take(1) keeps a single snapshot of the count, so later emissions of the count flow
        // cannot reopen the dialog for the same tap.
        deviceDao.deviceListCountFlow(AccountPreference.accountName).take(1).observeOnEach {
            LogUtils.e("设备个数：$it")
            showSignOutDialog(it)
        }
    }

    /**
     * Any count above zero blocks sign-out. That dialog hides its cancel button (the last
     * asConfirm argument is true) and both its listeners are empty, so it only informs. A count of
     * zero shows a cancellable dialog whose confirm action is the only path into signOut.
     */
    private fun showSignOutDialog(count: Long) {
        if (count > 0) {
            xPopup.setPopupCallback(object : SimpleCallback() {
                // The colors and the 16 sp body size are applied in onCreated, after the popup
                // builds its views. A popup of any other type is left as it is.
                override fun onCreated(popupView: BasePopupView?) {
                    super.onCreated(popupView)
                    val view = popupView as? ConfirmPopupView
                    if (view != null) {
                        val color =
                            ContextCompat.getColor(applicationContext, com.braradex.core.ui.R.color.black90)
                        view.contentTextView.setTextColor(color)
                        view.contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                        view.confirmTextView.setTextColor(color)
                    }
                }
            })
                .asConfirm("", getString(R.string.sign_out_has_device_tip), getString(R.string.action_cancel), getString(R.string.confirm), {}, {}, true)
                .show()
        } else {
            // Unlike the blocking dialog, this one keeps a cancel button, so that button is
            // colored too, and the confirm label takes the orange accent.
            xPopup.setPopupCallback(object : SimpleCallback() {
                override fun onCreated(popupView: BasePopupView?) {
                    super.onCreated(popupView)
                    val view = popupView as? ConfirmPopupView
                    if (view != null) {
                        view.cancelTextView.setTextColor(
                            ContextCompat.getColor(
                                applicationContext, com.braradex.core.ui.R.color.black90
                            )
                        )
                        view.contentTextView.setTextColor(
                            ContextCompat.getColor(
                                applicationContext, com.braradex.core.ui.R.color.black90
                            )
                        )
                        view.contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                        view.confirmTextView.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                com.braradex.core.common.R.color.global_customize_fixed_color_orange
                            )
                        )
                    }
                }
            }).asConfirm("", getString(R.string.sign_out_dialog_content), getString(R.string.action_cancel), getString(R.string.sign_out), {
                signOut()
            }, {}, false).show()
        }
    }

    private fun signOut() {
        // The loader is shown before the request and hidden first in the collector, so it closes
        // on success, on error and on any other result alike.
        showLoading()

        flow {
            // The token values are read when the flow runs, which is before the success branch
            // blanks them.
            emit(customAccountRepository.userDestroy(AccountPreference.customToken, AccountPreference.token))
        }.flowOn(io).observeOnEach {
            hideLoading()

            when (it) {
                is LatteResult.Error -> {
                    ToastUtils.showShort(it.message)
                }
                // Both success shapes take the same path: the credentials are reset, accountId
                // becomes -1, the device state is cleared, and then the login route opens through
                // ARouter.
                LatteResult.SuccessNone, is LatteResult.Success<*> -> {
                    AccountPreference.updatePassword(AccountPreference.accountName)
                    AccountPreference.token = ""
                    AccountPreference.customToken = ""
                    AccountPreference.accountId = -1
                    deviceManager.clear()

                    ARouter.getInstance().build("/account/login_main").navigation()
                }
                else -> Unit
            }

        }
    }

    override fun getStatusColor(): Int = android.R.color.white
}
