/*
 * Holds the user's SDK token for the process and ties it to HttpConfigurations, which Http reads
 * for the Authorization header. configure() writes the token there at once, so the verifying GET
 * v2/user already carries it. Only when the answer names a positive user id does getToken() return
 * the token and the persistent connection start. The verifying field keeps out-of-order answers
 * from taking effect. The init block registers onTokenRejected, so any reply with code 401 to a
 * request sent with the current token clears it and notifies the observers.
 */
package com.brirolin.core.access.token

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.functions.Observer
import com.brirolin.core.backend.service.http.HttpConfigurations
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.builtin.account.UserInfo
import com.brirolin.core.data.structure.Resp
import com.brirolin.module.socket.PersistentConnection
import com.tg.appcommon.android.TGLog

/**
 * The user's SDK token (issued by the camera cloud, e.g. handed on by the app's own server at
 * login). configure() has the cloud check it (GET v2/user) and, once accepted, every SDK request
 * carries it. Whenever the cloud refuses the token - at configure or on any later request, e.g.
 * after the account logged in elsewhere - it is dropped and the verification-failed observers are
 * told, on the main thread.
 */
object Authentication {

    private const val TAG = "Authentication_"

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * LinkedHashSet ignores an observer that is already present and notifies in the order
     * observers were added.
     */
    private val verificationFailedObservers = LinkedHashSet<Observer>()

    @Volatile
    private var token: AccessToken? = null

    /** The token the last configure() is verifying; answers for any other are dropped. */
    @Volatile
    private var verifying: String? = null

    init {
        HttpConfigurations.getInstance().setOnTokenRejected { onTokenRejected() }
    }

    /** Sets the token and has the cloud verify it; consumer gets the accepted token or the error. */
    @JvmStatic
    fun configure(accessToken: String, consumer: Consumer<Resp<AccessToken>>) {
        TGLog.i(TAG, "[configure] token = ${if (accessToken.isEmpty()) "" else "***"}")
        // Cleared first so that getToken() returns null while the new token is pending, never the
        // earlier accepted one.
        token = null
        verifying = accessToken
        HttpConfigurations.getInstance().setUserToken(accessToken)
        // The empty token was still stored above, so later requests go out with no Authorization
        // header.
        if (accessToken.isEmpty()) {
            consumer.accept(Resp.error(-1, "empty access token"))
            return
        }
        Http.build().path("v2/user").get { onVerified(accessToken, consumer, it) }
    }

    private fun onVerified(accessToken: String, consumer: Consumer<Resp<AccessToken>>, response: HttpResponse) {
        // A configure() or clear() that came later has replaced this token: drop the answer.
        if (verifying != accessToken) {
            consumer.accept(Resp.error(-1, "token replaced"))
            return
        }
        // A success whose data won't parse or whose id isn't positive falls to the parse-error
        // branch; a refused request keeps the cloud's code and message.
        val user = if (response.isSuccess) response.parse(UserInfo::class.java) else null
        val id = user?.id
        if (id != null && id > 0) {
            val accepted = AccessToken(id, accessToken)
            token = accepted
            TGLog.i(TAG, "[configure] accepted, user id = $id")
            PersistentConnection.launch(id)
            consumer.accept(Resp.success(accepted))
        } else if (response.isSuccess) {
            consumer.accept(Resp.error(-1, "error while parse"))
        } else {
            TGLog.i(TAG, "[configure] refused: ${response.code}, ${response.message}")
            consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
        }
    }

    /** The token the cloud accepted, or null. */
    @JvmStatic
    fun getToken(): AccessToken? = token

    /** Forgets the token (sign-out). */
    @JvmStatic
    fun clear() {
        TGLog.i(TAG, "[clear]")
        token = null
        verifying = null
        HttpConfigurations.getInstance().setUserToken("")
        PersistentConnection.destroy()
    }

    @JvmStatic
    fun observeOnVerificationFailed(observer: Observer) {
        synchronized(verificationFailedObservers) { verificationFailedObservers.add(observer) }
    }

    @JvmStatic
    fun removeOnVerificationFailed(observer: Observer) {
        synchronized(verificationFailedObservers) { verificationFailedObservers.remove(observer) }
    }

    private fun onTokenRejected() {
        TGLog.i(TAG, "[onTokenRejected] the cloud refused the token")
        token = null
        HttpConfigurations.getInstance().setUserToken("")
        // The observers are copied under the lock, so adding or removing one during notification
        // can't disturb the loop. The post runs them on the main thread, whatever thread Http
        // reported the refusal on.
        val observers = synchronized(verificationFailedObservers) { verificationFailedObservers.toList() }
        mainHandler.post { observers.forEach { it.onChanged() } }
    }
}
