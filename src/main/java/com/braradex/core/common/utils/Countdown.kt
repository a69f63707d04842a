/*
 * Runs timers as coroutine flows tied to a ViewModel, Activity or Fragment scope, passing each
 * tick to a suspend callback and returning the launched Job. The start value reaches the callback
 * at once, and each later value only after a delay of one interval.
 */
package com.braradex.core.common.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

fun MavericksViewModel<*>.countdown(
    duration: Long,
    interval: Long = 1000L,
    downEnd: Long = 0L,
    onCountdown: suspend (Long) -> Unit
) = flow {
    // The loop starts one interval below duration, since onStart already delivers duration itself.
    // For example, 3000, 1000 and 0 give 3000, 2000, 1000 and 0, one second apart. If duration
    // minus interval is below downEnd, only duration is delivered.
    for (millis in (duration - interval) downTo (downEnd) step (interval)) {
        emit(millis)
    }
}.onEach { delay(interval) }
    .onStart { emit(duration) }
    .map { onCountdown(it) }
    .launchIn(viewModelScope)

fun MavericksViewModel<*>.countUp(
    duration: Long,
    interval: Long = 1000L,
    maxDuration: Long = 0L,
    onCountdown: suspend (Long, Long) -> Unit
) = flow {
    // With the default maxDuration of 0 and a duration of 0 or more, the range is empty, so only
    // duration is delivered.
    for (millis in (duration + interval) .. maxDuration step interval) {
        emit(millis)
    }
}.onEach { delay(interval) }
    .onStart { emit(duration) }
    .map { onCountdown(it, maxDuration) }
    .launchIn(viewModelScope)

/**
 * Uses the fragment's own lifecycleScope, not viewLifecycleOwner as Fragment.countdown does.
 */
fun Fragment.countUp(
    duration: Long,
    interval: Long = 1000L,
    maxDuration: Long = 0L,
    onCountdown: suspend (Long, Long) -> Unit
) = flow {
    for (millis in (duration + interval) .. maxDuration step interval) {
        emit(millis)
    }
}.onEach { delay(interval) }
    .onStart { emit(duration) }
    .map { onCountdown(it, maxDuration) }
    .launchIn(lifecycleScope)

fun AppCompatActivity.countdown(
    duration: Long,
    interval: Long = 1000L,
    downEnd: Long = 0L,
    onCountdown: suspend (Long) -> Unit
) = flow {
    for (millis in (duration - interval) downTo (downEnd) step (interval)) {
        emit(millis)
    }
}.onEach { delay(interval) }
    .onStart { emit(duration) }
    .map { onCountdown(it) }
    .launchIn(lifecycleScope)

fun Fragment.countdown(
    duration: Long,
    interval: Long = 1000L,
    downEnd: Long = 0L,
    onCountdown: suspend (Long) -> Unit
) = flow {
    // viewLifecycleOwner needs the fragment's view to exist when this is called, and the Job ends
    // when that view is destroyed.
    for (millis in (duration - interval) downTo (downEnd) step (interval)) {
        emit(millis)
    }
}.onEach { delay(interval) }
    .onStart { emit(duration) }
    .map { onCountdown(it) }
    .launchIn(viewLifecycleOwner.lifecycleScope)
