package com.braradex.core.common.utils

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A replay of 1 keeps the last value for new collectors; defaultValue is never emitted here.
 */
open class BehaviorDataSource<T>(private val defaultValue: T? = null) : MutableDataSource<T> {
    private val mutableFlow = MutableSharedFlow<T>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // Last emitted value, or null if nothing was posted yet
    val currentValue: T?
        get() = mutableFlow.replayCache.firstOrNull()

    override fun stream(): Flow<T> = mutableFlow

    override fun post(value: T) {
        // tryEmit always succeeds: when collectors lag, the oldest buffered value is dropped.
        mutableFlow.tryEmit(value)
    }
}
