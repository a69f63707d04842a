/*
 * Transforms a block of 16-bit PCM samples into a resulting sample array.
 */
package com.brirolin.ai.iot.core.media.capture.audio

interface AudioProcessor {
    fun process(data: ShortArray): ShortArray
}
