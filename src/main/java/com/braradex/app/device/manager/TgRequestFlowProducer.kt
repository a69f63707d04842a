/*
 * Runs action with a callback that feeds this channel, then suspends in awaitClose so the producer
 * stays open until it is closed.
 */
package com.braradex.app.device.manager

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend inline fun ProducerScope<Any>.tgRequestFlowProducer(action: ((Any) -> Unit) -> Unit) {
    action.invoke(TgRequestFlowCallback(this))
    awaitClose(
        TgRequestFlowCloseAction
    )
}
