/*
 * Exception that keeps a numeric response code alongside its message text.
 */
package com.braradex.core.network.core

internal class NetworkResponseError(val code: Int, message: String) : Exception(message)
