/*
 * Gson target for the playback response: the video decryption key plus the list of recording
 * entries.
 */
package com.brirolin.core.media.source.impl.cloud

import com.google.gson.annotations.SerializedName

@Deprecated("Use CloudVideoIndex instead", level = DeprecationLevel.WARNING)
data class CloudRecordCollection(
    @SerializedName("des_key") var decryptKey:String?="",
    @SerializedName("items") var events:List<CloudRecord> ?=null,
)
