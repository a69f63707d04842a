/*
 * Restarts the persistent socket service for a user: launch records the user id with CameraHub,
 * tears down any current connection on the main thread, and starts the service three seconds
 * later. destroy only tears down the connection. Both paths post to one main-looper Handler, so
 * the posted steps run in posting order.
 */
package com.brirolin.core.initialization

import android.os.Handler
import android.os.Looper
import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.module.camera.hub.CameraHub
import com.brirolin.module.socket.SocketIoManager
import com.tg.appcommon.android.TGLog

@Deprecated("请更新为新版SDK！")
object Socket {

    private const val TAG = "_Persistent__SocketConnection_"
    private const val LAUNCH_DELAY_MS = 3000L // 3S
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private fun startService(userId: Int) {
        SocketIoManager.launchService(
            GlobalApplicationContext.application(),
            userId,
            0,
            "",
            ""
        )
    }

    private fun destroyConnection() {
        SocketIoManager.destroyConnection(GlobalApplicationContext.application())
    }

    @JvmStatic
    fun destroy() {
        mainHandler.post { destroyConnection() }
    }

    @JvmStatic
    fun launch(userId: Int) {
        CameraHub.getInstance().setUserId(userId)
        TGLog.i(TAG, "[launch] userId = $userId")
        mainHandler.post {
            destroyConnection()
        }
        // The start runs about 3000 ms after the teardown posted just above, which the same
        // main-thread handler runs first.
        mainHandler.postDelayed({ startService(userId) }, LAUNCH_DELAY_MS)
    }
}
