/*
 * Buffers samples under a lock and returns them in whole 16 ms blocks, keeping the remainder;
 * empty input returns null, otherwise an array whose length is a block multiple, possibly zero.
 */
package com.tg.data.media

/**
 * 接收语音的缓存队列，按 16ms 分段输出
 */
class AudioDenoiseQueue(sampleRate: Int = 8000) {

    /**
     * Integer division: 8000 Hz gives 16 * 8 = 128 samples, 44100 Hz gives 16 * 44 = 704.
     */
    private var                BUFFER_SIZE = 16 * (sampleRate / 1000)
    private val                     buffer = mutableListOf<Short>()
    private val                       lock = Any()

    @Synchronized
    fun clear() {
        buffer.clear()
    }

    @Synchronized
    fun destroy() {
        buffer.clear()
    }


    @Synchronized
    fun processBuffer(inputData: ShortArray): ShortArray? {

        // 输入为空时直接返回 null
        if (inputData.isEmpty()) {
            return null
        }

        synchronized(lock) {
            buffer.addAll(inputData.toMutableList())
        }

        val readArray = read()

        val queueSize = (BUFFER_SIZE * ((readArray?.size ?: 0) / BUFFER_SIZE))

        val result = ShortArray(queueSize)
        // Copies each block of readArray to the same offset, so result holds those samples in
        // order; a null read makes queueSize 0 and result empty.
        for (idx in 0 until queueSize step BUFFER_SIZE) {
            val chunk = readArray?.copyOfRange(idx, idx + BUFFER_SIZE) ?: ShortArray(BUFFER_SIZE)
            // 每段写入音频数据
            System.arraycopy(
                chunk,
                0,
                result,
                idx,
                BUFFER_SIZE
            )
        }

        return result
    }


    fun read(): ShortArray? {
        return synchronized(lock) {
            val queueSize = (BUFFER_SIZE * (buffer.size / BUFFER_SIZE))
            if (queueSize > 0) {
                val result = buffer.take(queueSize)
                buffer.subList(0, queueSize).clear()
                result.toShortArray()
            } else {
                null
            }

        }
    }

}
