package com.braradex.core.common.ktx

import com.chad.library.adapter4.BaseQuickAdapter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun <T : Any> BaseQuickAdapter<T, *>.itemClicks(): Flow<Int> = callbackFlow {
    // trySend drops a click instead of suspending the UI callback when the flow cannot accept it.
    val listener = BaseQuickAdapter.OnItemClickListener<T> { _, _, position ->
        trySend(position)
    }
    setOnItemClickListener(listener)
    // Clears the listener when the collector cancels, so the adapter stops holding the channel.
    awaitClose { setOnItemClickListener(null) }
}
