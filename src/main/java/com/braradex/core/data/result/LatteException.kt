/*
 * Exception that carries an integer code beside its message, which defaults to empty.
 */
package com.braradex.core.data.result

class LatteException(val code: Int, message: String? = "") : Exception(message)
