/*
 * Gson maps the send-code reply to these fields, and the defaults cover missing keys. Register
 * retries through a captcha when requireRobotCheck is true.
 */
package com.brirolin.core.builtin.account

import com.google.gson.annotations.SerializedName

data class RequireVerificationCodeResp(
    @SerializedName("code") var code : String = "",
    @SerializedName("expires_in") var expiresInSeconds : Int = 0,
    @SerializedName("robot_check") var requireRobotCheck : Boolean = false,
    @SerializedName("account_exist") var accountExist : Boolean = false
)
