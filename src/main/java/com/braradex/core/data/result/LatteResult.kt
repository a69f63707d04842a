package com.braradex.core.data.result

sealed interface LatteResult<out T> {

	/**
	 * The payload of a Success; null for every other result, SuccessNone included.
	 */
	fun getSuccessOrNull(): T? = (this as? Success<T>)?.data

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
