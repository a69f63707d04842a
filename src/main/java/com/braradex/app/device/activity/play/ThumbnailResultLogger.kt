/*
 * Logs the Boolean outcome of a thumbnail save at error level and does nothing else.
 */
package com.braradex.app.device.activity.play

import com.blankj.utilcode.util.LogUtils

/**
 * 缩略图保存结果的日志处理器（仅打印保存结果）。
 */
internal object ThumbnailResultLogger : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        LogUtils.e("save Thumbnail result:: $success")
    }
}
