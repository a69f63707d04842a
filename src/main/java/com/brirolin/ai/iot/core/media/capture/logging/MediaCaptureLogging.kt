/*
 * Each call goes to the Logging set by setImpl, or to android.util.Log when none is set. Passing
 * null to setImpl brings back the fallback.
 */
package com.brirolin.ai.iot.core.media.capture.logging

import android.util.Log

/** The media-capture code's logger: forwards to the installed Logging, or to logcat before one is set. */
object MediaCaptureLogging : Logging {

    @Volatile
    private var impl: Logging? = null

    fun setImpl(logging: Logging?) {
        impl = logging
    }

    override fun d(tag: String, message: String) {
        // impl?.d gives Unit when impl is set, so the elvis branch runs only when impl is null.
        impl?.d(tag, message) ?: Log.d(tag, message)
    }

    override fun e(tag: String, message: String) {
        impl?.e(tag, message) ?: Log.e(tag, message)
    }

    override fun i(tag: String, message: String) {
        impl?.i(tag, message) ?: Log.i(tag, message)
    }

    override fun w(tag: String, message: String) {
        impl?.w(tag, message) ?: Log.w(tag, message)
    }
}
