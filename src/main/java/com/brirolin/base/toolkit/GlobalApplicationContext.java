/*
 * Static holder: setApplication stores the Application, and any thread reads it back through
 * application(). The field is volatile, so the write is visible to all threads.
 */
package com.brirolin.base.toolkit;

import android.app.Application;

/**
 * Holds the Application the SDK was initialised with (TGCore.initialize), for code that has no
 * Context of its own.
 */
public final class GlobalApplicationContext {

    private static volatile Application application;

    private GlobalApplicationContext() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    /** The Application given to setApplication; null before the SDK is initialised. */
    public static Application application() {
        return application;
    }
}
