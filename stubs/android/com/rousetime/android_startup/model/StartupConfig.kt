// Stand-in for android-startup (io.github.idisfkj:android-startup), which no reachable registry serves: the start-up's settings.
package com.rousetime.android_startup.model

class StartupConfig private constructor(val loggerLevel: LoggerLevel) {
    class Builder {
        private var loggerLevel = LoggerLevel.NONE

        fun setLoggerLevel(level: LoggerLevel) = apply { loggerLevel = level }

        fun build() = StartupConfig(loggerLevel)
    }
}
