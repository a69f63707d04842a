// Stand-in for android-startup (io.github.idisfkj:android-startup), which no reachable registry serves: the content provider that
// runs the start-up tasks when the app's process starts (before Application.onCreate). Its manifest entry names the
// tasks and the settings class in meta-data, in the library's form:
//   <provider android:name="com.rousetime.android_startup.provider.StartupProvider"
//       android:authorities="${applicationId}.android_startup" android:exported="false">
//     <meta-data android:name="<AndroidStartup class>" android:value="android.startup" />
//     <meta-data android:name="<StartupProviderConfig class>" android:value="android.startup.provider.config" />
//   </provider>
// Main-thread tasks run at once, the others on worker threads (waited for when they ask); no task declares others it
// depends on, so they run in the manifest's meta-data order as the Bundle gives it.
package com.rousetime.android_startup.provider

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import com.rousetime.android_startup.AndroidStartup
import com.rousetime.android_startup.model.LoggerLevel
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

open class StartupProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        val context = context ?: return false
        start(context, ComponentName(context, javaClass))
        return true
    }

    private fun start(context: Context, component: ComponentName) {
        val meta = context.packageManager.getProviderInfo(component, PackageManager.GET_META_DATA).metaData ?: return
        var level = LoggerLevel.NONE
        val startups = mutableListOf<AndroidStartup<*>>()
        for (key in meta.keySet()) {
            when (meta.getString(key)) {
                STARTUP -> startups += Class.forName(key).getDeclaredConstructor().newInstance() as AndroidStartup<*>
                PROVIDER_CONFIG -> level = (Class.forName(key).getDeclaredConstructor().newInstance() as StartupProviderConfig)
                    .getConfig().loggerLevel
            }
        }
        val waits = CountDownLatch(startups.count { !it.callCreateOnMainThread() && it.waitOnMainThread() })
        val executor by lazy { Executors.newCachedThreadPool() }
        val appContext = context.applicationContext ?: context
        for (startup in startups) {
            if (startup.callCreateOnMainThread()) {
                run(startup, appContext, level)
            } else {
                executor.execute {
                    try {
                        run(startup, appContext, level)
                    } finally {
                        if (startup.waitOnMainThread()) waits.countDown()
                    }
                }
            }
        }
        waits.await()
    }

    private fun run(startup: AndroidStartup<*>, context: Context, level: LoggerLevel) {
        val begin = SystemClock.elapsedRealtime()
        try {
            startup.create(context)
        } catch (e: RuntimeException) {
            if (level != LoggerLevel.NONE) Log.e(TAG, "${startup.javaClass.name} failed", e)
            throw e
        }
        if (level == LoggerLevel.DEBUG) {
            Log.d(TAG, "${startup.javaClass.name} created on ${Thread.currentThread().name} in ${SystemClock.elapsedRealtime() - begin} ms")
        }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        private const val TAG = "StartupTrack"
        const val STARTUP = "android.startup"
        const val PROVIDER_CONFIG = "android.startup.provider.config"
    }
}
