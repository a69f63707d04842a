/*
 * Shorthand that fetches the WindowManager system service from a context.
 */
package com.brirolin.ai.iot.core.media.capture.video

import android.content.Context
import android.view.WindowManager

internal fun wm(context: Context): WindowManager =
    context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
