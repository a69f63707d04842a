/*
 * Static logging front end: each level method formats the message once and writes it to logcat,
 * then write uses fileLevel and the debug flag to decide whether XLogProxy also gets it. init must
 * run before file output works; setDebug and setLogLevel act on the next line logged.
 */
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

    /**
     * Ordered so write can compare them numerically against fileLevel.
     */
    private static final int DEBUG = 2, INFO = 3, WARN = 4, ERROR = 5;
    /**
     * Default INFO: lines from i upward reach the file, and d lines reach it only with debug on.
     */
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
        // Passes no args, so a '%' in msg is kept as it is rather than read as a format pattern.
        d("TGLog", msg);
    }

    public static void d(String tag, String msg, Object... args) {
        String text = format(msg, args);
        Log.d(tag, text);
        write(DEBUG, "D", tag, text);
    }

    public static void i(String tag, String msg, Object... args) {
        String text = format(msg, args);
        Log.i(tag, text);
        write(INFO, "I", tag, text);
    }

    public static void w(String tag, String msg, Object... args) {
        String text = format(msg, args);
        Log.w(tag, text);
        write(WARN, "W", tag, text);
    }

    public static void e(String tag, String msg, Object... args) {
        String text = format(msg, args);
        Log.e(tag, text);
        write(ERROR, "E", tag, text);
    }

    /** msg as it is, or - with args - as a String.format pattern. */
    private static String format(String msg, Object... args) {
        // String.valueOf turns a null msg into "null" rather than failing.
        if (args == null || args.length == 0) return String.valueOf(msg);
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            // A pattern that does not fit its args still logs, with the args appended.
            return msg + " " + java.util.Arrays.toString(args);
        }
    }

    private static void write(int level, String mark, String tag, String msg) {
        // With fileLevel 3, w (4) is written and d (2) is not; debug on writes every level.
        if (level >= fileLevel || debug) {
            XLogProxy.append(mark, tag, msg);
        }
    }
}
