/*
 * Copies hosts from Environment.current into CoreApiUrl: configureDefaultHost sets the API,
 * configureHub sets the websocket and log hosts. Each must run after Environment.configure for a
 * new choice to apply. requireRemoteConfiguration sends a GET without a token. On success it
 * stores a non-empty websocket url in preferences and puts a non-empty log url straight into
 * CoreApiUrl. Failed or unparsable answers change nothing.
 */
package com.brirolin.core.backend.service.ep

import android.text.TextUtils
import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.base.toolkit.PreferenceUtil
import com.brirolin.core.backend.service.api.CoreApiUrl
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.google.gson.annotations.SerializedName
import com.tg.appcommon.android.TGLog

/**
 * Points CoreApiUrl at the hosts of the configured Environment, and takes the hosts the cloud hands
 * out at run time (remote configuration, GET v2/app/config).
 */
object EnvironmentProxy {

    private const val TAG = "EnvironmentProxy_"

    /** Key under which the websocket url from the remote configuration is kept (read by PersistentConnection). */
    const val PREF_WEBSOCKET_URL = "pre_websocket_url"

    internal data class RemoteConfiguration(
        @SerializedName("ws_url") var wsUrl: String? = "",
        @SerializedName("log_url") var logUrl: String? = ""
    )

    /** The HTTP API host of the current environment. */
    @JvmStatic
    fun configureDefaultHost() {
        CoreApiUrl.TG_API = Environment.current.api
        TGLog.i(TAG, "[configureDefaultHost] ${CoreApiUrl.TG_API}")
    }

    /** The persistent-connection hub and the log collector of the current environment. */
    @JvmStatic
    fun configureHub() {
        CoreApiUrl.TG_WS = Environment.current.ws
        CoreApiUrl.TG_UPLOAD_LOG = Environment.current.log
        TGLog.i(TAG, "[configureHub] ws = ${CoreApiUrl.TG_WS}, log = ${CoreApiUrl.TG_UPLOAD_LOG}")
    }

    /** Asks the cloud for the hosts it currently hands out; the ones it names replace the defaults. */
    @JvmStatic
    fun requireRemoteConfiguration() {
        // No token is sent, so the call works before configure() or without it.
        Http.build().path("v2/app/config").ignoreAuthorization(true).get { onRemoteConfiguration(it) }
    }

    private fun onRemoteConfiguration(response: HttpResponse) {
        if (!response.isSuccess) {
            TGLog.i(TAG, "[requireRemoteConfiguration] ${response.code}, ${response.message}")
            return
        }
        val config = response.parse(RemoteConfiguration::class.java) ?: return
        TGLog.i(TAG, "[requireRemoteConfiguration] $config")
        // The websocket url goes to preferences, not CoreApiUrl.TG_WS, and nothing is stored while
        // the application context is null.
        config.wsUrl?.takeUnless { TextUtils.isEmpty(it) }?.let { url ->
            GlobalApplicationContext.application()?.let { PreferenceUtil.setString(it, PREF_WEBSOCKET_URL, url) }
        }
        // Replaces the value configureHub set; a later configureHub call restores the
        // environment's own host.
        config.logUrl?.takeUnless { TextUtils.isEmpty(it) }?.let { CoreApiUrl.TG_UPLOAD_LOG = it }
    }
}
