/*
 * Wraps the account server's HTTP endpoints as suspend calls on one Retrofit instance. The public
 * class turns plain token strings into Authorization values and builds request bodies, then hands
 * off to AccountApi, whose annotations fix each path, method, header and query. The calls taking
 * no token are the ones made before sign-in: sending and verifying codes, registering, logging in,
 * resetting a password and WeChat login.
 */
package com.braradex.core.network.core

import com.braradex.core.network.model.LoginModel
import com.braradex.core.network.model.LoginProps
import com.braradex.core.network.model.LoginWechatProps
import com.braradex.core.network.model.NickProps
import com.braradex.core.network.model.RegisterModel
import com.braradex.core.network.model.RegisterProps
import com.braradex.core.network.model.ResetProps
import com.braradex.core.network.model.SendCodeProps
import com.braradex.core.network.model.TGAccountInfo
import com.braradex.core.network.model.TGAccountList
import com.braradex.core.network.model.TGAccountProps
import com.braradex.core.network.model.UpdatePwdProps
import com.braradex.core.network.model.UserInfoModel
import com.braradex.core.network.model.VerifyCode
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's own account API, relative to NetworkModule's base URL. Calls made for a signed-in user
 * carry this server's access token in Authorization; logout and account removal also carry the
 * camera cloud's token, which the server signs out there as well.
 */
@Singleton
class CustomServiceApi @Inject constructor(private val retrofit: Retrofit) {

    /**
     * The Retrofit proxy is created on the first call, not when the class is injected.
     */
    private val api: AccountApi by lazy { retrofit.create(AccountApi::class.java) }

    suspend fun sendCode(userName: String, areaCode: String?, scene: String): NetworkResponse<String> =
        api.sendCode(SendCodeProps(userName, areaCode, scene))

    suspend fun verifyCode(verify: VerifyCode): NetworkResponse<String> = api.verifyCode(verify)

    suspend fun register(props: RegisterProps): NetworkResponse<RegisterModel> = api.register(props)

    suspend fun login(props: LoginProps): NetworkResponse<LoginModel> = api.login(props)

    /**
     * The current access token is the only credential sent; the reply is decoded as a LoginModel
     * carrying both tokens.
     */
    suspend fun refreshToken(token: String): NetworkResponse<LoginModel> = api.refreshToken(token.bearer())

    /**
     * Only the app server's token gets the Bearer prefix; tgToken goes into X-Tg-Token unchanged.
     */
    suspend fun logout(token: String, tgToken: String): NetworkResponse<String> =
        api.logout(token.bearer(), tgToken)

    suspend fun updatePassword(token: String, props: UpdatePwdProps): NetworkResponse<String> =
        api.updatePassword(token.bearer(), props)

    suspend fun reset(props: ResetProps): NetworkResponse<String> = api.reset(props)

    suspend fun userDestroy(token: String, tgToken: String): NetworkResponse<String> =
        api.userDestroy(token.bearer(), tgToken)

    suspend fun queryUserInfo(token: String): NetworkResponse<UserInfoModel> = api.queryUserInfo(token.bearer())

    suspend fun updateNickName(token: String, props: NickProps): NetworkResponse<String> =
        api.updateNickName(token.bearer(), props)

    suspend fun loginByWechat(props: LoginWechatProps): NetworkResponse<LoginModel> = api.loginByWechat(props)

    /**
     * Retrofit leaves out a null query parameter, so userName = "bob" with userId = null requests
     * v1/tg/account?username=bob.
     */
    suspend fun searchTgAccountInfo(token: String, userName: String?, userId: Int?): NetworkResponse<TGAccountInfo> =
        api.searchTgAccountInfo(token.bearer(), userName, userId)

    suspend fun searchTgAccountByIds(token: String, props: TGAccountProps): NetworkResponse<TGAccountList> =
        api.searchTgAccountByIds(token.bearer(), props)

    /**
     * For token "abc" this yields "Bearer abc".
     */
    private fun String.bearer() = "Bearer $this"
}

/**
 * Paths carry no leading slash, so Retrofit resolves them against the base URL's path, which must
 * end in a slash.
 */
internal interface AccountApi {

    @POST("v1/user/send-code")
    suspend fun sendCode(@Body props: SendCodeProps): NetworkResponse<String>

    @POST("v1/user/verify-code")
    suspend fun verifyCode(@Body props: VerifyCode): NetworkResponse<String>

    @POST("v1/user/register")
    suspend fun register(@Body props: RegisterProps): NetworkResponse<RegisterModel>

    @POST("v1/user/login")
    suspend fun login(@Body props: LoginProps): NetworkResponse<LoginModel>

    /**
     * Posts no body; the Authorization header alone identifies the session.
     */
    @POST("v1/user/refresh-token")
    suspend fun refreshToken(@Header(AUTH) token: String): NetworkResponse<LoginModel>

    @POST("v1/user/logout")
    suspend fun logout(@Header(AUTH) token: String, @Header(TG_TOKEN) tgToken: String): NetworkResponse<String>

    @POST("v1/user/password/update")
    suspend fun updatePassword(@Header(AUTH) token: String, @Body props: UpdatePwdProps): NetworkResponse<String>

    @POST("v1/user/password/reset")
    suspend fun reset(@Body props: ResetProps): NetworkResponse<String>

    @POST("v1/user/destroy")
    suspend fun userDestroy(@Header(AUTH) token: String, @Header(TG_TOKEN) tgToken: String): NetworkResponse<String>

    @GET("v1/user/info")
    suspend fun queryUserInfo(@Header(AUTH) token: String): NetworkResponse<UserInfoModel>

    @POST("v1/user/nickname")
    suspend fun updateNickName(@Header(AUTH) token: String, @Body props: NickProps): NetworkResponse<String>

    @POST("v1/user/login/wechat")
    suspend fun loginByWechat(@Body props: LoginWechatProps): NetworkResponse<LoginModel>

    /**
     * A GET, so the lookup criteria travel as query parameters rather than in a body.
     */
    @GET("v1/tg/account")
    suspend fun searchTgAccountInfo(
        @Header(AUTH) token: String,
        @Query("username") userName: String?,
        @Query("user_id") userId: Int?,
    ): NetworkResponse<TGAccountInfo>

    @POST("v1/tg/accounts")
    suspend fun searchTgAccountByIds(@Header(AUTH) token: String, @Body props: TGAccountProps): NetworkResponse<TGAccountList>

    /**
     * Header names shared by the authenticated endpoints; TG_TOKEN carries the camera cloud's
     * token.
     */
    companion object {
        const val AUTH = "Authorization"
        const val TG_TOKEN = "X-Tg-Token"
    }
}
