/*
 * Helpers over LatteResult: a null-safe success test, also offered as a property, and a Flow
 * adapter that emits Loading first, then each value as Success, and any upstream failure as Error.
 */
@file:JvmName("LatteResultKt")

package com.braradex.core.data.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

fun <T> LatteResult<T>?.isSuccess(): Boolean {

	if (this == null)
		return false

	return this is LatteResult.Success<T> || this is LatteResult.SuccessNone
}

/**
 * Property form of isSuccess(), as some callers read it.
 */
val <T> LatteResult<T>?.isSuccess: Boolean
	/**
	 * JvmName avoids a JVM signature clash between this getter and the isSuccess() function.
	 */
	@JvmName("isSuccessful") get() = isSuccess()

fun <T> Flow<T>.asResult(): Flow<LatteResult<T>> {

	return this
		.map<T, LatteResult<T>> {
			LatteResult.Success(it)
		}
		.onStart {
			emit(LatteResult.Loading)
		}
		.catch {
			// catch ends the flow, so Error is the final emission.
			emit(
				LatteResult.Error(exception = it)
			)
		}
}
