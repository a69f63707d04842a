/*
 * Builder for one request. Setters gather host, path, params and the authorization flag. A verb
 * then either enqueues on OkHttp with a main-thread callback or, through execute/observe, runs
 * synchronously. Both paths read the token once, pass it to request() for the header and to
 * toResponse() to decide whether a 401 concerns the current token. Every failure, from building
 * the URL to parsing the body, becomes an HttpResponse with code -1, so callers always get a
 * response and never an exception.
 */
package com.brirolin.core.backend.service.request

import android.os.Handler
import android.os.Looper
import com.brirolin.core.backend.service.api.CoreApiUrl
import com.brirolin.core.backend.service.http.CoreHttpClient
import com.brirolin.core.backend.service.http.HttpConfigurations
import io.reactivex.Observable
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * One request to the camera cloud: Http.build().path("v2/...").param(k, v).get { response -> }.
 * The host is CoreApiUrl.TG_API unless host() names another. GET and DELETE send the params as the
 * query string, POST/PUT/PATCH as a JSON object. Every request carries the app id, platform,
 * language and package name, and (unless ignoreAuthorization) the user's SDK token as
 * Authorization. Callbacks run on the main thread; post()/get() without a callback return an
 * Observable instead. A reply with code 401 to a request that carried the token tells
 * HttpConfigurations that the token was refused.
 */
class Http private constructor() {

    private var host: String? = null
    private var path: String = ""
    private var ignoreAuthorization = false
    private val params = LinkedHashMap<String, Any?>()

    fun host(host: String): Http = apply { this.host = host }

    fun path(path: String): Http = apply { this.path = path }

    fun param(key: String, value: Any?): Http = apply { params[key] = value }

    /**
     * Null keys are skipped. A repeated key overwrites the value but keeps the position where it
     * was first inserted.
     */
    fun params(map: Map<out String?, Any?>): Http = apply { map.forEach { (k, v) -> if (k != null) params[k] = v } }

    fun ignoreAuthorization(ignore: Boolean): Http = apply { ignoreAuthorization = ignore }

    fun get(callback: (HttpResponse) -> Unit) = enqueue("GET", callback)
    fun post(callback: (HttpResponse) -> Unit) = enqueue("POST", callback)
    fun put(callback: (HttpResponse) -> Unit) = enqueue("PUT", callback)
    fun patch(callback: (HttpResponse) -> Unit) = enqueue("PATCH", callback)
    fun delete(callback: (HttpResponse) -> Unit) = enqueue("DELETE", callback)

    fun get(): Observable<HttpResponse> = observe("GET")
    fun post(): Observable<HttpResponse> = observe("POST")

    /** Sends the request on the calling thread and returns the cloud's answer. */
    fun execute(method: String): HttpResponse {
        val sentToken = tokenToSend()
        return try {
            CoreHttpClient.getOkHttpClient().newCall(request(method, sentToken)).execute().use { toResponse(it, sentToken) }
        } catch (e: Exception) {
            HttpResponse(-1, e.message ?: e.toString())
        }
    }

    private fun observe(method: String): Observable<HttpResponse> = Observable.fromCallable { execute(method) }

    private fun enqueue(method: String, callback: (HttpResponse) -> Unit) {
        val sentToken = tokenToSend()
        // Building can throw, e.g. when host and path don't form a valid URL; the error still
        // reaches the callback on the main thread.
        val request = try {
            request(method, sentToken)
        } catch (e: Exception) {
            deliver(callback, HttpResponse(-1, e.message ?: e.toString()))
            return
        }
        CoreHttpClient.getOkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver(callback, HttpResponse(-1, e.message ?: e.toString()))
            }

            override fun onResponse(call: Call, response: Response) {
                val resp = try {
                    response.use { toResponse(it, sentToken) }
                } catch (e: Exception) {
                    HttpResponse(-1, e.message ?: e.toString())
                }
                deliver(callback, resp)
            }
        })
    }

    private fun tokenToSend(): String =
        if (ignoreAuthorization) "" else HttpConfigurations.getInstance().userToken

    private fun request(method: String, token: String): Request {
        val base = host ?: CoreApiUrl.TG_API
        // A host ending in '/' and a path starting with '/' still join with exactly one slash.
        val url = (base.trimEnd('/') + "/" + path.trimStart('/')).toHttpUrl()
        val config = HttpConfigurations.getInstance()
        val builder = Request.Builder()
            .header("X-Tg-App-Id", config.appId)
            .header("X-Tg-Platform", "android")
            .header("X-Tg-Language", config.language)
            .header("X-Tg-Package", config.packageName)
        if (token.isNotEmpty()) builder.header("Authorization", token)
        if (method == "GET" || method == "DELETE") {
            val withQuery = url.newBuilder()
            // Null values are left out of the query string; every other value is sent as its
            // toString().
            params.forEach { (k, v) -> if (v != null) withQuery.addQueryParameter(k, v.toString()) }
            builder.url(withQuery.build()).method(method, null)
        } else {
            // Gson serializes the whole map, so lists and numbers keep their JSON types, and by
            // default it leaves entries with null values out.
            val body = HttpResponse.GSON.toJson(params).toRequestBody(JSON)
            builder.url(url).method(method, body)
        }
        return builder.build()
    }

    private fun toResponse(response: Response, sentToken: String): HttpResponse {
        val text = response.body?.string()
        val parsed = try {
            if (text.isNullOrEmpty()) null else HttpResponse.GSON.fromJson(text, HttpResponse::class.java)
        } catch (e: Exception) {
            null
        }
        // An envelope without a code counts as unparsed. An HTTP error keeps its status as the
        // code, while a 2xx body that isn't an envelope becomes -1. E.g. a bare 401 page gives
        // code 401 and so also counts as a refused token.
        val resp = parsed?.takeIf { it.code != null }
            ?: HttpResponse(if (response.isSuccessful) -1 else response.code, "http ${response.code}")
        // Only a request that carried the token still in use reports a refusal, so an answer to an
        // older or dropped token can't clear a newer one.
        if (resp.code == HttpResponse.TOKEN_INVALID && sentToken.isNotEmpty()
            && sentToken == HttpConfigurations.getInstance().userToken
        ) {
            HttpConfigurations.getInstance().notifyTokenRejected()
        }
        return resp
    }

    private fun deliver(callback: (HttpResponse) -> Unit, response: HttpResponse) {
        // Always posted, even when called from the main thread, so callbacks never run inside the
        // caller's own stack.
        MAIN.post { callback(response) }
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val MAIN by lazy { Handler(Looper.getMainLooper()) }

        /**
         * build() and create() both return a new, empty Http.
         */
        @JvmStatic
        fun build(): Http = Http()

        @JvmStatic
        fun create(): Http = Http()
    }
}
