/*
 * Gson-mapped login reply; Login stores accessToken as the user token, and expiresInSeconds is its
 * lifetime in seconds.
 */
package com.brirolin.core.builtin.account

import com.google.gson.annotations.SerializedName

data class LoginRet(
    /**
     * 用户id
     */
    @SerializedName("user_id")
    var id: Int? = 0,
    /**
     * [access_token]过期时间 单位:秒
     */
    @SerializedName("expires_in")
    var expiresInSeconds: Long? = 0,
    @SerializedName("access_token")
    var accessToken: String? = ""
)
