/*
 * Broadcasts posted values to current collectors, and nothing is replayed to collectors that
 * subscribe later.
 */
package com.braradex.core.common.utils

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

open class PublishDataSource<T>(bufferSize: Int = 10) : MutableDataSource<T> {
    /**
     * When the buffer is full the oldest value is dropped, so tryEmit never suspends or fails.
     */
    private val mutableFlow = MutableSharedFlow<T>(0, bufferSize, BufferOverflow.DROP_OLDEST)
    override fun stream(): Flow<T> {
        return mutableFlow
    }
    override fun post(value: T) {
        mutableFlow.tryEmit(value)
    }
}
