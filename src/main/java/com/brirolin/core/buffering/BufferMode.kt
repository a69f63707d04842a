package com.brirolin.core.buffering

/**
 * How a live player buffers video before showing it.
 */
enum class BufferMode {
    /** Frames are shown as they come. */
    OFF,

    /** Playing starts once the threshold's worth of frames is held. */
    FIXED,

    /** Like FIXED, and the held amount follows how unevenly the frames arrive. */
    AUTO
}
