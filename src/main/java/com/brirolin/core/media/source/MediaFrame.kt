/*
 * Wraps one AVFrames value; End and Speed build empty frames flagged with isEnd or isSpeed.
 */
package com.brirolin.core.media.source

import com.tg.data.http.entity.AVFrames

data class MediaFrame(val data: AVFrames) {
    companion object {
        fun End(): MediaFrame {
            val frame = MediaFrame(AVFrames())
            frame.data.isEnd = true

            return frame
        }
        fun Speed(): MediaFrame {
            val frame = MediaFrame(AVFrames())
            frame.data.isSpeed = true

            return frame
        }
    }
}
