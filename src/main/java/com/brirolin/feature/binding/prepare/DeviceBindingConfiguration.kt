/*
 * Builds the string a device needs to join Wi-Fi and bind to the signed-in user. create checks for
 * a user id, requestPreBind fetches a bind token from the server, and handleTokenResponse combines
 * token, SSID, password and user id through DeviceWiFiConfiguration. Every outcome, failures
 * included, goes to the same consumer as a Resp.
 */
package com.brirolin.feature.binding.prepare

import android.text.TextUtils
import androidx.core.util.Consumer
import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.TimeZoneKtUtil
import com.brirolin.core.access.token.Authentication
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.module.add.wifi.DeviceWiFiConfiguration

// Step 1, 请求服务器获取 bindToken
// Step 2, 将 bindToken 和 手机 SSID, 密码, userId 进行组合, 组合方式如下:
//  "bindToken\n"
//  "SSID\n"
//  "password\n"
//  "userId"
object DeviceBindingConfiguration {
    /**
     * Gson target for the pre-bind reply; only token is read in this object.
     */
    internal data class PreBindingResp(
        @SerializedName("token")
        var token: String? = "",

        @SerializedName("expires_in")
        var expiresInSeconds: String? = "")

    // 1. 请求服务器获取 bindToken
    // 2. 组合 bindToken 格式
    @JvmStatic
    fun create(wifiName: String, wifiPassword: String, consumer: Consumer<Resp<String>>) {
        // 获取 UserId
        val userId = Authentication.getToken()?.id ?: 0
        /**
         * A missing token or id yields 0, so no request is sent without a user to bind to.
         */
        if (userId == 0) {
            consumer.accept(Resp.error(-1, "token not configured"))
            return
        }

        // 请求服务器获取 bindToken
        requestPreBind { handleTokenResponse(wifiName, wifiPassword, userId, consumer, it) }
    }

    /**
     * The result reaches the consumer only through the post callback, and the time zone sent is
     * the value from TimeZoneKtUtil.forceUTC().
     */
    internal fun requestPreBind(consumer: Consumer<Resp<String>>) {
        val timeZone = TimeZoneKtUtil.forceUTC()
        Http.build().path("/v2/device/pre-bind").param("tz", timeZone)
            .post { handlePreBindResponse(consumer, it) }
    }

    private fun handlePreBindResponse(consumer: Consumer<Resp<String>>, resp: HttpResponse) {
        if (resp.isSuccess) {
            val data = resp.parse(PreBindingResp::class.java)
            val token = data?.token
            if (token != null) {
                consumer.accept(Resp.success(token))
            } else {
                consumer.accept(Resp.error(-1, "token response empty"))
            }
        } else {
            // A failed reply with no code or message is reported as -1 and an empty string.
            consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
        }
    }

    private fun handleTokenResponse(
        wifiName: String, wifiPassword: String, userId: Int,
        consumer: Consumer<Resp<String>>, resp: Resp<String>
    ) {
        // Any failure, and a success whose token is empty, is passed on to the consumer as
        // received.
        if (resp.success && !TextUtils.isEmpty(resp.data)) {
            val wifiConfig = DeviceWiFiConfiguration.createWiFiConfig(wifiName, wifiPassword, userId.toString(), resp.data ?: "")
            consumer.accept(Resp.success(wifiConfig))
        } else {
            consumer.accept(resp)
        }
    }
}
