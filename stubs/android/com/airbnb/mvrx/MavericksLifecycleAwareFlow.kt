// Stand-in for one file of Mavericks 2.7.0 (com.airbnb.android:mavericks, served): its flowWhenStarted, which
// Mavericks' onEach/onAsync subscriptions go through. The library's version emits from inside a select clause of a
// flow {} builder; with kotlinx-coroutines 1.7 (this build's) that clause can run in the producer's coroutine and the
// emission throws "Flow invariant is violated", so every subscription died at its second state (fixed upstream in
// Mavericks 3.0.3, which this build's AndroidX set can't take). This class compiles over the extracted one: same
// behaviour, built on channelFlow, where sending from any coroutine is allowed.
package com.airbnb.mvrx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

private class Value<T>(val value: T)

/**
 * The values of this flow while the owner is at least STARTED; each time the owner starts, the latest value (if
 * any) is sent again - onEach's redelivery on start, which UniqueOnly subscriptions filter downstream. Ends when the
 * owner is destroyed or this flow ends.
 */
fun <T> Flow<T>.flowWhenStarted(owner: LifecycleOwner): Flow<T> = channelFlow {
    val started = Channel<Boolean>(Channel.CONFLATED)
    val observer = LifecycleEventObserver { source, _ ->
        val state = source.lifecycle.currentState
        if (state == Lifecycle.State.DESTROYED) started.close()
        else started.trySend(state.isAtLeast(Lifecycle.State.STARTED))
    }
    val values = Channel<Value<T>>()
    val source = launch {
        collect { values.send(Value(it)) }
        values.close()
    }
    owner.lifecycle.addObserver(observer)
    try {
        var isStarted = false
        var latest: Value<T>? = null
        var done = false
        while (!done) {
            select<Unit> {
                started.onReceiveCatching { r ->
                    if (r.isClosed) {
                        done = true
                    } else {
                        val wasStarted = isStarted
                        isStarted = r.getOrThrow()
                        val last = latest
                        if (isStarted && !wasStarted && last != null) send(last.value)
                    }
                }
                values.onReceiveCatching { r ->
                    if (r.isClosed) {
                        done = true
                    } else {
                        latest = r.getOrThrow()
                        if (isStarted) send(r.getOrThrow().value)
                    }
                }
            }
        }
    } finally {
        owner.lifecycle.removeObserver(observer)
        source.cancel()
    }
}
