/*
 * Runs a camera QR scanner screen that forwards each accepted scan, or the ID chosen in a
 * device-add popup, to the binding-connect route as "deviceId". Each onStart checks camera
 * permission before it starts the camera. The camera stops in onStop and before the popup shows,
 * and it restarts when that popup is dismissed. An image picked from the gallery is decoded by the
 * same scanner view, so its result reaches onScanQRCodeSuccess in the same way a live scan does.
 * The screen closes itself when an AddBackHomePageEvent arrives.
 */
package com.braradex.app.device.activity.binding

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.util.FileUriUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityScanQrcodeBinding
import com.braradex.app.device.event.AddBackHomePageEvent
import com.braradex.app.device.popup.CustomDeviceAddPopup
import com.braradex.app.device.popup.CustomScanGuidePopup
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.ktx.vibrate
import com.braradex.core.common.utils.showCameraPermissionByBind
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import org.greenrobot.eventbus.Subscribe

/**
 * ## 功能描述
 * 二维码扫描页面
 *
 * ## 功能如下
 * 1、打开相机扫码，识别结果用于绑定设备
 * 2、右上角➕按钮唤出配网弹窗
 * 3、可从相册选择图片进行扫码
 *
 */
class ScanQrCodeActivity :
    BaseBindingActivity<ActivityScanQrcodeBinding>(),
    QRCodeView.Delegate {
    @JvmField
    var scanDeviceId = false

    init {
        bindEventBus()
    }

    /**
     * Built lazily, so the guide popup exists only after the first tap on the guide button.
     */
    private val customScanGuidePopup by lazy {
        // 单机扫码引导
        xPopup.asCustom(CustomScanGuidePopup(this)) as CustomScanGuidePopup
    }

    /**
     * The dismiss callback is attached once, at creation. It restarts the camera that
     * showDeviceAddPopup stopped.
     */
    private val deviceAddPopup by lazy {
        // 配网弹窗，关闭后重新打开相机
        xPopup.setPopupCallback(object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView) {
                super.onDismiss(popupView)
                startCamera()
            }
        }).asCustom(CustomDeviceAddPopup(this)) as CustomDeviceAddPopup
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    val startForProfileImageResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            val resultCode = result.resultCode
            val data = result.data
            // Spotting resumes whatever the outcome, before any picked image is decoded.
            binding.zxingView.startSpotAndShowRect()
            if (resultCode == Activity.RESULT_OK) {
                // 获取的图片路径：
                val fileUri = data?.data!!
                // The content URI is resolved to a file path. A null path skips decoding without
                // any message.
                val imagePath =
                    FileUriUtils.getRealPath(applicationContext, fileUri)
                // 解析图片二维码
                imagePath?.let { binding.zxingView.decodeQRCode(it) }
            } else if (resultCode == ImagePicker.RESULT_ERROR) {
                ToastUtils.showShort(ImagePicker.getError(data))
            }
        }

    override fun getBinding(inflater: LayoutInflater): ActivityScanQrcodeBinding {
        return ActivityScanQrcodeBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // Without this delegate, scan results and camera errors never reach the callbacks below.
        binding.zxingView.setDelegate(this)

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                super.onRightClick(titleBar)
                showDeviceAddPopup()
            }
        })

        binding.btnLightSwitch.debouncedClicks {
            // isSelected tracks the flashlight state: selected means on. A tap applies the
            // opposite state, then flips the flag.
            if (it.isSelected)   binding.zxingView.closeFlashlight() else binding.zxingView.openFlashlight()
            it.isSelected = !it.isSelected
        }
        binding.btnPhoto.debouncedClicks {
            // The picker is limited to the gallery, and its intent goes through the launcher, so
            // the result returns to startForProfileImageResult.
            ImagePicker.with(this)
                .galleryOnly()
                .createIntent { intent ->
                    startForProfileImageResult.launch(intent)
                }
        }

        binding.btnOtherWay.debouncedClicks {
            // 其他连接方式
            ARouter.getInstance().build("/device/add_wifi_choose").navigation()
        }

        binding.btnDeviceScan.debouncedClicks {
            // 扫描设备
            ARouter.getInstance().build("/device/add_guide").navigation()
        }

        binding.scanGuide.debouncedClicks {
            // 扫码引导
            customScanGuidePopup.show()
        }

        binding.bottomNav.debouncedClicks {
        }

    }

    override fun onStart() {
        super.onStart()
        // This runs on every return to the foreground, so permission is rechecked and the camera
        // restarts after other screens or the picker close.
        checkCameraPermission { startCamera() }
    }

    fun startCamera() {
        binding.zxingView.startCamera()
        binding.zxingView.startSpotAndShowRect()
    }

    override fun onStop() {
        // The camera is stopped before super.onStop while the view is still intact.
        binding.zxingView.stopCamera()
        super.onStop()
    }

    override fun isFitWindow(): Boolean {
        return true
    }

    /**
     * 停止相机并显示配网弹窗，弹窗返回的设备 ID 用于绑定
     */
    private fun showDeviceAddPopup() {
        // Stopping the camera keeps it from scanning behind the popup. The popup's dismiss
        // callback starts it again.
        binding.zxingView.stopCamera()
        // The listener is replaced on every show. The string the popup passes back is bound like a
        // scanned code.
        deviceAddPopup
            .setOnClickListener {
                toBind(it)
            }
            .show()
    }

    override fun onDestroy() {
        binding.zxingView.onDestroy()
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: AddBackHomePageEvent) {
        finish()
    }

    /**
     * If permission is already granted, the action runs at once. Otherwise an explanation popup is
     * shown first: declining it finishes the screen, and accepting it triggers the system request.
     * The action runs only when every requested permission is granted. A system denial leaves the
     * screen open without a camera.
     */
    private fun checkCameraPermission(action: () -> Unit) {
        if (XXPermissions.isGranted(this, Permission.CAMERA)) {
            action.invoke()
        } else {
            xPopup.showCameraPermissionByBind(this) {
                if (it) {
                    XXPermissions.with(this)
                        .permission(Permission.CAMERA)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(
                                permissions: MutableList<String>,
                                allGranted: Boolean,
                            ) {
                                if (allGranted) action.invoke()
                            }

                            override fun onDenied(
                                permissions: MutableList<String>,
                                doNotAskAgain: Boolean,
                            ) {
                                super.onDenied(permissions, doNotAskAgain)
                            }
                        })
                } else {
                    finish()
                }
            }
        }
    }

    override fun onScanQRCodeSuccess(result: String?) {
        LogUtils.e("result :: ${result ?: "[empty]"}")
        // Vibration happens on every decode, even for results rejected below.
        vibrate()
        // Null becomes empty, and only codes longer than 10 characters are bound. A 6-character
        // result such as "ABC123" is ignored; an 11-character result is forwarded.
        if ((result.orEmpty()).length > 10) {
            toBind(result.orEmpty())
        }
    }

    /**
     * The string is sent as the "deviceId" extra of the binding-connect route.
     */
    private fun toBind(uuid: String) {
        ARouter.getInstance()
            .build("/device/binding_connect")
            .withString("deviceId", uuid)
            .navigation()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onScanQRCodeOpenCameraError() {
        ToastUtils.showShort(R.string.open_camera_error)
    }
}
