package com.braradex.core.data.result

sealed interface LatteResult<out T> {

	data class Success<out T>(val data: T) : LatteResult<T>

	/**
	 * Success with no payload; isSuccess treats it like Success.
	 */
	object SuccessNone : LatteResult<Nothing>

	/**
	 * Int.MIN_VALUE marks an error that carries no code.
	 */
	data class Error(
		val code: Int = Int.MIN_VALUE,
		val message: String = "",
		val exception: Throwable? = null
	) : LatteResult<Nothing>

	object Loading : LatteResult<Nothing>
}
