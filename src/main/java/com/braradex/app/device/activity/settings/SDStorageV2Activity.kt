/*
 * Shows one device's SD card state and record mode, and lets the user format the card. initView
 * builds a DeviceFacadeDelegate for deviceId, hands it to the view model and connects. Every
 * SUCCESS connect status sends QueryStateAction. The view is fed from three view-model sources:
 * the state's loading flag and recordingConfigure result, view events for toasts and format
 * failure, and the device attribute map from getDeviceAndAttr. The attribute map drives
 * updateSDState. Formatting goes through a confirm dialog that sends FormatAction.
 */
package com.braradex.app.device.activity.settings

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivitySdcardStateV2Binding
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.vm.DeviceStorageActions
import com.braradex.app.device.vm.DeviceStorageEvents
import com.braradex.app.device.vm.DeviceStorageState
import com.braradex.app.device.vm.DeviceStorageViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.ktx.showFailedToast
import com.braradex.core.data.result.LatteResult
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.brirolin.core.device.facade.ConnectStatus
import com.brirolin.core.device.facade.Status
import com.brirolin.core.universal.instructions.RecordingInstruction
import com.brirolin.core.universal.instructions.StorageInstruction

class SDStorageV2Activity : BaseBindingActivity<ActivitySdcardStateV2Binding>() {

    override fun getStatusColor(): Int = android.R.color.white

    /**
     * Filled from the intent extra "deviceId" by the ARouter injector; it stays "" when no extra
     * is given, and initView reads it to build the delegate and the attribute query.
     */
    @Autowired
    @JvmField
    var deviceId: String = ""

    override fun getBinding(inflater: LayoutInflater): ActivitySdcardStateV2Binding {
        return ActivitySdcardStateV2Binding.inflate(inflater)
    }

    private val vm: DeviceStorageViewModel by viewModel()

