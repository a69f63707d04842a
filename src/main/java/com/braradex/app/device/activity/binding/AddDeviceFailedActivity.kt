/*
 * Screen shown when adding a device fails. Its tip text and its "add again" action depend on
 * hasWifi. "Back to home" posts AddBackHomePageEvent and closes this screen. The screen also
 * subscribes to that event, so it closes whenever any screen posts it. The back key does nothing,
 * so the user has to leave through one of the two buttons.
 */
package com.braradex.app.device.activity.binding

import android.view.LayoutInflater

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityAddFailedBinding
import com.braradex.app.device.event.AddBackHomePageEvent
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.ktx.postEvent

import dagger.hilt.android.AndroidEntryPoint

import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class AddDeviceFailedActivity :
    Hilt_AddDeviceFailedActivity<ActivityAddFailedBinding>() {
    /**
     * Defaults to true, so without the extra the screen shows the Wi-Fi tip and "add again" opens
     * the add guide.
     */
    @Autowired
    @JvmField
    var hasWifi: Boolean = true

    init {
        // Registering in init happens at construction, before any lifecycle callback, so the
        // subscriber is already live once the screen is shown.
        bindEventBus()
    }

    override fun initView() {
        super.initView()
        binding.textAddFailedTip.text = getString(
            if (hasWifi) R.string.please_add_device_faild_tip else R.string.please_add_4g_device_faild_tip
        )
        binding.deviceApAddBackToHome.debouncedClicks {
            // Posting before finish lets other subscribed screens, such as
            // AddDeviceStubChooseActivity, close as well.
            AddBackHomePageEvent.postEvent()
            finish()
        }
        binding.includeLayout.btnNext.apply {
            setText(R.string.add_again)
            debouncedClicks {
                if (hasWifi) {
                    // This screen stays open under the add guide; it closes later through the
                    // back-home event or its own buttons.
                    ARouter.getInstance().build("/device/add_guide").navigation()
                } else {
                    // When hasWifi is false, "add again" just closes this screen and returns to
                    // the previous one.
                    finish()
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: AddBackHomePageEvent) {
        finish()
    }

    override fun getBinding(inflater: LayoutInflater): ActivityAddFailedBinding {
        return ActivityAddFailedBinding.inflate(inflater)
    }

    // Back press is ignored on this screen
    override fun onBackPressed() {
    }
}
