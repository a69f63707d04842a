/*
 * Logs the user in and out and requests login verification codes, reporting each outcome to a
 * caller-supplied Consumer. Password and code logins post to the server. On a parsed success, they
 * store the access token in HttpConfigurations before the consumer sees the result. Code requests
 * go through VerificationCode with scene "LOGIN". When the reply asks for a robot check, the check
 * runs and its result is sent in a repeat request. That reply is inspected the same way, so the
 * cycle can repeat until the server stops asking or the check fails.
 */
package com.brirolin.core.builtin.account

import android.content.Context
import androidx.core.util.Consumer
import com.brirolin.core.backend.service.http.HttpConfigurations
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret

class Login {

    companion object {
        @JvmStatic
        fun handleLoginResponse(
            consumer: Consumer<Resp<LoginRet>>,
            response: HttpResponse
        ) {
            if (response.isSuccess) {
                val loginRet = response.parse(LoginRet::class.java)
                if (loginRet != null) {
                    // The token is stored before the consumer is called, so code run by the
                    // consumer already finds it set; a null accessToken is stored as an empty
                    // string.
                    HttpConfigurations.getInstance().setUserToken(loginRet.accessToken ?: "")
                    consumer.accept(
                        Resp.success(loginRet)
                    )
                } else {
                    // A success whose body does not parse gives error -1 and leaves the stored
                    // token unchanged.
                    consumer.accept(Resp.error(-1, message = "error while parse"))
                }
            } else {
                // Server failures keep the server's code, or -1 when it is absent, and an empty
                // message when there is none.
                val code = response.code ?: -1
                consumer.accept(Resp.error(code = code, message = response.message ?: ""))
            }
        }

        @JvmStatic
        fun handleVerificationLoginResponse(
            consumer: Consumer<Resp<LoginRet>>,
            response: HttpResponse
        ) {
            // Follows the same steps as handleLoginResponse: a parsed LoginRet sets the user token
            // before success is reported.
            if (response.isSuccess) {
                val loginRet = response.parse(LoginRet::class.java)
                if (loginRet != null) {
                    HttpConfigurations.getInstance().setUserToken(loginRet.accessToken ?: "")
                    consumer.accept(
                        Resp.success(loginRet)
                    )
                } else {
                    consumer.accept(Resp.error(-1, message = "error while parse"))
                }
            } else {
                val code = response.code ?: -1
                consumer.accept(Resp.error(code = code, message = response.message ?: ""))
            }
        }

        @JvmStatic
        fun handleLogoutResponse(consumer: Consumer<Ret>, response: HttpResponse) {
            if (response.isSuccess) {
                consumer.accept(Ret.success())
            } else {
                val code = response.code ?: -1
                consumer.accept(Ret.error(code = code, message = response.message ?: ""))
            }
        }

        @JvmStatic
        fun handleLoginRobotCheck(
            context: Context,
            consumer: Consumer<Resp<RequireVerificationCodeResp>>,
            login: Login,
            accountName: String,
            phoneAreaCode: String,
            resp: Resp<RequireVerificationCodeResp>
        ) {
            // A missing data object or a null flag counts as no robot check needed, so the
            // original Resp, success or error, goes straight to the consumer.
            val requireRobotCheck = resp.data?.requireRobotCheck ?: false
            if (requireRobotCheck) {
                // The consumer is not called here; it is called later from handleRobotCheckResult
                // or from the repeat request.
                VerificationCode().robotCheck(context) {
                    handleRobotCheckResult(
                        login,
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
        fun handleRobotCheckResult(
            login: Login,
            context: Context,
            accountName: String,
            phoneAreaCode: String,
            consumer: Consumer<Resp<RequireVerificationCodeResp>>,
            resp: Resp<String>
        ) {
            // The robot check's result string becomes the robotCheckResult of the repeat request.
            // A null result is sent as an empty string.
            if (resp.success) {
                login.requireLoginVerificationCode(
                    context,
                    accountName,
                    phoneAreaCode,
                    resp.data ?: "",
                    consumer
                )
            } else {
                // A cancelled or failed check is reported as error -1, and no further request is
                // sent.
                consumer.accept(Resp.error(-1, message = "Robot Check Been Canceled Or Failed"))
            }
        }
    }

    /**
     * 邮箱或手机密码登录
     */
    @JvmOverloads
    fun login(
        accountName: String,
        password: String,
        phoneAreaCode: String = "86",
        consumer: Consumer<Resp<LoginRet>>
    ) {
        // The password goes as the "pwd" form parameter next to username and area_code; the area
        // code is "86" when the caller omits it.
        Http.build()
            .path("v2/user/login")
            .param("username", accountName)
            .param("pwd", password)
            .param("area_code", phoneAreaCode)
            .post { response ->
                handleLoginResponse(consumer, response)
            }
    }

    /**
     * 验证码登陆
     */
    @JvmOverloads
    fun loginWithVerificationCode(
        accountName: String,
        verificationCode: String,
        phoneAreaCode: String = "86",
        consumer: Consumer<Resp<LoginRet>>
    ) {
        // Sends the code in place of a password to its own path; responses are handled the same
        // way as password login.
        Http.build()
            .path("v2/user/login/code")
            .param("username", accountName)
            .param("code", verificationCode)
            .param("area_code", phoneAreaCode)
            .post { response ->
                handleVerificationLoginResponse(consumer, response)
            }
    }

    /**
     * 用户退出
     */
    fun logout(consumer: Consumer<Ret>) {
        // Logout only reports the server's result; this class does not clear the stored token.
        Http.build()
            .path("v2/user/logout")
            .get { response ->
                handleLogoutResponse(consumer, response)
            }
    }

    /**
     * 获取验证码
     */
    @JvmOverloads
    fun requireVerificationCode(
        context: Context,
        accountName: String,
        phoneAreaCode: String = "86",
        consumer: Consumer<Resp<RequireVerificationCodeResp>>
    ) {
        // The first request sends an empty robotCheckResult; a non-empty one is sent only on the
        // repeat request after a robot check.
        requireLoginVerificationCode(context, accountName, phoneAreaCode, "", consumer)
    }

    /**
     * 获取验证码
     */
    fun requireLoginVerificationCode(
        context: Context,
        accountName: String,
        phoneAreaCode: String = "86",
        robotCheckResult: String = "",
        consumer: Consumer<Resp<RequireVerificationCodeResp>>
    ) {
        VerificationCode().require(
            accountName = accountName,
            scene = "LOGIN",
            phoneAreaCode = phoneAreaCode,
            robotCheckResult = robotCheckResult
        ) {
            // Passing this lets the robot-check path call requireLoginVerificationCode again on
            // the same Login.
            handleLoginRobotCheck(context, consumer, this, accountName, phoneAreaCode, it)
        }
    }
}
