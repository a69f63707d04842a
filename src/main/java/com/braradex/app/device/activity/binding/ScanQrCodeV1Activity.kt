/*
 * Runs a camera QR scanner that sends a scanned device ID to the binding-connect route. Scanning
 * starts in onStart once camera permission is held. It stops in onStop and whenever the
 * manual-entry popup opens, and resumes when that popup is dismissed. A gallery image can be
 * decoded instead, and its result is reported through the scanner delegate. The scanDeviceId flag
 * hides the button that leads to the Wi-Fi add route, and an AddBackHomePageEvent closes the
 * screen.
 */
package com.braradex.app.device.activity.binding

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.ActivityResult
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
import com.braradex.app.device.databinding.ActivityScanQrcodeV1Binding
import com.braradex.app.device.event.AddBackHomePageEvent
import com.braradex.app.device.popup.CustomDeviceAddPopup
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.ktx.vibrate
import com.braradex.core.common.utils.showCameraPermissionByBind
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

import org.greenrobot.eventbus.Subscribe

class ScanQrCodeV1Activity : BaseBindingActivity<ActivityScanQrcodeV1Binding>(),
    QRCodeView.Delegate {
    /**
     * Plain public field so the injector class can assign it directly; when true, the other-way
     * button is hidden in initView.
     */
    @JvmField
    var scanDeviceId = false

    /**
     * Built once on first use. Its dismiss callback restarts the camera that showDeviceAddPopup
     * stopped, so closing the popup resumes scanning.
     */
    private val deviceAddPopup by lazy {
        xPopup.setPopupCallback(object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView?) {
                super.onDismiss(popupView)
                startCamera()
            }
        }).asCustom(CustomDeviceAddPopup(this)) as CustomDeviceAddPopup
    }

    init {
        bindEventBus()
    }

    override fun getBinding(inflater: LayoutInflater): ActivityScanQrcodeV1Binding =
        ActivityScanQrcodeV1Binding.inflate(inflater)

    override fun isFitWindow(): Boolean = false

    override fun getStatusColor(): Int = android.R.color.transparent

    override fun isDark(): Boolean = false

    override fun initView() {
        super.initView()
        binding.zxingView.setDelegate(this)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        binding.llNext.btnNext.setText(R.string.add_by_user)
        binding.btnOtherWay.visibility = if (scanDeviceId) View.GONE else View.VISIBLE

        // The button's selected state tracks the flashlight, with selected meaning on, so a click
        // on a selected button turns the light off and clears the flag.
        binding.btnLightSwitch.debouncedClicks {
            if (it.isSelected) {
                binding.zxingView.closeFlashlight()
            } else {
                binding.zxingView.openFlashlight()
            }
            it.isSelected = !it.isSelected
        }

        // Opens the gallery only; the chosen image comes back through startForProfileImageResult.
        binding.btnPhoto.debouncedClicks {
            ImagePicker.with(this)
                .galleryOnly()
                .createIntent(startForProfileImageResult::launch)
        }

        binding.btnOtherWay.debouncedClicks {
            ARouter.getInstance().build("/device/add_wifi_choose").navigation()
        }

        binding.llNext.btnNext.debouncedClicks {
            showDeviceAddPopup()
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity reaches
     * STARTED, as the result API requires.
     */
    val startForProfileImageResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val resultCode = result.resultCode
        val data = result.data
        // Spotting restarts before the result code is checked, so it resumes whether the user
        // picked an image, cancelled, or hit an error.
        binding.zxingView.startSpotAndShowRect()
        if (resultCode == Activity.RESULT_OK) {
            val fileUri: Uri = data?.data!!
            val filePath: String? = FileUriUtils.getRealPath(this.applicationContext, fileUri)
            // If the URI resolves to no file path, nothing is decoded and no message is shown.
            filePath?.let {
                binding.zxingView.decodeQRCode(filePath)
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            ToastUtils.showShort(ImagePicker.getError(data))
        }
    }


    /**
     * Runs on every return to the foreground, so the camera released in onStop is opened again.
     */
    override fun onStart() {
        super.onStart()
        checkCameraPermission {
            startCamera()
        }
    }

    fun startCamera() {
        binding.zxingView.startCamera()
        binding.zxingView.startSpotAndShowRect()
    }

    /**
     * The camera is released before super.onStop, the reverse of the order in onStart.
     */
    override fun onStop() {
        binding.zxingView.stopCamera()
        super.onStop()
    }


    /**
     * Stopping the camera frees it while the popup is shown, and the popup's dismiss callback
     * restarts it. The popup's click listener hands its string to toBind, just as a scanned code
     * would be.
     */
    private fun showDeviceAddPopup() {
        binding.zxingView.stopCamera()
        deviceAddPopup
            .setOnClickListener(this::toBind)
            .show()
    }

    /**
     * Releases the scanner view before the activity is torn down.
     */
    override fun onDestroy() {
        binding.zxingView.onDestroy()
        super.onDestroy()
    }

    /**
     * Finishes whenever an AddBackHomePageEvent is posted, so another screen can close this one.
     */
    @Subscribe
    fun onEvent(event: AddBackHomePageEvent) {
        finish()
    }

    /**
     * Runs action at once if camera permission is already held. Otherwise it shows a prompt first:
     * declining closes the activity, and accepting requests the permission. action runs only if
     * all requested permissions are granted, and a denial leaves the screen open without a camera.
     */
    private fun checkCameraPermission(action: () -> Unit) {
        if (XXPermissions.isGranted(this, Permission.CAMERA)) {
            action()
            return
        }
        xPopup.showCameraPermissionByBind(this) { b ->
            if (b) {
                XXPermissions.with(this)
                    .permission(Permission.CAMERA)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (all) {
                                action()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            super.onDenied(permissions, never)
                        }
                    })
            } else {
                finish()
            }
        }
    }

    override fun onScanQRCodeSuccess(result: String?) {
        LogUtils.e("result :: ${result ?: "[empty]"}")
        // Every result vibrates, even one too short to use.
        vibrate()
        // Only strings longer than 10 characters count as device IDs, so a 10-character result is
        // ignored and an 11-character one navigates.
        if (!result.isNullOrEmpty() && result.length > 10) {
            toBind(result)
        }
    }

    override fun onCameraAmbientBrightnessChanged(dark: Boolean) {
    }

    /**
     * Opens the binding-connect route with the string as its deviceId extra; nothing here finishes
     * this screen.
     */
    private fun toBind(uuid: String) {
        ARouter.getInstance().build("/device/binding_connect")
            .withString("deviceId", uuid)
            .navigation()
    }

    /**
     * Only a toast is shown, and the screen stays open.
     */
    override fun onScanQRCodeOpenCameraError() {
        ToastUtils.showShort(R.string.open_camera_error)
    }
}
