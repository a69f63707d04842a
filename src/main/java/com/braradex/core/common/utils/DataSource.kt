/*
 * Declares a source that exposes its values as a Kotlin Flow.
 */
package com.braradex.core.common.utils

import kotlinx.coroutines.flow.Flow

interface DataSource<T> {
    fun stream(): Flow<T>
}
