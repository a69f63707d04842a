/*
 * Drives the SocketIoManager connection from the main thread: launch posts a stop and then, 3
 * seconds later, a start for the user, while destroy cancels every pending post on the handler
 * before posting a disconnect. url() picks the websocket address, preferring
 * personalizedServerUrl, then a stored preference, then CoreApiUrl.TG_WS.
 */
package com.brirolin.module.socket

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.base.toolkit.PreferenceUtil
import com.brirolin.core.backend.service.api.CoreApiUrl
import com.tg.appcommon.android.TGLog

object PersistentConnection {


    private val mainHandler = Handler(Looper.getMainLooper())

    // customize server url
    @JvmStatic
    var personalizedServerUrl: String = ""


    /**
     * launch connection service
     * do without exist check.
     */
    private fun startConnection(userId: Int) {
        SocketIoManager.launchService(
            GlobalApplicationContext.application(),
            userId,
            0,
            "",
            ""
        )
    }

    /**
     * stop connection service
     */
    private fun stopConnection() {
        SocketIoManager.destroyConnection(GlobalApplicationContext.application())
    }


    @JvmStatic
    fun destroy() {
        TGLog.i("_Persistent__Wrapper_", "[destroy] ")
        // Removes all queued runnables of mainHandler, including a delayed start from launch that
        // has not yet run.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.post {
            disconnectSocket()
        }
    }


    @JvmStatic
    fun launch(userId: Int) {
        TGLog.i("_Persistent__Wrapper_", "[launch] userId = $userId")


        // Both runnables go to the main looper, so the stop runs before the start; earlier posts
        // are not removed, so repeated calls each queue their own stop and start.
        mainHandler.post {
            stopConnection()
        }

        mainHandler.postDelayed({
            startConnection(userId)
        }, 3000L)

    }


    /**
     * websocket url: personalized url first, then the preset one, then the platform default
     */
    @JvmStatic
    fun url(): String {

        if (!TextUtils.isEmpty(personalizedServerUrl)) {
            TGLog.i("_Persistent__Wrapper_", "[url] use personalized-url = $personalizedServerUrl")
            return personalizedServerUrl
        }

        val defaultUrl = CoreApiUrl.TG_WS
        var preUrl = PreferenceUtil.getString(
            GlobalApplicationContext.application(),
            "pre_websocket_url"
        )
        if (TextUtils.isEmpty(preUrl)) {
            preUrl = defaultUrl
        }

        preUrl = preUrl.replace("https://", "wss://")
        preUrl = preUrl.replace("http://", "ws://")
        TGLog.i("_Persistent__Wrapper_", "[url] use platform-url = $preUrl")
        return preUrl
    }


    /**
     * disconnect this websocket
     */
    private fun disconnectSocket() {
        SocketIoManager.destroyConnection(GlobalApplicationContext.application())
    }
}
