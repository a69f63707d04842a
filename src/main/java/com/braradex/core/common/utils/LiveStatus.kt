/*
 * Live playback state: an optional quality level, with sound muted by default.
 */
package com.braradex.core.common.utils

data class LiveStatus(
    val quality: Int? = null,
    val isMute: Boolean = true,
)
