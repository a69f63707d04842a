/*
 * Supplies the startup library with a configuration whose only customization is DEBUG-level
 * logging, leaving all other builder settings at their defaults.
 */
package com.braradex.core.common.startup

import com.rousetime.android_startup.model.LoggerLevel
import com.rousetime.android_startup.model.StartupConfig
import com.rousetime.android_startup.provider.StartupProviderConfig

class AndroidStartupProviderConfig : StartupProviderConfig {
    override fun getConfig(): StartupConfig {
        return StartupConfig.Builder()
            .setLoggerLevel(LoggerLevel.DEBUG)
            .build()
    }
}
