/*
 * Holds a device command or reply as an id plus an optional payload, and compares payloads by
 * their bytes rather than by array reference.
 */
package com.brirolin.core.device.facade

/**
 * 设备指令类
 *
 * @property id [com.tg.app.camera.AVIOCTRLDEFs] or [com.brirolin.module.ipc.constant.AvConstants]
 * @property data bytes stream
 */
data class Instruction(
    val id: Int,
    val data: ByteArray? = null
) {

    override fun toString(): String {
        return "Instruction -- id: $id , data.size = ${data?.size ?: 0}"
    }

    /**
     * Two instructions are equal when the ids match and the byte contents match. Two null payloads
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Instruction) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (!data.contentEquals(other.data)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Uses the content hash of the payload, and 0 for null, so it stays consistent with
        // equals.
        result = 31 * result + (data?.contentHashCode() ?: 0)
        return result
    }

}
