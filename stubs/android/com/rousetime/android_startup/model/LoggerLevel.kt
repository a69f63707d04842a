// Stand-in for android-startup (io.github.idisfkj:android-startup), which no reachable registry serves: how much the start-up logs.
package com.rousetime.android_startup.model

enum class LoggerLevel { NONE, ERROR, DEBUG }
