/*
 * Accumulates incoming PCM samples and hands them back in whole blocks of sampleRate / 100
 * samples, leaving any remainder buffered for the next call.
 */
package com.tg.audio

/**
 * 存储和缓存操作
 */
class AudioQueue(var sampleRate: Int = 8000) {

    private val buffer = mutableListOf<Short>()

    private var BUFFER_SIZE = 80

    fun clear() {
        buffer.clear()
    }

    fun destroy() {
        buffer.clear()
    }

    fun processBuffer(
        inputData: ShortArray,
    ): ShortArray {

        // 输入为空时直接返回空数组
        if (inputData.isEmpty()) {
            return ShortArray(0)
        }

        buffer.addAll(inputData.toMutableList())
        return read()
    }


    fun read(): ShortArray {
        BUFFER_SIZE = sampleRate / 100


        // Rounds down to full blocks: at 8000 Hz a block is 80, so 250 buffered samples return 240
        // and keep 10.
        val queueSize =
            (BUFFER_SIZE * (buffer.size / BUFFER_SIZE))

        if (queueSize > 0) {
            val result = buffer.take(queueSize)
            buffer.subList(0, queueSize).clear()
            return result.toShortArray()
        } else {
            return ShortArray(0)
        }
    }

}
