/*
 * Stand-in for MavericksLifecycleAwareFlow.kt of com.airbnb.android:mavericks:2.7.0 (its class
 * MavericksLifecycleAwareFlowKt, which Mavericks' FlowExtensionsKt.collectLatest calls for every
 * MavericksView subscription: onEach, onAsync). The 2.7.0 version emits from a coroutine other
 * than the collector's, which kotlinx-coroutines 1.7 refuses ("Flow invariant is violated"), so
 * no view subscription ever delivered a state. Same contract, emitting from the collector:
 * values pass while the owner is started; when it starts again, the latest value is delivered.
 */
package com.airbnb.mvrx

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

fun <T : Any?> Flow<T>.flowWhenStarted(owner: LifecycleOwner): Flow<T> = flow {
    val started = MutableStateFlow(false)
    val observer = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            started.value = true
        }

        override fun onStop(owner: LifecycleOwner) {
            started.value = false
        }
    }
    owner.lifecycle.addObserver(observer)
    try {
        emitAll(combine(this@flowWhenStarted, started) { value, isStarted -> Pair(value, isStarted) }
            .filter { it.second }
            .map { it.first })
    } finally {
        owner.lifecycle.removeObserver(observer)
    }
}
