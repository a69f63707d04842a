/*
 * Handles account sign-up, account deletion and requests for register verification codes,
 * reporting each result asynchronously to a Consumer. A code request goes through
 * VerificationCode.require with scene "REGISTER". If the parsed reply asks for a robot check, the
 * captcha from robotCheck is shown, and a passed check calls requireRegisterCode again with the
 * captcha's validate string. Sign-up and deletion are single HTTP calls whose outcome is mapped to
 * a Ret. The companion helpers keep no state, so Register instances share nothing.
 */
package com.brirolin.core.builtin.account

import android.content.Context
import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret

class Register {

    /**
     * 请求发送注册验证码 , 返回是否已存在账号
     * 调用此方法时会先检测接口返回是否需要人机验证,如需要人机验证,拉起验证码弹框
     */
    fun requireRegisterCode(context: Context,
                            accountName: String,
                            phoneAreaCode: String = "86",
                            robotCheckResult : String = "",
                            consumer: Consumer<Resp<RequireVerificationCodeResp>>) {
        VerificationCode().run {
            // The robotCheckResult argument is sent as robot_check, not as token, so the result of a
            // completed robot check goes with the retried request.
            require(accountName, "REGISTER", phoneAreaCode, robotCheckResult = robotCheckResult ) {
                // The enclosing Register is passed along so that a robot-check retry goes back
                // through this same instance's requireRegisterCode.
                handleRequireResponse(context,consumer, this@Register, accountName, phoneAreaCode, it)
            }
        }
    }

    /**
     * 创建账号
     */
    @JvmOverloads
    fun create(accountName: String,
               verificationCode: String,
               password: String,
               phoneAreaCode: String = "86",
               countryCode: String = "CN",
               consumer: Consumer<Ret>) {
        // The sign-up form sends username, code, pwd, area_code and country_code. Only success or
        // failure reaches the consumer; any body data in the response is not read.
        Http.build().path("v2/user/signup")
            .param("username", accountName)
            .param("code", verificationCode)
            .param("pwd", password)
            .param("area_code", phoneAreaCode)
            .param("country_code", countryCode)
            .post {
                notifySignupResult(consumer, it)
            }
    }

    /**
     * 删除账号
     */
    fun destroy(consumer: Consumer<Ret>) {
        // The DELETE is sent with no parameters at all.
        Http.build().path("v2/user")
            .delete {
                notifyRetResult(consumer, it)
            }
    }


    /**
     * 请求发送注册验证码 , 返回是否已存在账号
     */
    @JvmOverloads
    fun requireVerificationCode(context: Context,
                                accountName: String,
                                phoneAreaCode: String = "86",
                                consumer: Consumer<Resp<RequireVerificationCodeResp>>) {
        // This is the same as requireRegisterCode with an empty robotCheckResult, so the first
        // request always goes out without a robot check result.
        requireRegisterCode(context,accountName,phoneAreaCode,"",consumer)
    }

    companion object {

        private fun handleRequireResponse(
            context: Context,
            consumer: Consumer<Resp<RequireVerificationCodeResp>>,
            register: Register,
            accountName: String,
            phoneAreaCode: String,
            respData: Resp<RequireVerificationCodeResp>
        ) {
            // If data is null, this counts the same as false, so the response is handed to the
            // consumer unchanged, whether it succeeded or failed.
            val isRequireRobotCheck = respData.data?.requireRobotCheck == true
            if ( isRequireRobotCheck ) {
                // A fresh VerificationCode is created here only to start the captcha. Its result
                // flows into handleRobotCheckResult.
                VerificationCode().run {
                    robotCheck(context) {
                        handleRobotCheckResult(
                            register,
                            context,
                            accountName,
                            phoneAreaCode,
                            consumer,
                            it
                        )
                    }
                }
            } else {
                consumer.accept(respData)
            }
        }

        private fun handleRobotCheckResult(
            register: Register,
            context: Context,
            accountName: String,
            phoneAreaCode: String,
            consumer: Consumer<Resp<RequireVerificationCodeResp>>,
            robotRespData: Resp<String>
        ) {
            // On success, the captcha's validate string becomes robotCheckResult for the repeated
            // request. A null value becomes "", which sends an empty robot_check.
            if (robotRespData.success) {
                register.requireRegisterCode(context,accountName,phoneAreaCode,robotRespData.data?:"",consumer)
            } else {
                // Any captcha failure, including one that onError reports with its own code and
                // message, reaches the caller as -1 with this fixed text.
                consumer.accept(
                    Resp.error<RequireVerificationCodeResp>(
                        -1,
                        "Robot Check Been Canceled"
                    )
                )
            }
        }

        /**
         * A failed response with no code is reported as -1, and one with no message as "".
         */
        private fun notifySignupResult(consumer: Consumer<Ret>, it: HttpResponse) {
            if (it.isSuccess) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
            }
        }

        /**
         * This is the same mapping as notifySignupResult and is used for the delete call.
         */
        private fun notifyRetResult(consumer: Consumer<Ret>, it: HttpResponse) {
            if (it.isSuccess) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
            }
        }
    }
}
