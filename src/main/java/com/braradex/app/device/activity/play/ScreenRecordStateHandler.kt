/*
 * Handles a recording result: reports combined success to the view model, updates the record
 * button, and shows a toast only for nonzero result codes.
 */
package com.braradex.app.device.activity.play

import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.device.R

/**
 * 录像回调的处理器：根据结果码与保存结果刷新录像按钮并提示用户。
 */
internal class ScreenRecordStateHandler(
    private val activity: CameraPlayActivity,
) : (Int, Boolean) -> Unit {
    override fun invoke(resultCode: Int, success: Boolean) {
        // Success needs both code 0 and true; for example (0, false) and (1, true) both send
        // false.
        activity.vm.sendScreenRecordState(resultCode == 0 && success)
        if (resultCode == 0) {
            activity.updateScreenRecordBtnState(success)
        } else {
            activity.updateScreenRecordBtnState(false)
            // 结果码 2 提示录像时间过短，其余按保存结果提示
            if (resultCode == 2) {
                ToastUtils.showShort(R.string.record_short_time)
            } else {
                ToastUtils.showShort(
                    if (success) R.string.record_save
                    else R.string.alert_sound_custom_save_failed
                )
            }
        }
    }
}
