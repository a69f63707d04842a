/*
 * Wraps the account and Telegram-account calls of CustomServiceApi in suspend methods that return
 * a LatteResult instead of the raw NetworkResponse. Each public method builds or forwards its
 * request arguments and hands a lambda to the private actionRequest. actionRequest runs the
 * lambda, checks the response code and picks Success, SuccessNone or Error. The only shared state
 * is the injected api, so the methods carry no required call order.
 */
package com.braradex.core.data.repository

import com.braradex.core.data.result.LatteResult
import com.braradex.core.network.core.CustomServiceApi
import com.braradex.core.network.core.NetworkResponse
import com.braradex.core.network.model.LoginModel
import com.braradex.core.network.model.LoginProps
import com.braradex.core.network.model.LoginWechatProps
import com.braradex.core.network.model.NickProps
import com.braradex.core.network.model.RegisterModel
import com.braradex.core.network.model.RegisterProps
import com.braradex.core.network.model.ResetProps
import com.braradex.core.network.model.TGAccountInfo
import com.braradex.core.network.model.TGAccountList
import com.braradex.core.network.model.TGAccountProps
import com.braradex.core.network.model.UpdatePwdProps
import com.braradex.core.network.model.UserInfoModel
import com.braradex.core.network.model.VerifyCode
import javax.inject.Inject

class CustomAccountRepository @Inject constructor(
    private val api: CustomServiceApi,
) {

    suspend fun sendCode(
        userName: String,
        areaCode: String? = null,
        scene: String,
    ): LatteResult<out Any> =
        actionRequest {
            api.sendCode(
                userName,
                areaCode,
                scene
            )
        }

    suspend fun verifyCode(verify: VerifyCode): LatteResult<String> =
        actionRequest { api.verifyCode(verify) }

    suspend fun register(props: RegisterProps): LatteResult<RegisterModel> =
        actionRequest { api.register(props) }

    suspend fun login(props: LoginProps): LatteResult<LoginModel> =
        actionRequest { api.login(props) }

    suspend fun refreshToken(token: String): LatteResult<LoginModel> =
        actionRequest { api.refreshToken(token) }

    /**
     * Both the account token and tgToken go to the same logout call.
     */
    suspend fun logout(token: String, tgToken: String): LatteResult<String> {
        return actionRequest { api.logout(token, tgToken) }
    }

    suspend fun updatePassword(token: String, props: UpdatePwdProps): LatteResult<String> =
        actionRequest { api.updatePassword(token, props) }

    suspend fun reset(props: ResetProps): LatteResult<String> =
        actionRequest { api.reset(props) }

    suspend fun userDestroy(token: String, tgToken: String): LatteResult<String> =
        actionRequest { api.userDestroy(token, tgToken) }

    suspend fun queryUserInfo(token: String): LatteResult<UserInfoModel> =
        actionRequest { api.queryUserInfo(token) }

    suspend fun updateNickName(token: String, nickName: String): LatteResult<String> =
        actionRequest { api.updateNickName(token, NickProps(nickName)) }

    suspend fun loginByWechat(code: String, countryCode: String): LatteResult<LoginModel> =
        actionRequest { api.loginByWechat(LoginWechatProps(code, countryCode)) }

    suspend fun searchTgAccountInfo(
        token: String,
        userName: String? = null,
        userId: Int? = null,
    ): LatteResult<TGAccountInfo> =
        actionRequest { api.searchTgAccountInfo(token, userName, userId) }

    suspend fun searchTgAccountByIds(
        token: String,
        ids: List<Int>,
    ): LatteResult<TGAccountList> = actionRequest {
        // The ids are wrapped in a TGAccountProps body; an empty list is sent as it is.
        api.searchTgAccountByIds(token, TGAccountProps(ids))
    }

    // Runs the call and maps it to a result; a non-zero code or a thrown exception becomes an error.
    private suspend fun <T> actionRequest(action: suspend () -> NetworkResponse<T>): LatteResult<out T> {
        try {
            val resp = action()
            // Only code 0 counts as success; for example code 5 with msg null becomes Error(5,
            // "data error").
            if (resp.code == 0) {
                // A success with no payload still succeeds, as SuccessNone, so callers need not
                // check for null data.
                if (resp.data == null) {
                    return LatteResult.SuccessNone
                }
                // The null check above is what makes this non-null assertion hold.
                return LatteResult.Success(resp.data!!)
            } else {
                return LatteResult.Error(resp.code, resp.msg ?: "data error")
            }
        } catch (ex: Exception) {
            // Anything the lambda throws is reported as code -99 with the exception attached,
            // unlike server errors, which keep their own code.
            return LatteResult.Error(-99, "request error", ex)
        }
    }
}
