/*
 * Converts Resp and Ret outcomes into LatteResult, wrapping every failure in a LatteException with
 * the same code and message.
 */
package com.braradex.core.ai.utils

import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret

fun <T> Resp<T>.asResult(): LatteResult<T> {
    return if (success) {
        try {
            // A successful Resp with null data makes !! throw, and the catch turns that into error
            // -98.
            LatteResult.Success(data!!)
        } catch (e: Exception) {
            val error = LatteException(-98, "data error")
            LatteResult.Error(-98, "data error", error)
        }
    } else {
        // A missing code falls back to -99 and a missing message to an empty string.
        val error = LatteException(code ?: -99, message ?: "")
        LatteResult.Error(code ?: -99, message ?: "", error)
    }
}

fun Ret.asResult(): LatteResult<Unit> {
    return if (success) {
        LatteResult.SuccessNone
    } else {
        val error = LatteException(code, message)
        LatteResult.Error(code, message, error)
    }
}
