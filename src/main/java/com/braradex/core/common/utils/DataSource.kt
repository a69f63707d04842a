package com.braradex.core.common.utils

import kotlinx.coroutines.flow.Flow

interface DataSource<T> {
    /**
     * Values in the stream may be null.
     */
    fun stream(): Flow<T?>
}
