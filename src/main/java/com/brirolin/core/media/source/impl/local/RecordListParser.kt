package com.brirolin.core.media.source.impl.local

import com.tg.appcommon.android.Packet

/**
 * Reads the record list a device sends in one or more LISTEVENT replies: int channel, int total,
 * byte part index, byte end flag, byte count, byte reserved, then per record int start and int end
 * (seconds of the day), byte event, byte status and two reserved bytes.
 */
object RecordListParser {

    private const val HEADER_SIZE = 12
    private const val ENTRY_SIZE = 12

    /**
     * @param start seconds from the start of the day
     */
    data class RecordEntry(val start: Long, val end: Long, val event: Int)

    /**
     * Adds the records of one reply to [records].
     *
     * @return true when this reply was the last part of the list
     */
    @JvmStatic
    fun parse(date: String, data: ByteArray, records: MutableList<RecordEntry>): Boolean {
        if (data.size < HEADER_SIZE) {
            return true
        }
        val endFlag = data[9].toInt()
        val count = data[10].toInt() and 0xFF
        for (i in 0 until count) {
            val offset = HEADER_SIZE + i * ENTRY_SIZE
            if (offset + ENTRY_SIZE > data.size) break
            val start = Packet.byteArrayToInt_Little(data, offset).toLong()
            val end = Packet.byteArrayToInt_Little(data, offset + 4).toLong()
            val event = data[offset + 8].toInt() and 0xFF
            if (end > start) {
                records.add(RecordEntry(start, end, event))
            }
        }
        return endFlag == 1
    }
}
