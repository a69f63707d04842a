/*
 * Throttles flow values by elapsed time, and collects StateFlows in coroutine scopes bound to a
 * lifecycle.
 */
package com.braradex.core.common.ktx

import android.os.SystemClock

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Drops values emitted less than [thresholdMillis] after the last passed value.
 */
fun <T> Flow<T>.throttle(thresholdMillis: Long = 500L) = flow {
    var lastTime = 0L
    collect {
        val currentTime = SystemClock.elapsedRealtime()
        // With the 500 ms default, values at 1000, 1300 and 1600 ms give 1000 and 1600. The value
        // at 1300 is measured from 1000 and dropped, and dropped values never reset the clock.
        if (currentTime - lastTime >= thresholdMillis) {
            lastTime = currentTime
            emit(it)
        }
    }
}

fun <T> AppCompatActivity.observeFlow(flow: StateFlow<T>, observer: (T) -> Unit) {
    flow.onEach {
        observer.invoke(it)
    }.launchIn(lifecycleScope)
}

fun <T> Fragment.observeFlow(flow: StateFlow<T>, observer: (T) -> Unit) {
    flow.onEach {
        // viewLifecycleOwner exists only between onCreateView and onDestroyView, so call this
        // there; collection stops when the view is destroyed.
        observer.invoke(it)
    }.launchIn(viewLifecycleOwner.lifecycleScope)
}
