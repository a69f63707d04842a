/*
 * Declares a single no-argument initialize entry point for implementations to provide.
 */
package com.braradex.core.common.platform

interface TgServiceProxy {
    fun initialize()
}