    override fun initView() {
        super.initView()
        // 建立设备连接，连接成功后查询存储状态
        val deviceFacadeDelegate =
            DeviceFacadeDelegate(deviceId, vm.daoWrapper).also {
                // Only a SUCCESS status triggers a query, so each successful connect report asks
                // for storage state again; other statuses are ignored here.
                it.observeConnectStatus = { status: ConnectStatus ->
                    if (status.status == Status.SUCCESS) {
                        vm.handle(DeviceStorageActions.QueryStateAction(it.deviceId))
                    }
                    true
                }
                // The callback is assigned before connect() so that statuses reported from the
                // connection already reach it.
                it.connect()
            }
        vm.deviceFacadeDelegate = deviceFacadeDelegate

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // The format button's enabled state and alpha are set in updateSDState, which disables it
        // while the card is FORMATING.
        binding.btnNext.debouncedClicks {
            showFormatDialog()
        }

        vm.onEach { state ->
            toggleLoading(state.loading)
        }

        // Any mode other than ALARM, FULL_TIME or AUTO shows the off label. The attribute observer
        // below also writes sdcardRecordStatus, so whichever source reports last decides the
        // label.
        vm.onAsync(DeviceStorageState::recordingConfigure) { configure ->
            binding.sdcardRecordStatus.setText(
                when (configure.mode) {
                    RecordingInstruction.Mode.ALARM -> R.string.sdcard_record_event
                    RecordingInstruction.Mode.FULL_TIME -> R.string.sdcard_record_cycle
                    RecordingInstruction.Mode.AUTO -> R.string.sdcard_record_auto
                    else -> R.string.sdcard_record_off
                }
            )
        }

        // FormatSuccess changes nothing on screen here; only toast messages and FormatFailed give
        // direct feedback.
        vm.observeViewEvents {
            when (it) {
                is DeviceStorageEvents.ToastMessage -> ToastUtils.showShort(it.message)
                is DeviceStorageEvents.FormatSuccess -> {

                }
                is DeviceStorageEvents.FormatFailed -> {
                    showFailedToast(R.string.format_failed)
                }
            }
        }

        vm.getDeviceAndAttr(deviceId).observeOnEach {
            when (it) {
                is LatteResult.Success -> {
                    // A missing attrValue or data map skips the whole emission, including the
                    // record-mode label further down.
                    val data = it.data.attrValue?.data ?: return@observeOnEach

                    // Values are read as any Number and truncated by toInt, so 31.9 becomes 31; a
                    // missing or non-numeric value counts as 0.
                    val total = (data["sd_total"] as? Number)?.toInt() ?: 0
                    val free = (data["sd_free"] as? Number)?.toInt() ?: 0

                    val sdcardState = data["sd_state"] as? String
                    // A missing or empty sd_state skips updateSDState, so the previous card
                    // display stays as it was.
                    if (!sdcardState.isNullOrEmpty()) {
                        val sdState =
                            if (total > 0) {
                                // Example: total 32000 and free 8000 give used 24000, then 24000 /
                                // 32000 = 0.75, times 100 gives "75%". A total of 0 yields "-" and
                                // so avoids dividing by zero.
                                val used = total - free
                                "${used.toFloat().div(total.toFloat() ).times(100).toInt()}%"
                            } else {
                                "-"
                            }
                        updateSDState(
                            sdState = sdcardState,
                            usedRate = sdState,
                        )
                    }

                    // 录像模式在此获取
                    val recordingMode = data["recording_mode"] as? String
                    // recording_mode arrives as a string and is compared with the enum names. OFF,
                    // null and unknown strings all show the off label.
                    binding.sdcardRecordStatus.setText(
                        when (recordingMode) {
                            RecordingInstruction.Mode.ALARM.name ->
                                R.string.sdcard_record_event
                            RecordingInstruction.Mode.FULL_TIME.name ->
                                R.string.sdcard_record_cycle
                            RecordingInstruction.Mode.AUTO.name ->
                                R.string.sdcard_record_auto
                            RecordingInstruction.Mode.OFF.name ->
                                R.string.sdcard_record_off
                            else -> R.string.sdcard_record_off
                        }
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Confirm text is recoloured in onCreated, once the popup view exists. Confirming sends
     * FormatAction for deviceId, and cancelling does nothing.
     */
    private fun showFormatDialog() {
        xPopup
            .setPopupCallback(object : SimpleCallback() {
                override fun onCreated(popupView: BasePopupView?) {
                    super.onCreated(popupView)
                    (popupView as? ConfirmPopupView)
                        ?.getConfirmTextView()
                        ?.setTextColor(ContextCompat.getColor(applicationContext, com.braradex.core.common.R.color.global_customize_main_color))
                }
            })
            .asConfirm(
                getString(R.string.sdcard_format_confirm),
                getString(R.string.sdcard_format_content),
            ) {
                vm.handle(DeviceStorageActions.FormatAction(deviceId))
            }
            .show()
    }

    /**
     * First resets everything a state branch may change: tip hidden, usage "-", record status
     * visible only for NORMAL, button enabled at full alpha. The method runs on every attribute
     * emission, so this reset undoes a previous state's changes; without it, the button would stay
     * disabled after FORMATING ends.
     */
    private fun updateSDState(
        sdState: String?,
        usedRate: String,
    ) {
        binding.textTip.isVisible = false
        binding.sdcardUse.setRightText("-")
        binding.sdcardRecordStatus.isVisible = sdState == StorageInstruction.State.NORMAL.name
        binding.btnNext.run {
            isEnabled = true
            alpha = 1.0f
        }
        // Only the state string's exact enum name matches. An unknown value falls to the empty
        // else branch, keeping the reset defaults and the previous icon and status text.
        when (sdState) {
            StorageInstruction.State.NOT_EXIST.name -> {
                binding.iconSdcard.setImageResource(R.mipmap.ic_sdcard_disabled)
                binding.sdcardStatus.setRightText(R.string.text_nosdcard)
                binding.sdcardStatus.setRightTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        com.braradex.core.common.R.color.global_customize_fixed_color_orange,
                    ),
                )
                // Only the text is set here; textTip visibility stays as reset above.
                binding.textTip.setText(R.string.text_error_info)
            }
            StorageInstruction.State.ABNORMAL.name -> {
                binding.iconSdcard.setImageResource(R.mipmap.ic_sdcard_disabled)
                binding.sdcardStatus.setRightText(R.string.settings_sdcard_error)
                binding.sdcardStatus.setRightTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        com.braradex.core.common.R.color.global_customize_fixed_color_orange,
                    ),
                )
                binding.textTip.isVisible = true
                binding.textTip.setText(R.string.settings_sdcard_error_message)
            }
            StorageInstruction.State.READ_ONLY.name -> {
                binding.iconSdcard.setImageResource(R.mipmap.ic_sdcard_disabled)
                binding.sdcardStatus.setRightText(R.string.sdcard_only_read_mode)
                binding.sdcardStatus.setRightTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        com.braradex.core.common.R.color.global_customize_fixed_color_orange,
                    ),
                )
                binding.textTip.isVisible = true
                binding.textTip.setText(R.string.sdcard_text_tip)
            }
            // The button is disabled and dimmed to 0.4 so that no second format can be started
            // from this screen during formatting.
            StorageInstruction.State.FORMATING.name -> {
                binding.btnNext.run {
                    isEnabled = false
                    alpha = 0.4f
                }
                binding.iconSdcard.setImageResource(R.mipmap.ic_sdcard_disabled)
                binding.sdcardStatus.setRightText(R.string.state_formating)
                binding.sdcardStatus.setRightTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        com.braradex.core.common.R.color.global_customize_fixed_color_error,
                    ),
                )
                binding.textTip.setText(R.string.formating)
                binding.textTip.isVisible = true
            }
            // This is the only branch that shows the normal icon and the computed usage
            // percentage. All other states leave usage at "-".
            StorageInstruction.State.NORMAL.name -> {
                binding.iconSdcard.setImageResource(R.mipmap.ic_sdcard_normal)
                binding.sdcardStatus.setRightTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        com.braradex.core.ui.R.color.black90,
                    ),
                )
                binding.sdcardStatus.setRightText(R.string.normal)
                binding.sdcardUse.setRightText(usedRate)
            }
            else -> {}
        }
    }
}
