/*
 * Gson model of one user's sharing relation to a device, read from the items list that
 * queryShareInfo returns; its shareId and shareType are the values that removeShared takes.
 */
package com.brirolin.core.sharing

import com.google.gson.annotations.SerializedName

data class ShareInfo(
    @SerializedName("share_id")
    var shareId: Int? = 0,
    @SerializedName("share_time")
    var shareTime: String? = "",
    /**
     * 0 pre share 1 shared 2 requested sharing
     */
    @SerializedName("share_type")
    var shareType: Int? = 0,
    @SerializedName("nickname")
    var nickName: String? = "",
    @SerializedName("user_id")
    var userId: Int? = 0
) {

    /**
     * Named shareType codes, matching the share_type parameter of removeShared.
     */
    companion object {
        /**
         * pre share
         */
        const val TYPE_PRE_SHARE = 0

        /**
         * shared
         */
        const val TYPE_SHARED = 1

        /**
         * requested sharing
         */
        const val TYPE_REQUEST_SHARE = 2
    }
}
