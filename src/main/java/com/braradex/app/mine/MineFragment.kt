/*
 * Shows the account screen: a rounded launcher-icon avatar, the app version, the signed-in account
 * name (masked when it looks like a phone number), the nickname and the device count. initView
 * sets up the avatar, version text and debounced navigation clicks. initData fills the account
 * name, attaches observers for the user state and the device-count flow, and only then calls
 * vm.queryUseInfo(). The view model is shared with the host activity, and the user-info click
 * reads its state when tapped.
 */
package com.braradex.app.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.RoundedCornersTransformation
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.braradex.app.device.R
import com.braradex.app.device.databinding.FragmentMineBinding
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.data.database.dao.DeviceDao
import com.braradex.core.data.database.model.UserEntity
import com.braradex.core.data.result.LatteResult
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MineFragment : Hilt_MineFragment<MineViewModel, FragmentMineBinding>() {
    @Inject
    lateinit var deviceDao: DeviceDao

    /**
     * Scoped to the host activity, so this fragment shares one MineViewModel instance with the
     * activity.
     */
    override val vm: MineViewModel by activityViewModel()

    override fun initView() {
        with(binding) {
            // A lookup result of 0 means the mipmap was not found, so the avatar is left unloaded.
            ResourceUtils.getMipmapIdByName("ic_launcher").takeIf { resource ->
                resource != 0
            }?.also { resId ->
                userHeader.load(resId) {
                    // Converts the 24dp corner radius to pixels, because the transformation takes
                    // a pixel value.
                    transformations(RoundedCornersTransformation(SizeUtils.dp2px(24f).toFloat()))
                }
            }

            btnItemVersion.rightText = "V${AppUtils.getAppVersionName()}"
            btnItemSetting.debouncedClicks {
                ARouter.getInstance().build("/setting/main").navigation()
            }
            btnItemAgree.debouncedClicks {
                ARouter.getInstance().build("/setting/policy_agree").navigation()
            }
            userContainer.debouncedClicks {
                // awaitState suspends, so the lookup runs in a coroutine tied to the fragment's
                // lifecycle.
                lifecycleScope.launch {
                    // If userInfo is not a Success (uninitialized, loading or failed), an empty
                    // nickname is passed on.
                    val nickName = (vm.awaitState().userInfo as? Success)?.invoke()?.nickName ?: ""
                    ARouter.getInstance().build("/user_info/main")
                        .withString("nickName", nickName)
                        .navigation()
                }
            }
            btnItemAccount.debouncedClicks {
                ARouter.getInstance().build("/account/update_password").navigation()
            }
            btnItemFeedback.debouncedClicks {
                ARouter.getInstance().build("/setting/feedback").navigation()
            }
        }
    }

    override fun initData() {
        updateAccount()
        vm.getUserState().observeOnEach {
            when (it) {
                is LatteResult.Success -> {
                    updateUseInfo(it.data)
                }

                else -> {}
            }
        }
        // Counts only devices stored under the current account name.
        deviceDao.deviceListCountFlow(AccountPreference.accountName).observeOnEach {
            val count = it.toInt()
            // Only counts above 1 use the plural string; for example, 3 uses
            // personal_devices_count, while 0 or 1 uses personal_device_once.
            binding.btnItemDeviceCount.rightText = if (count > 1) {
                getString(R.string.personal_devices_count, count)
            } else {
                getString(R.string.personal_device_once, count)
            }
        }
        vm.queryUseInfo()
    }

    private fun updateUseInfo(userInfo: UserEntity) {
        // An empty nickname shows the account name instead.
        binding.userNick.text = userInfo.nickName.ifEmpty { AccountPreference.accountName }
    }

    private fun updateAccount() {
        // For example, "12345678901" becomes "123****8901".
        binding.userName.text = AccountPreference.accountName.let { acc ->
            if (RegexUtils.isMobileSimple(acc)) {
                // Mask the middle four digits of a phone number
                acc.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
            } else {
                acc
            }
        }
    }

    /**
     * Inflates without attaching to the container.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentMineBinding.inflate(inflater, container, false)

    override fun onResume() {
        super.onResume()
    }

    /**
     * Nothing is drawn here; the observers in initData update the screen.
     */
    override fun invalidate() {
    }

}
