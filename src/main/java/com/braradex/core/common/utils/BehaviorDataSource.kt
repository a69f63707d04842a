package com.braradex.core.common.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A replay of 1 keeps the last value for new collectors; defaultValue is never emitted here.
 */
open class BehaviorDataSource<T>(private val defaultValue: T? = null) : MutableDataSource<T> {
    private val mutableFlow = MutableSharedFlow<T>(1)

    // Last emitted value, or null if nothing was posted yet
    val currentValue: T?
        get() = mutableFlow.replayCache.firstOrNull()

    override fun stream(): Flow<T> = mutableFlow

    override fun post(value: T) {
        // tryEmit always succeeds with a replay buffer and no collectors lagging.
        mutableFlow.tryEmit(value)
    }
}
