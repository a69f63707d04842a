package com.braradex.core.ui.ktx

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Taps on the title bar's left (back) button; the bar's listener is set while the flow is
 * collected and cleared when collection ends.
 */
fun TitleBar.onLeftClick(): Flow<Unit> = callbackFlow {
    setOnTitleBarListener(object : OnTitleBarListener {
        override fun onLeftClick(titleBar: TitleBar?) {
            trySend(Unit)
        }
    })
    awaitClose { setOnTitleBarListener(null) }
}
