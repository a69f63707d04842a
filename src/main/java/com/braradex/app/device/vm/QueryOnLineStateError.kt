/*
 * Extension that emits a single false into the Boolean flow when an error reaches it.
 */
package com.braradex.app.device.vm

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean>.queryOnLineStateError(error: Throwable)
{
    emit(false)
}
