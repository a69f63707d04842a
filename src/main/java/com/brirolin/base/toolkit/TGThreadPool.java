/*
 * Gives SDK code one cached pool of daemon worker threads, named in order of creation, and one
 * main-looper Handler made on first use. The UI-thread helpers share that handler:
 * executeOnUiThread runs the task inline when already on the main thread and posts it otherwise.
 */
package com.brirolin.base.toolkit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's shared worker pool and main-thread handler.
 */
public final class TGThreadPool {

    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "TGThreadPool-" + COUNT.incrementAndGet());
        // Daemon threads don't hold the process open once only they remain.
        t.setDaemon(true);
        return t;
    });
    private static Handler mainHandler;

    private TGThreadPool() {
    }

    /** Runs the task on a pool thread. */
    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /**
     * Synchronized so that concurrent first calls create a single Handler.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Runs the task on the main thread: at once when called there, otherwise posted. */
    public static void executeOnUiThread(Runnable runnable) {
        // Running inline keeps the task in step with the caller's own main-thread work, where a
        // posted task would wait for the current message to finish.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    public static void executeOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(runnable, delayMillis);
    }
}
