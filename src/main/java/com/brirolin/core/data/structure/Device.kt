/*
 * Holds one device record that Gson fills from JSON by the serialized keys, and the whole record
 * is Serializable. online() and ownByShare() read the integer status fields. copy(sourceDevice)
 * overwrites only the connection fields from another record and leaves id, uuid, name, type,
 * cover, abilities, attributes, online state, bind type and preconnect as they were.
 */
package com.brirolin.core.data.structure

import com.appbase.custom.base.RtcIceServer
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Deprecated("")
data class Device(
    @SerializedName("id")
    var id: Long? = 0,
    @SerializedName("uuid")
    var uuid: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("device_type")
    var productType: String? = "",
    @SerializedName("image_path")
    var cover: String? = "",
    @SerializedName("abilities")
    var abilities: String? = "",
    @SerializedName("attrs")
    var attributes: String? = "",
    @SerializedName("password")
    var password: String? = "",
    @SerializedName("p2p_type")
    var p2pType: String? = "",
    @SerializedName("p2p_id")
    var p2pId: String? = "",
    @SerializedName("p2p_platform")
    var p2pPlatform: String? = "",
    @SerializedName("des_key")
    var decryptKey: String? = "",
    @SerializedName("preconnect")
    var preConnect: Int? = 0,
    @SerializedName("tg_relay")
    var relay: String? = "",
    @SerializedName("is_online")
    var isOnlineValue: Int? = 0,
    @SerializedName("bind_type")
    var bindType: Int? = 0,
    @SerializedName("tg_webrtc")
    var iceServers: List<RtcIceServer>? = emptyList(),
    @SerializedName("p2p_state_server")
    var p2pStateServer: String? = "",
    @SerializedName("tgwebrtc2")
    var tgwebrtc2: String? = ""
) : Serializable {
    companion object {
        // 在线的状态
        private const val DEVICE_ONLINE = 1

        // Bind type of a device bound by the user himself (not shared)
        private const val USER_BIND = 1
    }

    fun online(): Boolean {
        // A null value counts as offline; for example, 1 gives true, while 0 or 2 give false.
        return isOnlineValue?.let { return it == DEVICE_ONLINE } ?: false
    }

    fun ownByShare(): Boolean {
        // Null counts as shared, so the device counts as bound by the user only when the bind type
        // is exactly 1.
        return bindType?.let { it != USER_BIND } ?: true
    }

    fun copy(sourceDevice: Device) {
        password = sourceDevice.password
        p2pType = sourceDevice.p2pType
        p2pId = sourceDevice.p2pId
        p2pPlatform = sourceDevice.p2pPlatform
        decryptKey = sourceDevice.decryptKey
        relay = sourceDevice.relay

        // Only the list reference is assigned, so both records then point at the same list object.
        iceServers = sourceDevice.iceServers
        p2pStateServer = sourceDevice.p2pStateServer
        tgwebrtc2 = sourceDevice.tgwebrtc2
    }

}
