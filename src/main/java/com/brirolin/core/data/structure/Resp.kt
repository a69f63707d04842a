/*
 * Wraps a result as either success with optional data or failure with a code and message; each
 * factory fills only its own fields.
 */
package com.brirolin.core.data.structure

data class Resp<T>(
    val success: Boolean,
    val code: Int? = 0,
    val message: String? = "",
    val data: T? = null,
) {

    companion object {
        fun <T> success(data: T?): Resp<T> {
            return Resp(success = true, data = data)
        }

        fun <T> error(code: Int, message: String): Resp<T> {
            return Resp(success = false, code = code, message = message)
        }
    }
}
