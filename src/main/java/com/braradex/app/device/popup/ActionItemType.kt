/*
 * Defines the five int action types allowed in ActionItem.type, so lint can flag other ints.
 */
package com.braradex.app.device.popup

import androidx.annotation.IntDef

@IntDef(
    ActionItemType.MESSAGE,
    ActionItemType.VIP,
    ActionItemType.IDENTIFICATION,
    ActionItemType.SHARE,
    ActionItemType.SETTINGS
)
/**
 * Source retention means the check runs only at build time, never at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ActionItemType {
    companion object {
        const val MESSAGE = 0

        const val VIP = 1

        const val IDENTIFICATION = 2

        const val SHARE = 3

        // 设置
        const val SETTINGS = 4
    }
}
