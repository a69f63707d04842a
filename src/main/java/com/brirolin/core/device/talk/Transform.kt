/*
 * Base for rewriting captured PCM: subclasses implement emit and hand results to output.
 */
package com.brirolin.core.device.talk

import androidx.core.util.Consumer

/**
 * 替换数据
 */
abstract class Transform {
    var consumer: Consumer<ByteArray>? = null

    fun output(pcmDataInput: ByteArray) {
        // Output is dropped while consumer is null.
        consumer?.accept(pcmDataInput)
    }

    abstract fun emit(pcmDataInput: ByteArray)
}
