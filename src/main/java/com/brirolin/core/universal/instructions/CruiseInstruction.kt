/*
 * Builds and parses the little-endian cruise-track messages. ability and all share query, which
 * sends a zeroed channel int and hands the raw reply to a parser that returns null for a short
 * reply. update, delete, select and auto build their payload in place and share sendRet, which
 * only maps the reply's success to a Ret. The channel bytes 0 to 3 are never written, so every
 * request targets channel 0. A track's type decides its layout: set and parseAll include the
 * 32-byte name block only for BY_INDEX.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet
import java.nio.charset.StandardCharsets

/**
 * The device's PTZ cruise tracks (little-endian structs, channel int first). A track is written
 * as: 32-byte name (BY_INDEX only), short index, short action, short point count, then one short
 * preset index per point.
 * - ability 1136 -> [ch][short type 1 BY_INDEX / 2 BY_INDEX_NO_NAME][short max tracks]
 * - set 1138: [ch][short type][short stay seconds] + one track, action 1 save / 2 delete
 * - select 1140: [ch][short index] (-1: the device's automatic cruise)
 * - all 1142 -> [ch][short type][short count][short stay][short active] + count tracks
 */
class CruiseInstruction(private val deviceFacade: DeviceFacade) {

    enum class TrackType(val value: Int) { BY_INDEX(1), BY_INDEX_NO_NAME(2) }

    data class Ability(val type: TrackType, val max: Int)

    data class Track(val type: TrackType, val index: Short, val psp: List<Int>, val name: String = "")

    data class CruiseTrackResp(val type: TrackType?, val stay: Int, val active: Int, val array: List<Track>?)

    /**
     * A reply shorter than 8 bytes yields null, which query reports as an illegal-size error. Any
     * type value other than 1 is read as BY_INDEX_NO_NAME (see typeOf).
     */
    fun ability(consumer: Consumer<Resp<Ability>>) = query(1136, consumer) { data ->
        if (data.size < 8) null else Ability(typeOf(Packet.byteArrayToShort_Little(data, 4)), Packet.byteArrayToShort_Little(data, 6).toInt())
    }

    fun all(consumer: Consumer<Resp<CruiseTrackResp>>) = query(1142, consumer) { data -> parseAll(data) }

    fun update(track: Track, stay: Int, consumer: Consumer<Ret>) = set(track, stay, SAVE, consumer)

    fun delete(track: Track, consumer: Consumer<Ret>) = set(track, 0, DELETE, consumer)

    fun auto(consumer: Consumer<Ret>) = select(AUTO, consumer)

    fun select(index: Int, consumer: Consumer<Ret>) {
        val data = ByteArray(6)
        // The index is cut to a short and written at offset 4, while bytes 0 to 3 stay zero as the
        // channel. auto passes -1 here, which the device takes as its automatic cruise.
        System.arraycopy(Packet.shortToByteArray_Little(index.toShort()), 0, data, 4, 2)
        sendRet(1140, data, consumer)
    }

    private fun set(track: Track, stay: Int, action: Int, consumer: Consumer<Ret>) {
        val nameLen = if (track.type == TrackType.BY_INDEX) NAME_LEN else 0
        // The size is 8 header bytes, the name block if any, three shorts and one short per point.
        // A BY_INDEX track with 3 points takes 8 + 32 + 6 + 6 = 52 bytes; the same track as
        // BY_INDEX_NO_NAME takes 20.
        val data = ByteArray(8 + nameLen + 6 + track.psp.size * 2)
        System.arraycopy(Packet.shortToByteArray_Little(track.type.value.toShort()), 0, data, 4, 2)
        // stay is cut to a short; delete always passes 0.
        System.arraycopy(Packet.shortToByteArray_Little(stay.toShort()), 0, data, 6, 2)
        var at = 8
        if (nameLen > 0) {
            val name = track.name.toByteArray(StandardCharsets.UTF_8)
            // At most 31 name bytes are copied, so the last byte of the 32-byte block stays zero
            // and ends the name. Longer names are cut at that byte count.
            System.arraycopy(name, 0, data, at, minOf(name.size, NAME_LEN - 1))
            at += NAME_LEN
        }
        // Writes index, action, point count and then each preset index as consecutive shorts after
        // the name. This is the order parseAll reads back.
        for (v in listOf(track.index.toInt(), action, track.psp.size) + track.psp) {
            System.arraycopy(Packet.shortToByteArray_Little(v.toShort()), 0, data, at, 2)
            at += 2
        }
        sendRet(1138, data, consumer)
    }

