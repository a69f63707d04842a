/*
 * Shows the storage-card state of one device and lets the user format the card. initView binds the
 * view model to deviceId, connects, and asks for the card state once the device is connected.
 * After that, each state the view model emits redraws the loading indicator, the status views and
 * the used-space figure. The format button sends a format action only after the user confirms a
 * dialog. deviceId must already be set when initView runs, because it is read there for the proxy,
 * the query and later the format action.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.mvrx.viewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivitySdcardStateBinding
import com.braradex.app.device.vm.DeviceStorageActions
import com.braradex.app.device.vm.DeviceStorageViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.brirolin.core.universal.instructions.StorageInstruction
import com.braradex.core.common.R as CommonR

/**
 * 描述：SD卡状态界面
 */
class SDStorageActivity : BaseBindingActivity<ActivitySdcardStateBinding>() {
    // Filled from the "deviceId" intent extra by SDStorageActivity$$ARouter$$Autowired
    @JvmField
    var deviceId = ""

    /**
     * Mavericks view model: DeviceStorageActions are sent to it through handle, and its state
     * (loading, sdState, total, free) drives every view update below.
     */
    internal val vm: DeviceStorageViewModel by viewModel()

    override fun getBinding(inflater: LayoutInflater): ActivitySdcardStateBinding {
        return ActivitySdcardStateBinding.inflate(inflater)
    }

    override fun initData() {
        super.initData()

    }

    override fun initView() {
        super.initView()
        // Must come before withDeviceFacade, which works on the facade set up for this deviceId.
        vm.initialDeviceFacadeProxy(deviceId)
        vm.withDeviceFacade {
            // Connecting shows the loading indicator and failure or disconnect hide it. Connecting
            // itself does not hide it; the state emitted after the query does.
            it.observeConnectStatusOnLifeBuilder(this) {
                connecting {
                    showLoading()
                }
                connected {
                    vm.handle(DeviceStorageActions.QueryStateAction(deviceId))
                }
                failed { _, _ ->
                    hideLoading()
                }
                disconnected {
                    hideLoading()
                }
            }.connect()
        }

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })


        // Runs for each emitted state, so every view here is set again from the latest state.
        vm.onEach {
            toggleLoading(isShow = it.loading)
            // A null sdState leaves the status views as they were last set.
            it.sdState?.run { updateSDState(this) }
            // The progress bar shows only for a card in NORMAL state, so it is hidden when sdState
            // is null.
            binding.sdProgress.isVisible = it.sdState == StorageInstruction.State.NORMAL
            // Example: total 32000 and free 8000 give used 24000 and 24000/32000*100 = 75, shown
            // as "75%". toInt truncates, so 99.9 shows as 99. A total of zero or less shows "-"
            // and leaves the progress bar as it was, which also avoids a division by zero.
            binding.usetv.text = if (it.total > 0) {
                binding.sdProgress.progress = (it.total - it.free).toFloat()
                binding.sdProgress.max = it.total.toFloat()
                "${(((it.total - it.free).toFloat() / it.total.toFloat()) * 100).toInt()}%"
            } else {
                "-"
            }
        }
        binding.includeLayout.btnNext.setText(R.string.format_sd_card)
        binding.includeLayout.btnNext.debouncedClicks {
            showFormatDialog()
        }
    }

    private fun showFormatDialog() {
        val activity = this
        // The confirm callback sends FormatAction only when the user confirms; the cancel listener
        // is null, so cancelling does nothing.
        xPopup
            .asConfirm(getString(R.string.sdcard_format_confirm), null) {
                vm.handle(DeviceStorageActions.FormatAction(activity.deviceId))
            }.show()
    }


    private fun updateSDState(cardState: StorageInstruction.State) {
        // Hidden first so a tip from an earlier state does not stay visible; only FORMATING,
        // READ_ONLY and ABNORMAL show it again.
        binding.textTip.visibility = View.GONE
        // The included layout that holds the format button is hidden only when no card is present.
        binding.includeLayout.root.isVisible = cardState != StorageInstruction.State.NOT_EXIST
        when (cardState) {
            StorageInstruction.State.NOT_EXIST -> {
                binding.iconSdcard.setImageResource(R.mipmap.sdcard2)
                binding.textSdcardStatus.setText(R.string.text_nosdcard)
                binding.textSdcardStatus.setTextColor(
                    ContextCompat.getColor(applicationContext, CommonR.color.global_customize_fixed_color_error)
                )
                binding.textExplain.setText(R.string.text_error_info)
            }
            StorageInstruction.State.NORMAL -> {
                binding.iconSdcard.setImageResource(R.mipmap.sdcard1)
                binding.textSdcardStatus
                    .setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            CommonR.color.global_customize_fixed_color_black
                        )
                    )
                binding.textSdcardStatus.setText(R.string.normal)
                binding.textExplain.setText(R.string.text_explain)
            }
            StorageInstruction.State.FORMATING -> {
                binding.iconSdcard.setImageResource(R.mipmap.sdcard1)
                binding.textSdcardStatus.setText(R.string.normal)
                binding.textSdcardStatus.setTextColor(
                    ContextCompat.getColor(applicationContext, CommonR.color.global_customize_fixed_color_error)
                )
                binding.textTip.setText(R.string.formating)
                binding.textTip.visibility = View.VISIBLE
            }
            StorageInstruction.State.READ_ONLY -> {
                binding.iconSdcard.setImageResource(R.mipmap.sdcard3)
                binding.textSdcardStatus.setText(R.string.sdcard_only_read_mode)
                binding.textSdcardStatus.setTextColor(
                    ContextCompat.getColor(applicationContext, CommonR.color.global_customize_fixed_color_error)
                )
                binding.textTip.setText(R.string.sdcard_text_tip)
                binding.textTip.visibility = View.VISIBLE
                binding.textExplain.setText(R.string.text_explain)

            }
            StorageInstruction.State.ABNORMAL -> {
                binding.iconSdcard.setImageResource(R.mipmap.sdcard3)
                binding.textSdcardStatus.setText(R.string.settings_sdcard_error)
                binding.textSdcardStatus.setTextColor(
                    ContextCompat.getColor(applicationContext, CommonR.color.global_customize_fixed_color_error)
                )
                binding.textTip.setText(R.string.settings_sdcard_error_message)
                binding.textTip.visibility = View.VISIBLE
                binding.textExplain.setText(R.string.text_error_info2)
            }
            else -> {
            }
        }
    }


}
