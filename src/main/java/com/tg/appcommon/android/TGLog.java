package com.tg.appcommon.android;

import android.content.Context;
import android.util.Log;

import com.brirolin.module.log.XLogProxy;

/**
 * The SDK's logging: every line goes to logcat and, once init has run, to the day's log file that
 * XLogProxy keeps (and exports for troubleshooting). setLogLevel sets the lowest level written to
 * the file: 1 writes everything (verbose), 3 writes info and above.
 */
public final class TGLog {

    private static final int DEBUG = 2, INFO = 3, WARN = 4, ERROR = 5;
    private static volatile int fileLevel = INFO;
    private static volatile boolean debug;

    private TGLog() {
    }

    public static void init(Context context) {
        XLogProxy.init(context);
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void setLogLevel(Context context, int level) {
        fileLevel = level;
    }

    /** A debug line under the SDK's default tag. */
    public static void d(String msg) {
        d("TGLog", msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        write(DEBUG, "D", tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write(INFO, "I", tag, msg);
    }

    /** Info with a String.format pattern and its arguments. */
    public static void i(String tag, String format, Object... args) {
        i(tag, String.format(format, args));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        write(WARN, "W", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write(ERROR, "E", tag, msg);
    }

    private static void write(int level, String mark, String tag, String msg) {
        if (level >= fileLevel || debug) {
            XLogProxy.append(mark, tag, msg);
        }
    }
}
