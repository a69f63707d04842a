package com.brirolin.core.media.render

/**
 * Audio routing of a talk-back.
 */
enum class AudioMode {
    /** Speaker and microphone used as they are. */
    MODE_NORMAL,

    /** The voice-call path, with echo cancellation. */
    MODE_IN_COMMUNICATION
}
