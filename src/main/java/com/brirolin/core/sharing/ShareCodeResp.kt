/*
 * Gson model of the create-code reply; createCode hands back its code.
 */
package com.brirolin.core.sharing

import com.google.gson.annotations.SerializedName

data class ShareCodeResp(
    @SerializedName("code")
    var code: String? = ""
)
