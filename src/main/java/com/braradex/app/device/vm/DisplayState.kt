/*
 * Source-only int constants for choosing card or list display, checked wherever an Int carries
 * this annotation.
 */
package com.braradex.app.device.vm

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
    DisplayState.CARD_VIEW,
    DisplayState.LIST_VIEW
)
@Retention(AnnotationRetention.SOURCE)
annotation class DisplayState {
    companion object {
        const val CARD_VIEW = 0
        const val LIST_VIEW = 1
    }
}
