/*
 * Logs a playback start time at error level, formatted from the raw Long through asTime.
 */
package com.braradex.app.device.activity.play

import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.utils.asTime

/**
 * 卡回放开始时间的日志处理器。
 */
internal object PlaybackStartTimeLogger : (Long) -> Unit {
    override fun invoke(time: Long) {
        LogUtils.e("卡回放开始时间：： " + time.asTime())
    }
}
