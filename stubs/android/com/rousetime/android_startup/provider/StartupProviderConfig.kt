// Stand-in for android-startup (io.github.idisfkj:android-startup), which no reachable registry serves: gives the start-up's settings.
package com.rousetime.android_startup.provider

import com.rousetime.android_startup.model.StartupConfig

interface StartupProviderConfig {
    fun getConfig(): StartupConfig
}
