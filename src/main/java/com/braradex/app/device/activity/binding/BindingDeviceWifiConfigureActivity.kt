/*
 * Collects the Wi-Fi name and password that a device should use, either for a new binding or for a
 * device that is already bound. The view model supplies the phone's current network, and the
 * screen fills the form from it. Pressing Next runs check5GWifi, then an optional 5G prompt, then
 * checkPassword with an optional empty-password prompt, then gotoQrCodeDisplay. That last step
 * either sends the credentials to the device through facade or saves them and opens the QR display
 * screen. Location permission must be granted before Wi-Fi info is loaded or the user is sent to
 * switch networks, and facade is disconnected in onDestroy.
 */
package com.braradex.app.device.activity.binding

import android.content.Intent
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityBindingDeviceWifiConfigureBinding
import com.braradex.app.device.event.AddBackHomePageEvent
import com.braradex.app.device.vm.WifiConfigureAction
import com.braradex.app.device.vm.WifiConfigureEvent
import com.braradex.app.device.vm.WifiConfigureViewModel
import com.braradex.core.common.ktx.NetworkType
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.ktx.bindNetworkChangeReceiver
import com.braradex.core.common.ktx.showFailedToast
import com.braradex.core.common.ktx.showSuccessToast
import com.braradex.core.common.ktx.updateEnabled
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.common.utils.WifiConfigure
import com.braradex.core.common.utils.showLocationPermissionByBind
import com.braradex.core.common.utils.showLocationPermissionByChange
import com.braradex.core.ui.ktx.onTextChanged
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.universal.instructions.WiFiInstruction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

/**
 * 设备配网
 */
@AndroidEntryPoint
class BindingDeviceWifiConfigureActivity : Hilt_BindingDeviceWifiConfigureActivity<ActivityBindingDeviceWifiConfigureBinding>() {

    /**
     * The state carries ssid and is5G. The LoadWifiInfo action refreshes that state, and the view
     * model can emit WiFiCloseEvent.
     */
    private val vm: WifiConfigureViewModel by viewModel()

    /**
     * A non-empty value switches the screen to updating an already bound device. Null or an empty
     * string means the new-binding flow.
     */
    @JvmField
    var deviceId: String? = null

    /**
     * Non-null only when deviceId is non-empty. Whether it is null decides between sending to the
     * device and routing to the QR screen, and also which permission prompt appears.
     */
    private var facade: DeviceFacade? = null

