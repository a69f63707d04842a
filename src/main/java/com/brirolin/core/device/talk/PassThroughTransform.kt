/*
 * Forwards each captured PCM buffer unchanged to the transform's consumer.
 */
package com.brirolin.core.device.talk

class PassThroughTransform : Transform() {
    override fun emit(pcmDataInput: ByteArray) {
        output(pcmDataInput)
    }
}