    private fun sendRet(id: Int, data: ByteArray, consumer: Consumer<Ret>) {
        if (!deviceFacade.connected()) {
            consumer.accept(Ret.error(-1, "device not connected"))
            return
        }
        deviceFacade.instruct.create(id).data(data).send { resp ->
            if (resp.success) consumer.accept(Ret.success())
            else consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
        }
    }

    private fun <T> query(id: Int, consumer: Consumer<Resp<T>>, parse: (ByteArray) -> T?) {
        if (!deviceFacade.connected()) {
            consumer.accept(Resp.error(-1, "device not connected"))
            return
        }
        deviceFacade.instruct.create(id).data(Packet.intToByteArray_Little(0)).send { resp ->
            if (!resp.success) {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            } else {
                // A null payload and a parser returning null both end as the same illegal-size
                // error, so consumers can't tell them apart.
                val value = (resp.data as ByteArray?)?.let(parse)
                if (value != null) consumer.accept(Resp.success(value))
                else consumer.accept(Resp.error(-1, "device response with illegal size"))
            }
        }
    }

    companion object {
        private const val SAVE = 1
        private const val DELETE = 2
        private const val AUTO = -1
        private const val NAME_LEN = 32

        /**
         * Only 1 maps to BY_INDEX. Every other value, including unknown ones, falls to
         * BY_INDEX_NO_NAME, so parsing then expects no name block.
         */
        private fun typeOf(value: Short) =
            if (value.toInt() == TrackType.BY_INDEX.value) TrackType.BY_INDEX else TrackType.BY_INDEX_NO_NAME

        private fun parseAll(data: ByteArray): CruiseTrackResp? {
            // 12 bytes cover channel, type, count, stay and active; anything shorter gives null.
            if (data.size < 12) return null
            val type = typeOf(Packet.byteArrayToShort_Little(data, 4))
            val count = Packet.byteArrayToShort_Little(data, 6).toInt()
            val stay = Packet.byteArrayToShort_Little(data, 8).toInt()
            val active = Packet.byteArrayToShort_Little(data, 10).toInt()
            val nameLen = if (type == TrackType.BY_INDEX) NAME_LEN else 0
            val tracks = ArrayList<Track>()
            var at = 12
            // A truncated reply keeps the tracks read so far.
            while (tracks.size < count && at + nameLen + 6 <= data.size) {
                var end = at
                // The name ends at the first zero byte or after 32 bytes. For BY_INDEX_NO_NAME
                // nameLen is 0, so the name is empty.
                while (end < at + nameLen && data[end] != 0.toByte()) end++
                val name = String(data, at, end - at, StandardCharsets.UTF_8)
                at += nameLen
                val index = Packet.byteArrayToShort_Little(data, at)
                // The short at at + 2 is the action field of the write layout and is skipped here;
                // at + 4 holds the point count.
                val points = Packet.byteArrayToShort_Little(data, at + 4).toInt()
                at += 6
                // If the listed points run past the reply, this track is dropped and parsing ends,
                // keeping the tracks before it.
                if (at + points * 2 > data.size) break
                val psp = (0 until points).map { Packet.byteArrayToShort_Little(data, at + it * 2).toInt() }
                at += points * 2
                tracks.add(Track(type, index, psp, name))
            }
            return CruiseTrackResp(type, stay, active, tracks)
        }
    }
}
