/*
 * Forwards business-event reports to one replaceable BizLogger held in a static field. Each static
 * upload method reads the current logger and calls it, or does nothing when none is set.
 */
package com.tg.app.util;

import java.util.HashMap;

/**
 * Business-event logging: the SDK reports named events through the BizLogger installed with
 * setInstance (TGCore installs the cloud uploader); without one they are dropped.
 */
public final class BizLogWrapper {

    public interface BizLogger {
        void uploadLog(HashMap<String, String> param);

        /** A fatal event. */
        void uploadLogE(String name, String detail);

        /** A normal event. */
        void uploadLogN(String name, String detail);
    }

    /**
     * Volatile so a logger set on one thread is seen by reporting threads; setInstance(null) turns
     * reporting off again.
     */
    private static volatile BizLogger instance;

    private BizLogWrapper() {
    }

    public static void setInstance(BizLogger logger) {
        instance = logger;
    }

    public static void uploadLog(HashMap<String, String> param) {
        // Read once into a local so a concurrent setInstance(null) between the check and the call
        // cannot cause a NullPointerException.
        BizLogger l = instance;
        if (l != null) l.uploadLog(param);
    }

    public static void uploadLogE(String name, String detail) {
        BizLogger l = instance;
        if (l != null) l.uploadLogE(name, detail);
    }

    public static void uploadLogN(String name, String detail) {
        BizLogger l = instance;
        if (l != null) l.uploadLogN(name, detail);
    }
}
