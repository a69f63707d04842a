/*
 * Adds tgRequest to AppCompatActivity and LatteViewModel receivers, both forwarding the same
 * continuation-taking action to RequestCommon.tgRequest and suspending until it yields a
 * LatteResult.
 */
package com.braradex.core.common.utils

import androidx.appcompat.app.AppCompatActivity
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.data.result.LatteResult
import com.braradex.core.data.utils.RequestCommon
import kotlinx.coroutines.CancellableContinuation

suspend fun <T> AppCompatActivity.tgRequest(action: (CancellableContinuation<LatteResult<T>>) -> Unit) : LatteResult<T> =
    RequestCommon.tgRequest(action)

suspend fun <T> LatteViewModel<*, *, *>.tgRequest(action: (CancellableContinuation<LatteResult<T>>) -> Unit) : LatteResult<T> =
    RequestCommon.tgRequest(action)
