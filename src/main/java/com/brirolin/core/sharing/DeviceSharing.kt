package com.brirolin.core.sharing

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret

/**
 * Device sharing
 *
 * 设备共享
 */
object DeviceSharing {

    /**
     * Every handler ends in exactly one accept call, so each request calls its consumer exactly
     * once.
     */
    private fun onUsingCodeResult(result: Consumer<Ret>, httpResp: HttpResponse) {
        if (httpResp.isSuccess) {
            result.accept(Ret.success())
        } else {
            // A missing status code becomes -1 and a missing message becomes an empty string, so
            // the consumer always gets a non-null code and message.
            result.accept(Ret.error(httpResp.code ?: -1, httpResp.message ?: ""))
        }
    }

    /**
     * Add new device through verification code
     *
     * 通过 Code 绑定设备
     *
     * @param shareCode verification code for device sharing
     * @param consumer
     */
    @JvmStatic
    fun acceptCode(shareCode: String, consumer: Consumer<Ret>) {
        // The code travels as a request parameter, not in the path, so it needs no escaping as a
        // path segment.
        Http.build().path("/v2/share/using-code")
            .param("code", shareCode)
            .post {
                onUsingCodeResult(consumer, it)
            }
    }

    /**
     * Same success/error mapping as onUsingCodeResult; nothing from the response body is read.
     */
    private fun onAcceptanceResult(result: Consumer<Ret>, httpResp: HttpResponse) {
        if (httpResp.isSuccess) {
            result.accept(Ret.success())
        } else {
            result.accept(Ret.error(httpResp.code ?: -1, httpResp.message ?: ""))
        }
    }

    /**
     * Accept the sharing request of an existing device, device attributes will be unified
     *
     * 接受分享申请，接受后设备共享，设备属性会被统一
     *
     * @param shareId
     * @param consumer
     */
    @JvmStatic
    fun acceptRequest(shareId: Int, consumer: Consumer<Ret>) {
        // shareId is an Int placed straight into the path, so a negative or zero id is still sent
        // as is.
        Http.build().path("/v2/share/acceptance/$shareId")
            .post {
                onAcceptanceResult(consumer, it)
            }
    }

    /**
     * Three outcomes: the server error passes through, a body that fails to parse becomes -1 with
     * a fixed message, otherwise the code string.
     */
    private fun onCreateCodeResult(result: Consumer<Resp<String>>, httpResp: HttpResponse) {
        if (httpResp.isSuccess) {
            // Only the "code" field is read; a parsed response with no code still reports success,
            // carrying a null or empty string.
            val resp = httpResp.parse(ShareCodeResp::class.java)
            if (resp != null) {
                // resp.code is nullable, so the success value handed to the consumer can be null.
                result.accept(Resp.success(resp.code))
            } else {
                result.accept(Resp.error(-1, "parse resp error"))
            }
        } else {
            result.accept(Resp.error(httpResp.code ?: -1, httpResp.message ?: ""))
        }
    }

    /**
     * Create a verification code with the default timeout of 600
     * 创建一个使用默认超时时间（600）的验证码
     *
     * @param deviceId The id of the device to be shared
     * @param consumer
     */
    @JvmStatic
    fun createCode(deviceId: String, consumer: Consumer<Resp<String>>) {
        // 600 is passed through as the timeout path segment, e.g. "/v2/share/code/{deviceId}/600".
        createCode(deviceId, 600, consumer)
    }

    /**
     * Create a verification code
     *
     * 创建验证码
     *
     * @param deviceId The id of the device to be shared
     * @param timeout timeout for the code
     * @param consumer
     */
    @JvmStatic
    fun createCode(deviceId: String, timeout: Int, consumer: Consumer<Resp<String>>) {
        // deviceId and timeout are placed directly into the path without escaping, so a deviceId
        // holding "/" changes the route.
        Http.build().path("/v2/share/code/$deviceId/$timeout")
            .get {
                onCreateCodeResult(consumer, it)
            }
    }

