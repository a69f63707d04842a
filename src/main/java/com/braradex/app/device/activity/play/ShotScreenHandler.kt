/*
 * Forwards a finished screenshot file unchanged to the activity's showShotScreen for display.
 */
package com.braradex.app.device.activity.play

import java.io.File

/**
 * 截图完成后的结果处理器：把截图文件交由 [CameraPlayActivity.showShotScreen] 展示。
 */
internal class ShotScreenHandler(
    private val activity: CameraPlayActivity,
) : (File) -> Unit {
    override fun invoke(file: File) {
        activity.showShotScreen(file)
    }
}
