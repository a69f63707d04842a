/*
 * Screen that hosts DeviceBoundListFragment and, while its view is set up, registers this
 * install's push device id with MessagePush on the ALI channel. On the first run, when
 * AccountPreference.isAgreeSign is still false, it sets the flag and binds only after the
 * application has initialised the cloud push channel. On later runs it binds at once. It also sets
 * up a transparent, non-fitted status bar with dark text, plus a white navigation bar with dark
 * icons.
 */
package com.braradex.app.device.activity

import android.view.LayoutInflater

import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityDeviceBoundListBinding
import com.braradex.app.device.fragment.DeviceBoundListFragment
import com.braradex.app.device.vm.DeviceBoundViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.platform.PushServiceProxy
import com.braradex.core.common.utils.AccountPreference
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.message.distribution.MessagePush

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceBoundListActivity : Hilt_DeviceBoundListActivity<ActivityDeviceBoundListBinding>() {

    /**
     * Filled from the intent extra of the same name; stays false when that extra is absent.
     */
    @Autowired
    @JvmField
    var isAutoLogin: Boolean = false

    private val viewModel: DeviceBoundViewModel by viewModel()

    override fun initView() {
        super.initView()
        // commitNow runs the replace synchronously, so the list fragment is attached before the
        // push binding below starts.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, DeviceBoundListFragment())
            .commitNow()

        if (!AccountPreference.isAgreeSign) {
            // The flag is set before the channel finishes initialising. If the application is not
            // a PushServiceProxy, the safe cast yields null and no binding happens on this launch.
            // Later launches still go to the else branch because the flag is already true.
            AccountPreference.isAgreeSign = true
            // The cloud push channel has to be initialised before the device id can be bound
            (application as? PushServiceProxy)?.initCloudChannel {
                messagePushBinding()
            }
        } else {
            messagePushBinding()
        }
    }

    /**
     * Reads the current device id from the cloud push service and asks MessagePush to bind it on
     * the ALI channel. The returned Ret is only logged, so a failed binding is not retried here.
     */
    private fun messagePushBinding() {
        val deviceId = PushServiceFactory.getCloudPushService().deviceId
        LogUtils.e("messagePushBinding >>>> deviceId >>>> $deviceId")
        //消息推送绑定
        MessagePush.requireBinding(
            deviceId,
            MessagePush.PushChannel.ALI) { ret: Ret ->
            LogUtils.e("messagePushBinding >>>> $ret")
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityDeviceBoundListBinding =
        ActivityDeviceBoundListBinding.inflate(inflater)

    /**
     * Builds the ImmersionBar configuration from the isFitWindow and getStatusColor overrides
     * below, then applies it with init().
     */
    override fun initStatusBar() {
        ImmersionBar.with(this, false).apply {
            statusBarColor(getStatusColor())
            fitsSystemWindows(isFitWindow())
            statusBarDarkFont(true)
            navigationBarColor(android.R.color.white)
            navigationBarDarkIcon(true)
            fullScreen(false)
        }.init()
    }

    override fun isFitWindow(): Boolean = false
    override fun getStatusColor(): Int = android.R.color.transparent
}
