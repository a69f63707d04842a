/*
 * A DataSource that also accepts new values pushed in through post.
 */
package com.braradex.core.common.utils

interface MutableDataSource<T> : DataSource<T> {
    fun post(value: T)
}
