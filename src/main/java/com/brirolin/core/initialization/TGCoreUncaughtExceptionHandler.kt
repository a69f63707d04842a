/*
 * Logs an uncaught exception with its thread, full stack trace, device manufacturer, model, SDK
 * level and a fixed core version name. It only logs, and neither rethrows nor stops the thread,
 * leaving that to whichever handler TGCore calls after it.
 */
package com.brirolin.core.initialization

import android.util.Log
import com.tg.appcommon.android.TGLog

class TGCoreUncaughtExceptionHandler : Thread.UncaughtExceptionHandler {

    companion object {
        private const val TAG = "TGCore_Exception_"
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        TGLog.i(TAG, "Uncaught-Exception-Occur : $thread, $throwable")
        TGLog.i(TAG, "Exception-Stack : ${Log.getStackTraceString(throwable)}")
        TGLog.i(
            TAG,
            "  |__ PHONE_MODEL : ${android.os.Build.MANUFACTURER} ｜ ${android.os.Build.MODEL} ｜ ${android.os.Build.VERSION.SDK_INT}"
        )
        TGLog.i(TAG, "  |__ CORE_VERSION_NAME : 2024.0727.1207.20775")
    }
}
