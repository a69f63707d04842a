package com.brirolin.core.builtin.account

import com.google.gson.annotations.SerializedName

/**
 * 用户信息
 */
data class UserInfo(
    /**
     * 用户ID
     */
    @SerializedName("user_id") var id : Int? = 0,
    /**
     * 昵称
     */
    @SerializedName("nickname") var nickName : String? = ""
)
