/*
 * Names the two dispatchers that the Dispatcher qualifier can select.
 */
package com.braradex.core.common.dispatcher

enum class LatteDispatchers {
    IO, MAIN
}