    /**
     * Unlike share info, a null or unparseable body here is reported as error -1, not as an empty
     * result.
     */
    private fun onQueryCodeResult(result: Consumer<Resp<ShareCode>>, httpResp: HttpResponse) {
        if (httpResp.isSuccess) {
            val shareCode = httpResp.parse(ShareCode::class.java)
            if (shareCode != null) {
                result.accept(Resp.success(shareCode))
            } else {
                result.accept(Resp.error(-1, "parse resp error"))
            }
        } else {
            result.accept(Resp.error(httpResp.code ?: -1, httpResp.message ?: ""))
        }
    }

    /**
     * Query device information such as the user being shared through the verification code
     *
     * 通过验证码查询设备信息
     *
     * @param shareCode verification code
     * @param consumer
     */
    @JvmStatic
    fun queryCode(shareCode: String, consumer: Consumer<Resp<ShareCode>>) {
        // A query that only reads still uses POST, with the code as a parameter.
        Http.build().path("/v2/share/code")
            .param("code", shareCode)
            .post {
                onQueryCodeResult(consumer, it)
            }
    }

    /**
     * Error results carry the server code, or -1 when it is missing, with the message or an empty
     * string.
     */
    private fun onQueryShareInfoResult(
        result: Consumer<Resp<List<ShareInfo>>>,
        httpResp: HttpResponse
    ) {
        if (httpResp.isSuccess) {
            // An empty body on success yields an empty list rather than a parse error, so a device
            // with no share users is not reported as a failure.
            if (httpResp.data == null) {
                result.accept(Resp.success(ArrayList()))
            } else {
                val resp = httpResp.parse(ShareUserResp::class.java)
                if (resp != null) {
                    // resp.list may itself be null when "items" is absent, so the success value
                    // passed on can be null despite the List type.
                    result.accept(Resp.success(resp.list))
                } else {
                    result.accept(Resp.error(-1, "parse resp error"))
                }
            }
        } else {
            result.accept(Resp.error(httpResp.code ?: -1, httpResp.message ?: ""))
        }
    }

    /**
     * Query device sharing information
     *
     * 查询设备分享信息
     *
     * @param deviceId The id of the device to be shared
     * @param consumer
     */
    @JvmStatic
    fun queryShareInfo(deviceId: String, consumer: Consumer<Resp<List<ShareInfo>>>) {
        // The same "/v2/share/{deviceId}" path also serves toBuiltinUser by name; GET reads the
        // share list and POST shares.
        Http.build().path("/v2/share/$deviceId")
            .get {
                onQueryShareInfoResult(consumer, it)
            }
    }

    private fun onQuitResult(result: Consumer<Ret>, httpResp: HttpResponse) {
        if (httpResp.isSuccess) {
            result.accept(Ret.success())
        } else {
            result.accept(Ret.error(httpResp.code ?: -1, httpResp.message ?: ""))
        }
    }

    /**
     * The shared user exits the device management list
     *
     * 被分享用户退出
     *
     * @param deviceId The id of the device to be shared
     * @param consumer
     */
    @JvmStatic
    fun quit(deviceId: String, consumer: Consumer<Ret>) {
        // Uses DELETE, unlike the other state changes here, which use POST.
        Http.build().path("/v2/share/quit/$deviceId")
            .delete {
                onQuitResult(consumer, it)
            }
    }

    private fun onRejectionResult(result: Consumer<Ret>, httpResp: HttpResponse) {
        if (httpResp.isSuccess) {
            result.accept(Ret.success())
        } else {
            result.accept(Ret.error(httpResp.code ?: -1, httpResp.message ?: ""))
        }
    }

    /**
     * Reject device sharing request
     *
     * 拒绝分享请求
     *
     * @param shareId
     * @param consumer
     */
    @JvmStatic
    fun rejectRequest(shareId: Int, consumer: Consumer<Ret>) {
        Http.build().path("/v2/share/rejection/$shareId")
            .post {
                onRejectionResult(consumer, it)
            }
    }

