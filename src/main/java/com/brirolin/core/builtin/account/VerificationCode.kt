/*
 * Wraps the send-code and verify-code endpoints and a NetEase captcha robot check, each reporting
 * to a Consumer callback. require posts its fields without authorization and parses the body into
 * RequireVerificationCodeResp, and any failure becomes an error Resp. verify reduces its outcome
 * to a Ret. robotCheck configures the shared Captcha singleton with the companion's captchaId, so
 * configureCaptchaId has to run before any check that should use a real id.
 */
package com.brirolin.core.builtin.account

import android.content.Context
import android.text.TextUtils
import androidx.core.util.Consumer
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import java.util.Locale

/**
 * 验证码
 */
class VerificationCode {

    /**
     * 请求发送验证码接口
     */
    fun require(accountName: String = "",
                scene: String,
                phoneAreaCode: String = "",
                token : String = "",
                robotCheckResult: String = "",
                consumer: Consumer<Resp<RequireVerificationCodeResp>>) {
        // Only send-code skips authorization; verify-code does not. Empty default values are still
        // sent as parameters.
        Http.build().path("/v2/msg/send-code")
            .param("username", accountName)
            .ignoreAuthorization(true)
            .param("scene", scene)
            .param("area_code", phoneAreaCode)
            .param("token",token)
            .param("robot_check", robotCheckResult)
            .post {
                parseRequireResponse(consumer, it)
            }
    }

    /**
     * 验证验证码是否正确
     */
    fun verify(accountName: String, scene: String = "", code: String = "", consumer: Consumer<Ret>) {
        Http.build().path("/v2/msg/verify-code")
            .param("username", accountName)
            .param("scene", scene)
            .param("code", code)
            .post {
                notifyRetResult(consumer, it)
            }
    }

    /**
     * 进行人机验证
     */
    fun robotCheck(context: Context, consumer: Consumer<Resp<String>>) {
        Captcha.getInstance().run {
            // The default locale language is upper-cased and prefixed, so "en" looks up LANG_EN.
            // If there is no matching enum constant, valueOf throws, runCatching turns that into
            // null, and LANG_ZH_CN is used instead.
            val langType = Locale.getDefault().language.uppercase(Locale.getDefault()).let {
                runCatching {
                    CaptchaConfiguration.LangType.valueOf("LANG_$it")
                }.getOrNull()
            } ?: CaptchaConfiguration.LangType.LANG_ZH_CN
            // Each call runs init again on the singleton with a new listener, then validate()
            // starts the check.
            init(CaptchaConfiguration.Builder()
                .mode(CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .captchaId(captchaId)
                .languageType(langType)
                .listener(object : CaptchaListener {
                    override fun onReady() {

                    }

                    // Closing the captcha does not call the consumer. Only onError and onValidate
                    // deliver a result.
                    override fun onClose(closeType: Captcha.CloseType) {

                    }

                    override fun onError(code: Int, msg: String) {
                        consumer.accept(Resp.error<String>(code, msg))
                    }

                    override fun onValidate(result: String, validate: String, msg: String) {
                        // The result arrives as the string "true". On success, the validate value
                        // is what Register resends as robot_check.
                        if (TextUtils.equals("true", result)) {
                            consumer.accept(Resp.success(validate))
                        } else {
                            consumer.accept(Resp.error<String>(-1, msg))
                        }
                    }
                })
                .build(context)
            ).validate()
        }
    }

    companion object {
        /**
         * This value is shared by every instance. configureCaptchaId replaces it for all later
         * robotCheck calls.
         */
        private var captchaId : String = "YOUR_CAPTCHA_ID"
        fun configureCaptchaId(id: String) {
            captchaId = id
        }

        private fun parseRequireResponse(consumer: Consumer<Resp<RequireVerificationCodeResp>>, it: HttpResponse) {
            if (it.isSuccess) {
                // If a successful response body fails to parse into the type, parse gives null
                // here, and that is reported as error -1.
                it.parse(RequireVerificationCodeResp::class.java)?.let {
                    consumer.accept(Resp.success(it))
                }?:run {
                    consumer.accept(Resp.error<RequireVerificationCodeResp>(-1, "error while parse"))
                }
            } else {
                // A missing HTTP code or message falls back to -1 or "".
                consumer.accept(Resp.error<RequireVerificationCodeResp>(it.code ?: -1, it.message ?: ""))
            }
        }

        private fun notifyRetResult(consumer: Consumer<Ret>, it: HttpResponse) {
            if (it.isSuccess) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
            }
        }
    }
}
