/*
 * Changes the password, resets it and requests reset codes, passing each outcome to a
 * caller-supplied Consumer. requireVerificationCode asks VerificationCode for a code with scene
 * "FORGET". If the reply demands a robot check, the check runs and its result is sent in a repeat
 * request. reset then posts the code together with the new password.
 */
package com.brirolin.core.builtin.account

import android.content.Context
import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret

class Password {
    companion object {
        @JvmStatic
        fun handleResetRobotCheck(
            context: Context,
            consumer: Consumer<Resp<RequireVerificationCodeResp>>,
            password: Password,
            accountName: String,
            phoneAreaCode: String,
            resp: Resp<RequireVerificationCodeResp>
        ) {
            // No data or a null flag means no robot check is needed, and the reply, success or
            // error, passes to the consumer unchanged.
            val requireRobotCheck = resp.data?.requireRobotCheck ?: false
            if (requireRobotCheck) {
                // The consumer waits here; it is called by handleResetRobotCheckPassed or by the
                // repeat request's own handling.
                VerificationCode().robotCheck(context) {
                    handleResetRobotCheckPassed(
                        password,
                        context,
                        accountName,
                        phoneAreaCode,
                        consumer,
                        it
                    )
                }
            } else {
                consumer.accept(resp)
            }
        }

        @JvmStatic
        fun handleResetRobotCheckPassed(
            password: Password,
            context: Context,
            accountName: String,
            phoneAreaCode: String,
            consumer: Consumer<Resp<RequireVerificationCodeResp>>,
            resp: Resp<String>
        ) {
            // The robot check's result string is sent as robotCheckResult. The repeat request is
            // checked again, so the server can ask for another robot check.
            if (resp.success) {
                password.requireResetVerificationCode(
                    context,
                    accountName,
                    phoneAreaCode,
                    resp.data ?: "",
                    consumer
                )
            } else {
                // A cancelled or failed check ends the flow with error -1, and no repeat request
                // is made.
                consumer.accept(Resp.error(-1, message = "Robot Check Been Canceled"))
            }
        }

        @JvmStatic
        fun handleModifyResponse(consumer: Consumer<Ret>, response: HttpResponse) {
            // Failures keep the server code, or -1 when it is missing, and an empty message when
            // there is none.
            if (response.isSuccess) {
                consumer.accept(Ret.success())
            } else {
                val code = response.code ?: -1
                consumer.accept(Ret.error(code = code, message = response.message ?: ""))
            }
        }

        @JvmStatic
        fun handleResetResponse(consumer: Consumer<Ret>, response: HttpResponse) {
            // Maps the reset reply the same way as handleModifyResponse: success gives
            // Ret.success(), and anything else gives a Ret error.
            if (response.isSuccess) {
                consumer.accept(Ret.success())
            } else {
                val code = response.code ?: -1
                consumer.accept(Ret.error(code = code, message = response.message ?: ""))
            }
        }
    }

    /**
     * 修改密码
     */
    fun modify(oldPassword: String, newPassword: String, consumer: Consumer<Ret>) {
        // Sends both the old and the new password as parameters of a PATCH request; unlike reset,
        // no verification code is sent.
        Http.build()
            .path("/v2/user/pwd")
            .param("old_pwd", oldPassword)
            .param("new_pwd", newPassword)
            .patch { response ->
                handleModifyResponse(consumer, response)
            }
    }

    /**
     * 请求重置密码验证码
     */
    @JvmOverloads
    fun requireVerificationCode(
        context: Context,
        accountName: String,
        phoneAreaCode: String = "86",
        consumer: Consumer<Resp<RequireVerificationCodeResp>>
    ) {
        // The first request sends an empty robotCheckResult; the repeat request after a robot
        // check sends the check's result.
        requireResetVerificationCode(context, accountName, phoneAreaCode, "", consumer)
    }

    /**
     * 请求重置密码验证码
     */
    fun requireResetVerificationCode(
        context: Context,
        accountName: String,
        phoneAreaCode: String = "86",
        robotCheckResult: String = "",
        consumer: Consumer<Resp<RequireVerificationCodeResp>>
    ) {
        // The callback passes this Password, so a passed robot check repeats the request on the
        // same instance with the check's result.
        VerificationCode().require(
            accountName = accountName,
            scene = "FORGET",
            phoneAreaCode = phoneAreaCode,
            robotCheckResult = robotCheckResult
        ) { resp -> handleResetRobotCheck(context, consumer, this, accountName, phoneAreaCode, resp) }
    }

    /**
     * 重置密码
     */
    @JvmOverloads
    fun reset(
        accountName: String,
        password: String,
        verificationCode: String,
        phoneAreaCode: String = "86",
        consumer: Consumer<Ret>
    ) {
        // The code from the reset-code request is sent as "code" next to the new password as
        // "pwd"; area_code is "86" when the caller omits it.
        Http.build()
            .path("v2/user/pwd/reset")
            .param("username", accountName)
            .param("code", verificationCode)
            .param("pwd", password)
            .param("area_code", phoneAreaCode)
            .post { response ->
                handleResetResponse(consumer, response)
            }
    }
}
