package com.brirolin.core.media.source.impl.live

/**
 * A stream quality a camera offers.
 *
 * @property value the quality sent to the device (1 is the best)
 * @property label its name, such as "FHD", "HD" or "SD"
 */
data class LiveResolutions(
    val value: Int,
    val label: String,
)
