/*
 * Boots the SDK from a Configurations object: initialize stores the application globally, starts
 * logging, selects the backend environment, configures hosts, HTTP settings and CameraHub, then
 * installs crash and activity-lifecycle logging. Remote configuration is requested inside
 * initialize only when the user has agreed to the protocol. Uncaught exceptions go to
 * TGCoreUncaughtExceptionHandler before any previously installed handler. Activity start and stop
 * counts decide whether the app is logged as foreground or background.
 */
package com.brirolin.core.initialization

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.brirolin.ai.iot.core.media.capture.logging.Logging
import com.brirolin.ai.iot.core.media.capture.logging.MediaCaptureLogging
import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.core.backend.service.ep.Env
import com.brirolin.core.backend.service.ep.Environment
import com.brirolin.core.backend.service.ep.EnvironmentProxy
import com.brirolin.core.backend.service.http.HttpConfigurations
import com.brirolin.core.backend.service.interceptor.HttpLoggingInterceptor
import com.brirolin.core.trouble.shooting.logging.LiveTimeLogging
import com.brirolin.core.trouble.shooting.logging.RuntimeLogging
import com.brirolin.module.camera.hub.CameraHub
import com.tg.app.util.BizLogWrapper
import com.tg.appcommon.android.TGLog
import java.util.Locale

object TGCore {

    private const val TAG = "TGCore_"
    private const val UNKNOWN = "Unknown"

    /**
     * One shared instance that only logs; ending the thread or process is left to the handler that
     * was installed before.
     */
    private val uncaughtExceptionHandler = TGCoreUncaughtExceptionHandler()

    /**
     * Changed only by the onActivityStarted and onActivityStopped callbacks and never reset, so
     * only the difference between the two counts matters.
     */
    private var startedCount = 0
    private var stoppedCount = 0

    @JvmStatic
    @Synchronized
    fun initialize(configuration: Configurations) {
        // Set first, so the application is already available through GlobalApplicationContext when
        // the later steps run.
        GlobalApplicationContext.setApplication(configuration.application)

        TGLog.init(configuration.application)
        TGLog.i(TAG, "[initialize] VERSION = 2024.0727.1207.20775(release)")
        TGLog.i(TAG, "[initialize]   |__ SDK_INT = ${Build.VERSION.SDK_INT}")
        TGLog.i(TAG, "[initialize]   |__ SDK_RELEASE = ${Build.VERSION.RELEASE}")
        TGLog.i(TAG, "[initialize]   |__ LANGUAGE = ${Locale.getDefault().language}")
        TGLog.i(TAG, "[initialize]   |__ PRODUCT = ${Build.PRODUCT}")
        TGLog.i(TAG, "[initialize]     |__ MANUFACTURER = ${Build.MANUFACTURER}")
        TGLog.i(TAG, "[initialize]     |__ BRAND = ${Build.BRAND}")
        TGLog.i(TAG, "[initialize]     |__ MODEL = ${Build.MODEL}")
        TGLog.i(TAG, "[initialize] configuration = $configuration")

        // A null env falls through to the elvis branch and selects Env.PRODUCT, so each call
        // configures Environment exactly once.
        configuration.env?.let { env ->
            //自定义环境
            TGLog.i(TAG, "[initialize] use custom Environment = $env")
            Environment.configure(env)
        } ?: let {
            //默认设置为正式环境
            TGLog.i(TAG, "[initialize] use Environment PRODUCT as default")
            Environment.configure(Env.PRODUCT)
        }

        // Runs after Environment.configure, so host and hub setup see the environment chosen
        // above.
        EnvironmentProxy.configureDefaultHost()
        EnvironmentProxy.configureHub()

        HttpLoggingInterceptor.init(configuration.application)
        CameraHub.getInstance().initSDK(configuration.application)

        HttpConfigurations.getInstance().setGoogleChannel(configuration.googleChannel)
        // An empty package name is skipped rather than written, leaving whatever
        // HttpConfigurations already holds.
        if (!TextUtils.isEmpty(configuration.packageName)) {
            HttpConfigurations.getInstance().setPackageName(configuration.packageName)
        }
        HttpConfigurations.getInstance().setAppId(configuration.appId)
        HttpConfigurations.getInstance().setLanguage(configuration.language)

        RuntimeLogging.enableDebugMode(configuration.debugMode)

        // When userProtocolAgreed is false, no remote configuration is requested here;
        // initializeOnUserProtocolAgreed can request it later.
        if (configuration.userProtocolAgreed) initializeOnUserProtocolAgreed(configuration.application)
        BizLogWrapper.setInstance(LiveTimeLogging)
        registerUncaughtExceptionHandler()
        registerActivityLifecycleCallbacks(configuration.application)

        // Routes the media capture module's log calls into TGLog at the matching level for each of
        // d, e, i and w.
        MediaCaptureLogging.setImpl(object : Logging {
            override fun d(tag: String, message: String) {
                TGLog.d(tag, message)
            }

            override fun e(tag: String, message: String) {
                TGLog.e(tag, message)
            }

            override fun i(tag: String, message: String) {
                TGLog.i(tag, message)
            }

            override fun w(tag: String, message: String) {
                TGLog.w(tag, message)
            }
        })
    }

