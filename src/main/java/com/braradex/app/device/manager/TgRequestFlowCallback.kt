/*
 * Pushes each callback value into a producer's channel with trySend, which never suspends, so
 * values the channel rejects are dropped.
 */
package com.braradex.app.device.manager

import kotlinx.coroutines.channels.ProducerScope

internal  class TgRequestFlowCallback(
    private val scope: ProducerScope<Any>,
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        scope.trySend(value)
    }

}