    /**
     * Both registrations happen in the constructor, before onCreate. When the network changes to
     * Wi-Fi, Wi-Fi info is reloaded, so returning from system settings refreshes the name.
     */
    init {
        bindEventBus()
        bindNetworkChangeReceiver {
            if (it == NetworkType.WIFI) {
                vm.handle(WifiConfigureAction.LoadWifiInfo)
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater) = ActivityBindingDeviceWifiConfigureBinding.inflate(inflater)

    override fun initView() {
        super.initView()

        // An empty deviceId is treated like null, so no facade is created and nothing is
        // connected.
        deviceId?.let {
            if (it.isNotEmpty()) {
                facade = DeviceFacade(it).apply {
                    connect()
                }
            }
        }

        // The field is only rewritten when the state SSID differs from it. The saved password is
        // filled in only when the saved SSID matches. Example: saved "HomeNet" with "abc", state
        // "HomeNet" gives password "abc"; state "Office" leaves the password field untouched.
        vm.onEach {
            if (it.ssid != binding.wifiSsid.textEx) {
                binding.wifiSsid.setTextEx(it.ssid)

                if (AccountPreference.wifiConfigure.ssid == it.ssid) {
                    binding.wifiPassword.setTextEx(AccountPreference.wifiConfigure.password)
                }
            }

            // Next stays disabled until the state has a non-empty SSID.
            binding.layoutNext.btnNext.updateEnabled(it.ssid.isNotEmpty())
        }

        vm.viewEvents.stream().observeOnEach { event ->
            when (event) {
                is WifiConfigureEvent.WiFiCloseEvent -> {
                    // Confirming opens Wi-Fi settings directly, without the permission check, and
                    // cancelling only closes the dialog.
                    xPopup.asConfirm(
                        "",
                        getString(R.string.wifi_close_tip),
                        getString(R.string.action_cancel),
                        getString(R.string.action_to_open),
                        { openWifiSettings() },
                        null,
                        false
                    ).show()
                }
            }
        }


        // Also follows manual edits to the SSID field, so clearing it disables Next even though
        // the state has not changed.
        binding.wifiSsid.onTextChanged { text, _, _, _ ->
            binding.layoutNext.btnNext.isEnabled = !text.isNullOrEmpty()
        }

        binding.layoutNext.btnNext.debouncedClicks {
            check5GWifi()
        }

        binding.btnSwitchWifi.debouncedClicks {
            changeWifi()
        }


        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)

                finish()
            }
        })
    }

    /**
     * Going through checkPermission means the user is shown the location prompt before being sent
     * to change networks.
     */
    private fun changeWifi() {
        checkPermission {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }

    private fun openWifiSettings() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    override fun initData() {
        super.initData()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including returns from settings or the permission page. While
        // permission is missing, the consent prompt appears again each time.
        checkPermission {
            vm.handle(WifiConfigureAction.LoadWifiInfo)
        }
    }


    /**
     * With a facade, the credentials go to the device and the method returns without saving or
     * navigating. Otherwise they are stored in AccountPreference so a later visit with the same
     * SSID pre-fills the password, then passed as extras and the screen finishes.
     */
    private fun gotoQrCodeDisplay() {
        val ssid = binding.wifiSsid.textEx
        val password = binding.wifiPassword.textEx
        if (facade != null) {
            changeWifiInfoToDevice(ssid, password)
            return
        }
        AccountPreference.wifiConfigure = WifiConfigure(ssid, password)
        ARouter.getInstance().build("/device/binding_qr_display")
            .withString("ssid", ssid)
            .withString("password", password)
            .navigation()
        finish()
    }

    /**
     * 把当前手机 WiFi 信息给绑定过的设备
     */
    private fun changeWifiInfoToDevice(
        ssid: String,
        password: String,
    ) {
        // Guard for direct calls; gotoQrCodeDisplay already checks facade.
        if (facade == null) return

        showLoading()
        // The callback hides loading first. On success the screen closes. On failure connect() is
        // called on the facade again and the screen stays open for another try.
        WiFiInstruction(facade!!).update(ssid, password) {
            hideLoading()
            if (it.success) {
                showSuccessToast(R.string.set_success)
                finish()
            } else {
                facade?.connect()
                showFailedToast(R.string.set_failed)
            }
        }
    }

    /**
     * 检测是否通过了5G检测
     */
    private fun check5GWifi() {
        // awaitState suspends until the current state is available. The coroutine is tied to
        // lifecycleScope, so it is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            vm.awaitState().run {
                if (is5G) {
                    show5gWifiTip()
                } else {
                    checkPassword()
                }
            }
        }
    }

    /**
     * 显示5G Wi-Fi提示
     */
    private fun show5gWifiTip() {
        // The callback is set before asConfirm so that onCreated can restyle the dialog: dark
        // title and cancel text, start-aligned content and the accent colour on confirm.
        xPopup.setPopupCallback(object : SimpleCallback() {
            override fun onCreated(popupView: BasePopupView?) {
                val confirmPopupView = popupView as? ConfirmPopupView

                confirmPopupView?.run {
                    titleTextView.setTextColor(ContextCompat.getColor(applicationContext, com.braradex.core.ui.R.color.black90))
                    contentTextView.gravity = Gravity.START
                    confirmTextView.setTextColor(ContextCompat.getColor(applicationContext, com.braradex.core.common.R.color.global_customize_main_color))
                    cancelTextView.setTextColor(ContextCompat.getColor(applicationContext, com.braradex.core.ui.R.color.black90))
                }
            }
        })

        // The cancel button is labelled "continue" and runs checkPassword. The confirm button runs
        // changeWifi so the user can pick another network.
        xPopup.asConfirm(
            getString(R.string.wifi_5g_title),
            getString(R.string.wifi_5g_content),
            getString(R.string.btn_continue),
            getString(R.string.wifi_5g_confirm),
            { changeWifi() },
            { checkPassword() },
            false
        ).show()
    }

    /**
     * 判断密码为空
     */
    private fun checkPassword() {
        // An empty password asks for confirmation. Continue proceeds to gotoQrCodeDisplay, and
        // cancel does nothing, leaving the user on the form.
        if (binding.wifiPassword.textEx.isEmpty()) {
            xPopup.setPopupCallback(object : SimpleCallback() {
                override fun onCreated(popupView: BasePopupView?) {
                    val confirmPopupView = popupView as? ConfirmPopupView

                    confirmPopupView?.run {
                        titleTextView.setTextColor(ContextCompat.getColor(applicationContext, com.braradex.core.ui.R.color.black90))
                        contentTextView.gravity = Gravity.START
                        confirmTextView.setTextColor(ContextCompat.getColor(applicationContext, com.braradex.core.common.R.color.global_customize_main_color))
                        cancelTextView.setTextColor(ContextCompat.getColor(applicationContext, com.braradex.core.ui.R.color.black90))
                    }
                }
            })

            xPopup.asConfirm(
                "",
                getString(R.string.wifi_pwd_empty),
                getString(R.string.action_cancel),
                getString(R.string.btn_continue), { gotoQrCodeDisplay() }, {}, false
            ).show()
        } else {
            gotoQrCodeDisplay()
        }
    }


    /**
     * Received through the EventBus registration from bindEventBus, and closes this screen when
     * the flow returns home.
     */
    @Subscribe
    fun onEvent(event: AddBackHomePageEvent) {
        finish()
    }

    /**
     * 检测权限
     */
    private fun checkPermission(block: () -> Unit) {
        // If permission is already granted, the block runs at once with no dialog.
        if (XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION)) {
            block()
            return
        }

        // Declining the explanation dialog finishes the activity. Accepting requests the
        // permission. The dialog variant is the bind wording when there is no facade and the
        // change wording otherwise.
        val onTipSubmitCallback = Consumer<Boolean> { confirm ->
            if (confirm) {
                requestPermission(block)
            } else {
                finish()
            }
        }

        when {
            (facade == null) -> xPopup.showLocationPermissionByBind(this, onTipSubmitCallback)
            else -> xPopup.showLocationPermissionByChange(this, onTipSubmitCallback)
        }
    }

    private fun requestPermission(block: () -> Unit) {
        XXPermissions.with(this)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    block()
                }

                // A denial the user may be asked about again does nothing here; the prompt returns
                // on the next resume. A permanent denial offers the system permission page, and
                // cancelling that dialog still runs block without the permission.
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)

                    if (!doNotAskAgain) {
                        return
                    }

                    xPopup.asConfirm(
                        "",
                        getString(R.string.enable_location_permission_detail_tips),
                        OnConfirmListener {
                            XXPermissions.startPermissionActivity(this@BindingDeviceWifiConfigureActivity, Permission.ACCESS_FINE_LOCATION)
                        }, {
                            block()
                        }).show()
                }
            })
    }

    /**
     * Closes the connection opened in initView, if one was made.
     */
    override fun onDestroy() {
        super.onDestroy()

        facade?.disconnect()
    }
}