    @Deprecated("No need to invoke")
    @JvmStatic
    @Synchronized
    fun initializeOnUserProtocolAgreed(application: Application) {
        TGLog.i(TAG, "[initializeAfterProtocolAgreed] ")
        EnvironmentProxy.requireRemoteConfiguration()
    }

    @JvmStatic
    fun registerUncaughtExceptionHandler() {
        TGLog.i(TAG, "[registerUncaughtExceptionHandler] ")
        // Captured before replacement so the wrapper can still forward to it; it may be null.
        val originHandler = Thread.getDefaultUncaughtExceptionHandler()
        TGLog.i(TAG, "[registerUncaughtExceptionHandler] originHandler = $originHandler")
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            dispatchUncaughtException(originHandler, t, e)
        }
    }

    private fun dispatchUncaughtException(
        originHandler: Thread.UncaughtExceptionHandler?,
        thread: Thread,
        throwable: Throwable
    ) {
        // Logs through the SDK handler first, then forwards to the original handler; if there was
        // none, the exception is only logged.
        uncaughtExceptionHandler.uncaughtException(thread, throwable)
        originHandler?.uncaughtException(thread, throwable)
    }

    private fun registerActivityLifecycleCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                TGLog.i(TAG, "[ActivityLifecycleCallbacks][onActivityCreated] $activity")
            }

            override fun onActivityDestroyed(activity: Activity) {
                TGLog.i(TAG, "[ActivityLifecycleCallbacks][onActivityDestroyed] $activity")
            }

            override fun onActivityPaused(activity: Activity) {
                TGLog.i(TAG, "[ActivityLifecycleCallbacks][onActivityPaused] $activity")
            }

            override fun onActivityResumed(activity: Activity) {
                TGLog.i(TAG, "[ActivityLifecycleCallbacks][onActivityResumed] $activity")
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                TGLog.i(TAG, "[ActivityLifecycleCallbacks][onActivitySaveInstanceState] $activity")
            }

            override fun onActivityStarted(activity: Activity) {
                startedCount++
                TGLog.i(TAG, "[ActivityLifecycleCallbacks][onActivityStarted] $activity")
                logAppState()
            }

            override fun onActivityStopped(activity: Activity) {
                stoppedCount++
                TGLog.i(TAG, "[ActivityLifecycleCallbacks][onActivityStopped] $activity")
                logAppState()
            }
        })
    }

    private fun logAppState() {
        // Example: after two starts and one stop, 1 >= 2 is false and FOREGROUND is logged; a
        // second stop gives 2 >= 2 and BACKGROUND is logged.
        if (stoppedCount >= startedCount) TGLog.i(TAG, "[checkApplicationStatus] APP-BACKGROUND")
        else TGLog.i(TAG, "[checkApplicationStatus] APP-FOREGROUND")
    }
}
