/*
 * Runs as a startup task that initializes MMKV with the given context and returns that same
 * context as its result.
 */
package com.braradex.core.common.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.tencent.mmkv.MMKV

class LatteStartUp : AndroidStartup<Context>() {
    override fun create(context: Context): Context {
        MMKV.initialize(context)
        return context
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    /**
     * Returning false means the main thread is not made to wait for this task.
     */
    override fun waitOnMainThread(): Boolean {
        return false
    }
}
