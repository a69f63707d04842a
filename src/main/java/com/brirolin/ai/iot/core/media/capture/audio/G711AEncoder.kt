/*
 * Encodes 16-bit PCM samples to G.711 A-law through G711Code, giving one output byte per sample.
 */
package com.brirolin.ai.iot.core.media.capture.audio

import com.tg.data.media.G711Code

class G711AEncoder : AudioEncoder {
    override fun process(data: ShortArray, length: Int): ByteArray {
        val encoded = ByteArray(length)
        G711Code.G711aEncoder(data, encoded, length)
        return encoded
    }
}
