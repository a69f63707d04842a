/*
 * Log sink for the media-capture code. MediaCaptureLogging forwards each level to one of these.
 */
package com.brirolin.ai.iot.core.media.capture.logging

/** Where the media-capture code's log lines go (TGCore routes them to TGLog). */
interface Logging {
    fun d(tag: String, message: String)
    fun e(tag: String, message: String)
    fun i(tag: String, message: String)
    fun w(tag: String, message: String)
}
