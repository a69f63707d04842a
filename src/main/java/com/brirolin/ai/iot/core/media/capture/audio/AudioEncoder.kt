/*
 * Turns a given number of 16-bit PCM samples into encoded bytes.
 */
package com.brirolin.ai.iot.core.media.capture.audio

interface AudioEncoder {
    fun process(data: ShortArray, length: Int): ByteArray
}
