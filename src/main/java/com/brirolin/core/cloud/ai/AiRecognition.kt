/*
 * Runs cloud recognition of an image URL for a device in two network steps. First it asks the
 * schedule endpoint for an AiServer (host list and access token). Then it builds the recognition
 * URL from the first host and posts device_id, object and url as JSON through OkHttp. The blocking
 * second request runs on TGThreadPool. Its response envelope is parsed with Gson, and its data is
 * parsed into Results. Failures go to the consumer as Resp.error, with -1 when no code is
 * available.
 */
package com.brirolin.core.cloud.ai

import android.text.TextUtils
import androidx.core.util.Consumer
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.brirolin.base.toolkit.TGThreadPool
import com.brirolin.core.backend.service.http.CoreHttpClient
import com.brirolin.core.backend.service.http.HttpConfigurations
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.tg.appcommon.android.TGLog
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object AiRecognition {
    /**
     * The response is handed to handleAiServerResponse, which turns it into a Resp for the
     * consumer.
     */
    private fun requestAiServer(deviceId: String, consumer: Consumer<Resp<AiServer>>) {
        Http.build()
            .path("/v2/schedule/ai-server-by-app")
            .param("device_id", deviceId)
            .post { httpResponse: HttpResponse -> handleAiServerResponse(consumer, httpResponse) }
    }

    /**
     * target defaults to empty, which is sent as an empty object field.
     */
    @JvmStatic
    fun recognize(deviceId: String,
                  url: String,
                  target: String = "",
                  consumer: Consumer<Resp<Results>>) {
        TGLog.i(
            "AiRecognition_",
            "[recognize] deviceId = $deviceId, url = $url, target = $target"
        )

        // Chains the steps: the AiServer result feeds handleAccessToken, which delivers the final
        // Results to the caller's consumer.
        requestAiServer(
            deviceId,
            Consumer {resp: Resp<AiServer> -> handleAccessToken(consumer, deviceId, target, url, resp) }
        )
    }

    private fun handleAiServerResponse(
        consumer: Consumer<Resp<AiServer>>,
        httpResponse: HttpResponse?
    ) {
        // A null response throws here. On failure a missing code becomes -1 and a missing message
        // becomes an empty string.
        if (httpResponse!!.isSuccess) {
            val aiServer = httpResponse.parse(AiServer::class.java)
            if (aiServer != null)
                consumer.accept(Resp.success(aiServer))
            else
                consumer.accept(Resp.error(-1, "error while parse"))
        } else {
            consumer.accept(
                Resp.error(
                    if (httpResponse!!.code != null) httpResponse.code!! else -1,
                    if (httpResponse!!.message != null) httpResponse.message!! else ""
                )
            )
        }
    }

    private fun handleAccessToken(consumer: Consumer<Resp<Results>>,
                                  deviceId: String,
                                  target: String,
                                  url: String,
                                  resp: Resp<AiServer>) {
        TGLog.i("AiRecognition_", "[recognize][requireAccessToken] $resp")
        if (resp.success) {
            val aiServer = resp.data
            if (aiServer != null) {
                // Null or empty hosts end the flow with "empty ai host". Only the first host is
                // used.
                if (aiServer.hosts?.size ?: 0 > 0) {
                    var fullUrl: String = aiServer.hosts?.get(0) ?: ""
                    // Example: host "h" and host "h/" both become "h/v2/ai-recognition/url", with
                    // exactly one slash before the path.
                    if (!fullUrl.endsWith("/"))
                        fullUrl += "/"
                    fullUrl += "v2/ai-recognition/url"


                    val appId = HttpConfigurations.getInstance().appId
                    val token = aiServer.token
                    val params = JSONObject()
                    params["device_id"] = deviceId
                    params["object"] = if (TextUtils.isEmpty(target)) "" else target
                    params["url"] = url

                    // The OkHttp call below is synchronous, so it is moved onto a pool thread. The
                    // final consumer call happens on that thread.
                    TGThreadPool.execute {
                        // A null app id or token is sent as an empty header value.
                        sendRecognizeRequest(fullUrl, appId ?: "", token ?: "", params, consumer)
                    }
                }
                else {
                    consumer.accept(Resp.error(-1, "empty ai host"))
                }
            }
            else {
                consumer.accept(
                    Resp.error(
                        resp.code ?: -1,
                        resp.message ?: "access token data null"
                    )
                )
            }
        }
        else {
            consumer.accept(
                Resp.error(
                    resp.code ?: -1,
                    resp.message ?: "error while require access token"
                )
            )
        }
    }

    private fun sendRecognizeRequest(fullUrl: String,
                                     appId: String,
                                     token: String,
                                     params: JSONObject,
                                     consumer: Consumer<Resp<Results>>) {
        val request  = Request.Builder()
            .url(fullUrl)
            .addHeader("content-type", "application/json")
            .addHeader("X-Tg-App-Id", appId)
            .addHeader("Authorization", token)
            .addHeader("X-Tg-Platform", "android")
            .post(params.toJSONString().toRequestBody("application/json".toMediaType()))
            .build()

        TGLog.i("AiRecognition_", "[recognize][send] appId = $appId")
        // Only whether a token exists is logged, never its value.
        TGLog.i("AiRecognition_", "[recognize][send] token = ${if (token.isEmpty()) "" else "***"}")
        TGLog.i("AiRecognition_", "[recognize][send] params = $params")

        // On IOException the consumer gets the error and the method returns before reading any
        // body.
        val httpResponse = try {
            CoreHttpClient.getOkHttpClient()
                .newCall(request)
                .execute()
        } catch (e: IOException) {
            TGLog.i("AiRecognition_", "[recognize][send] request failed = $e")
            consumer.accept(Resp.error(-1, e.message ?: "recognize request failed"))
            return
        }

        TGLog.i("AiRecognition_", "[recognize][send] response = $httpResponse")

        // A null body or malformed JSON yields null here instead of throwing.
        val parsedResp = runCatching {
            Gson().fromJson(httpResponse.body?.string(), HttpResponse::class.java)
        }.getOrNull()

        TGLog.i("AiRecognition_", "[recognize][send] parsedResp = $parsedResp")

        // The fallback response carries code -1 and the HTTP status in its message, so a failed
        // parse reads as a failure below.
        val resp = parsedResp ?: HttpResponse(
            code = -1,
            message = "http request failed , code = ${httpResponse.code}"
        )

        TGLog.i("AiRecognition_", "[recognize][send] httpResponse = $resp")

        if (resp.isSuccess) {
            val parsedResults = runCatching {
                // data is turned back into a string and parsed again into Results. A parse failure
                // gives null and falls to the error branch.
                Gson().fromJson(resp.data.toString(), Results::class.java)
            }.getOrNull()

            TGLog.i("AiRecognition_", "[recognize][send] parsedResults = $parsedResults")

            if (parsedResults != null) {
                consumer.accept(Resp.success(parsedResults))
            }
            else {
                consumer.accept(Resp.error(-1, resp.message ?: "error while parse AiResults"))
            }
        }
        else {
            consumer.accept(
                Resp.error(
                    resp.code ?: -1,
                    resp.message ?: "error while parse httpResponse"
                )
            )
        }
    }
}
