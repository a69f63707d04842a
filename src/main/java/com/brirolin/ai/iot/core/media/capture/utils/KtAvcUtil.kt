package com.brirolin.ai.iot.core.media.capture.utils

/**
 * Takes the first 0x01 byte as the end of a start code and reads the NAL type from the low five
 * bits of the byte after it; type 5 is an IDR slice.
 */
fun ByteArray?.isH264IFrame(): Boolean {
    if (this?.isNotEmpty() == true) {
        var i = 0
        while (i < size) {
            // Looking for the 0x01 byte that ends the start code
            if (this[i].toInt().and(0xff) == 0x01) {
                // This is the beginning of a new NAL
                break
            }
            i++
        }
        if (i >= size) {
            i = -1
        }

        // A 0x01 at index 0 has no start code before it, so it counts as not found.
        if (i > 0 && i + 1 < size) {
            // We found a new NAL. Check for being I frame NAL
            if (this[i + 1].toInt().and(0x1F).toChar() == 0x5.toChar()) {
                // We found I frame
                return true
            }
        } else {
            return false
        }
    }
    return false
}

fun ByteArray?.isH264SPSFrame(): Boolean {
    if (this?.isNotEmpty() == true) {
        var i = 0
        while (i < size) {
            // Looking for the 0x01 byte that ends the start code
            if (this[i].toInt().and(0xff) == 0x01) {
                // This is the beginning of a new NAL
                break
            }
            i++
        }
        if (i >= size) {
            i = -1
        }

        // NAL type 7 is a sequence parameter set.
        if (i > 0 && i + 1 < size) {
            // We found a new NAL. Check for being SPS NAL
            if (this[i + 1].toInt().and(0x1F).toChar() == 0x7.toChar()) {
                // We found SPS frame
                return true
            }
        } else {
            return false
        }
    }
    return false
}

fun ByteArray?.h264FrameType(): String {
    if (this?.isNotEmpty() == true) {
        var i = 0
        while (i < size) {
            // Looking for the 0x01 byte that ends the start code
            if (this[i].toInt().and(0xff) == 0x01) {
                // This is the beginning of a new NAL
                break
            }
            i++
        }
        if (i >= size) {
            i = -1
        }

        if (i > 0 && i + 1 < size) {
            // We found a new NAL. Check its NAL unit type
            when (this[i + 1].toInt().and(0x1F).toChar()) {
                ((0x5).toChar()) -> return "I"
                ((0x7).toChar()) -> return "SPS"
                ((0x8).toChar()) -> return "PPS"
                ((0x1).toChar()) -> return "P or B"
                else -> return "Unknown (${this[i + 1].toInt().and(0x1F)})"
            }
        } else {
            return "Not a valid NAL start code"
        }
    }
    return "Not a valid H264 frame"
}


/**
 * Accepts only a four-byte start code 00 00 00 01 at the very start followed by an IDR NAL header,
 * so a three-byte start code returns false.
 */
fun ByteArray.isIFrame(): Boolean {
    return size >= 5 && this[0].toInt().toChar() == 0x0.toChar() && this[1].toInt().toChar() == 0x0.toChar() && this[2].toInt().toChar() == 0x0.toChar() && this[3].toInt().toChar() == 0x1.toChar() && this[4].toInt().and(
        0x1F).toChar() == 0x5.toChar()
}
