package com.brirolin.core.data.structure

/**
 * The outcome of a call that returns no data: success, or an error code with its message.
 */
data class Ret(
    val success: Boolean,
    val code: Int = 0,
    val message: String = ""
) {
    companion object {
        @JvmStatic
        fun success(): Ret = Ret(true)

        @JvmStatic
        fun error(code: Int, message: String): Ret = Ret(false, code, message)
    }
}
