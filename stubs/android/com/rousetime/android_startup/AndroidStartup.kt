// Stand-in for android-startup (io.github.idisfkj:android-startup), which no reachable registry serves: one start-up task.
// StartupProvider creates it from the manifest and calls create() on the main thread or on a worker thread.
package com.rousetime.android_startup

import android.content.Context

abstract class AndroidStartup<T> {
    abstract fun create(context: Context): T?

    /** true: create() runs on the main thread, while the provider starts; false: on a worker thread. */
    abstract fun callCreateOnMainThread(): Boolean

    /** For a worker-thread task: true holds the main thread until create() has returned. */
    abstract fun waitOnMainThread(): Boolean
}
