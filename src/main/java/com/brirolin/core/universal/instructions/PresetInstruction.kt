/*
 * Builds and parses the little-endian preset-point messages. ability and all go through query,
 * which sends a zeroed channel int and lets a parser turn the reply into a value or null. update
 * and delete go through set, which writes one fixed-size record. The channel bytes are never
 * written, so requests target channel 0. Replies are read by the type field they carry, while the
 * type set writes comes from the point's name alone.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet
import java.nio.charset.StandardCharsets

/**
 * The device's PTZ preset points (little-endian structs, channel int first):
 * - ability 1144 -> [ch][short type 1 BY_INDEX / 2 BY_INDEX_NO_NAME][short max]
 * - all 1148 -> [ch][short type][short count], then per point [short index] and, for BY_INDEX, a
 *   32-byte name
 * - set 1146: [ch][short type][short action 1 save / 2 delete][short index][32-byte name]
 * Going to a point is PtzInstruction.turnTo.
 */
class PresetInstruction(private val deviceFacade: DeviceFacade) {

    enum class PresetType(val value: Int) { BY_INDEX(1), BY_INDEX_NO_NAME(2) }

    data class Ability(val type: PresetType, val max: Int)

    data class PresetPoint(val index: Short?, val name: String? = "")

    data class PresetPointResp(val type: PresetType?, val array: List<PresetPoint>?)

    /**
     * A reply under 8 bytes yields null, reported as an illegal size. Any type other than 1 reads
     * as BY_INDEX_NO_NAME.
     */
    fun ability(consumer: Consumer<Resp<Ability>>) = query(1144, consumer) { data ->
        if (data.size < 8) null else Ability(typeOf(Packet.byteArrayToShort_Little(data, 4)), Packet.byteArrayToShort_Little(data, 6).toInt())
    }

    fun all(consumer: Consumer<Resp<PresetPointResp>>) = query(1148, consumer) { data -> parseAll(data) }

    fun update(point: PresetPoint, consumer: Consumer<Ret>) = set(SAVE, point, consumer)

    fun delete(point: PresetPoint, consumer: Consumer<Ret>) = set(DELETE, point, consumer)

    private fun set(action: Int, point: PresetPoint, consumer: Consumer<Ret>) {
        if (!deviceFacade.connected()) {
            consumer.accept(Ret.error(-1, "device not connected"))
            return
        }
        // The type is chosen from the name, not from ability: a null or empty name sends
        // BY_INDEX_NO_NAME, any other name sends BY_INDEX.
        val type = if (point.name.isNullOrEmpty()) PresetType.BY_INDEX_NO_NAME else PresetType.BY_INDEX
        // The record is always 42 bytes, 10 header bytes plus the 32-byte name block, which is
        // sent even for BY_INDEX_NO_NAME.
        val data = ByteArray(10 + NAME_LEN)
        System.arraycopy(Packet.shortToByteArray_Little(type.value.toShort()), 0, data, 4, 2)
        System.arraycopy(Packet.shortToByteArray_Little(action.toShort()), 0, data, 6, 2)
        // A null index is sent as 0.
        System.arraycopy(Packet.shortToByteArray_Little(point.index ?: 0), 0, data, 8, 2)
        val name = (point.name ?: "").toByteArray(StandardCharsets.UTF_8)
        // At most 31 bytes are copied, so byte 41 stays zero and ends the name; a longer name is
        // cut at that byte count.
        System.arraycopy(name, 0, data, 10, minOf(name.size, NAME_LEN - 1))
        deviceFacade.instruct.create(1146).data(data).send { resp ->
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
                val value = (resp.data as ByteArray?)?.let(parse)
                if (value != null) consumer.accept(Resp.success(value))
                else consumer.accept(Resp.error(-1, "device response with illegal size"))
            }
        }
    }

    companion object {
        private const val SAVE = 1
        private const val DELETE = 2
        private const val NAME_LEN = 32

        private fun typeOf(value: Short) =
            if (value.toInt() == PresetType.BY_INDEX.value) PresetType.BY_INDEX else PresetType.BY_INDEX_NO_NAME

        private fun parseAll(data: ByteArray): PresetPointResp? {
            // 8 bytes cover channel, type and count; shorter replies yield null.
            if (data.size < 8) return null
            val type = typeOf(Packet.byteArrayToShort_Little(data, 4))
            val count = Packet.byteArrayToShort_Little(data, 6).toInt()
            // Each entry is a 2-byte index, plus the 32-byte name for BY_INDEX. That makes 34
            // bytes per point, so a BY_INDEX reply with 3 points needs 8 + 102 = 110 bytes.
            val entry = 2 + if (type == PresetType.BY_INDEX) NAME_LEN else 0
            val points = ArrayList<PresetPoint>()
            var at = 8
            // A truncated reply keeps the points read so far.
            while (points.size < count && at + entry <= data.size) {
                val index = Packet.byteArrayToShort_Little(data, at)
                val name = if (type == PresetType.BY_INDEX) {
                    var end = at + 2
                    // The name runs to the first zero byte or to the end of its 32-byte block. For
                    // BY_INDEX_NO_NAME every name is empty.
                    while (end < at + 2 + NAME_LEN && data[end] != 0.toByte()) end++
                    String(data, at + 2, end - at - 2, StandardCharsets.UTF_8)
                } else ""
                points.add(PresetPoint(index, name))
                at += entry
            }
            return PresetPointResp(type, points)
        }
    }
}