    private fun onRemoveSharedResult(result: Consumer<Ret>, httpResp: HttpResponse) {
        if (httpResp.isSuccess) {
            result.accept(Ret.success())
        } else {
            result.accept(Ret.error(httpResp.code ?: -1, httpResp.message ?: ""))
        }
    }

    /**
     * Remove device sharing user relationship
     *
     * 删除设备共享用户关系
     *
     * @param deviceId The id of the device to be shared
     * @param shareId
     * @param shareType 0 pre share 1 shared 2 requested sharing
     * @param consumer
     */
    @JvmStatic
    fun removeShared(deviceId: String, shareId: Int, shareType: Int, consumer: Consumer<Ret>) {
        // shareType should match ShareInfo's TYPE_* constants (0 pre share, 1 shared, 2
        // requested); other values are sent unchecked.
        Http.build().path("/v2/share/cancel/$deviceId")
            .param("share_id", shareId)
            .param("share_type", shareType)
            .post {
                onRemoveSharedResult(consumer, it)
            }
    }

    private fun onRequestSharingResult(result: Consumer<Ret>, httpResp: HttpResponse) {
        if (httpResp.isSuccess) {
            result.accept(Ret.success())
        } else {
            result.accept(Ret.error(httpResp.code ?: -1, httpResp.message ?: ""))
        }
    }

    /**
     * Request to share device
     *
     * 申请分享设备
     *
     * @param deviceId The id of the device to be shared
     * @param consumer
     */
    @JvmStatic
    fun requestSharing(deviceId: String, consumer: Consumer<Ret>) {
        Http.build().path("/v2/share/application/$deviceId")
            .post {
                onRequestSharingResult(consumer, it)
            }
    }

    private fun onToBuiltinUserNameResult(result: Consumer<Ret>, httpResp: HttpResponse) {
        if (httpResp.isSuccess) {
            result.accept(Ret.success())
        } else {
            result.accept(Ret.error(httpResp.code ?: -1, httpResp.message ?: ""))
        }
    }

    /**
     * Share device to builtin user by username
     *
     * 分享设备给内置用户，根据用户名
     *
     * @param userName
     * @param deviceId The id of the device to be shared
     * @param consumer
     */
    @JvmStatic
    fun toBuiltinUser(userName: String, deviceId: String, consumer: Consumer<Ret>) {
        // POST to the same path that queryShareInfo reads with GET, with the username as a
        // parameter.
        Http.build().path("/v2/share/$deviceId")
            .param("username", userName)
            .post {
                onToBuiltinUserNameResult(consumer, it)
            }
    }

    private fun onToBuiltinUserIdResult(result: Consumer<Ret>, httpResp: HttpResponse) {
        if (httpResp.isSuccess) {
            result.accept(Ret.success())
        } else {
            result.accept(Ret.error(httpResp.code ?: -1, httpResp.message ?: ""))
        }
    }

    /**
     * Share device to builtin user by userId
     *
     * 分享设备给内置用户，根据用户id
     *
     * @param userId the id of the user to be shared to
     * @param deviceId the id of the device to be shared
     * @param consumer
     */
    @JvmStatic
    fun toBuiltinUser(userId: Int, deviceId: String, consumer: Consumer<Ret>) {
        // The user id variant sends the device id as a parameter instead of in the path.
        Http.build().path("/v2/share/user-id")
            .param("device_id", deviceId)
            .param("user_id", userId)
            .post {
                onToBuiltinUserIdResult(consumer, it)
            }
    }

    /**
     * Share device to openAccount user
     *
     * 分享设备给开放账号用户
     *
     * @param userId
     */
    @Deprecated(message = "Not support !", level = DeprecationLevel.ERROR)
    @JvmStatic
    fun toOpenUser(userId: String, deviceId: String, consumer: Consumer<Ret>) {
    }
}
