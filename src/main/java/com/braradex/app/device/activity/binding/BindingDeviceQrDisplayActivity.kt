/*
 * Shows a QR code that encodes a binding configuration built from the ssid and password. initData
 * sends a create action to the view model, and initView subscribes to its state so that each
 * non-empty configuration is encoded on the IO dispatcher and displayed. The next button stays
 * disabled until the sound check box is ticked. Pressing it opens the connect screen with the
 * current configuration and closes this one. Screen brightness is raised while the screen is
 * resumed and restored on pause, and an AddBackHomePageEvent also closes it.
 */
package com.braradex.app.device.activity.binding

import android.view.LayoutInflater

import androidx.lifecycle.lifecycleScope

import coil.load

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityBindingDeviceQrcodeDisplayBinding
import com.braradex.app.device.event.AddBackHomePageEvent
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.ktx.light
import com.braradex.core.common.ktx.updateEnabled

import com.alibaba.android.arouter.launcher.ARouter

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class BindingDeviceQrDisplayActivity :
    Hilt_BindingDeviceQrDisplayActivity<ActivityBindingDeviceQrcodeDisplayBinding>() {

    @Inject
    @Dispatcher(LatteDispatchers.IO)
    lateinit var IO: CoroutineDispatcher

    @Autowired
    @JvmField
    var ssid = ""

    @Autowired
    @JvmField
    var password = ""

    private var brightness = 0f

    init {
        bindEventBus()
    }

    val vm: BindingDeviceViewModel by viewModel()

    override fun getBinding(inflater: LayoutInflater) =
        ActivityBindingDeviceQrcodeDisplayBinding.inflate(inflater)

    override fun initView() {
        super.initView()
        // Saved here so onPause can restore the level that was in effect before onResume sets it
        // to 255.
        brightness = light
        vm.onEach {
            // Runs on every state emission, and createQrCode returns early while the configuration
            // is still empty.
            createQrCode(it.bindingConfiguration)
        }
        binding.imgAnimation.load(R.mipmap.device_binding_qrcode_display_sample)
        binding.btnNext.btnNext.apply {
            debouncedClicks {
                lifecycleScope.launch {
                    // Reads the latest state through awaitState at click time rather than a
                    // captured value, so the configuration passed on is current.
                    ARouter.getInstance().build("/device/binding_connect")
                        .withString("bindingConfiguration", vm.awaitState().bindingConfiguration)
                        .navigation()
                    finish()
                }
            }
            // Starts disabled, and the check box listener below enables or disables it to match
            // the checked state.
            updateEnabled(false)
        }
        binding.soundCheck.setOnCheckedChangeListener { _, isChecked ->
            binding.btnNext.btnNext.updateEnabled(isChecked)
        }
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
    }

    override fun initData() {
        super.initData()
        vm.handle(BindingDeviceAction.CreateConfigurationAction(ssid, password))
    }

    private fun createQrCode(bindingConfiguration: String) {
        if (bindingConfiguration.isEmpty()) {
            return
        }
        // Takes the larger of the measured width and 800 dp, so an unmeasured view with width 0
        // still gets an 800 dp bitmap.
        val width = binding.qrCode.measuredWidth.coerceAtLeast(SizeUtils.dp2px(800f))
        lifecycleScope.launch {
            flow { emit(QRCodeEncoder.syncEncodeQRCode(bindingConfiguration, width)) }
                .catch { LogUtils.e(it) }
                .flowOn(IO)
                .collect {
                    // An encoding failure is logged in catch and nothing is emitted, so the
                    // previous image stays in place.
                    if (it != null) {
                        binding.qrCode.setImageBitmap(it)
                    }
                }
        }
    }

    // Full screen brightness while the QR code is shown; restored in onPause
    override fun onResume() {
        super.onResume()
        light = 255f
    }

    override fun onPause() {
        super.onPause()
        light = brightness
    }

    @Subscribe
    fun onEvent(event: AddBackHomePageEvent) {
        finish()
    }
}
