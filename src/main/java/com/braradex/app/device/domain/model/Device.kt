/*
 * Holds a device's basic info, online status, cover, properties and ICCID as nullable fields, and
 * adds two checks on DeviceInfoBasic: WiFi support is read from a JSON attributes string, 4G
 * support from the connection mode.
 */
package com.braradex.app.device.domain.model

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.brirolin.core.device.manage.DeviceIccId
import com.brirolin.core.device.manage.DeviceInfoBasic
import com.brirolin.core.device.manage.DeviceOnlineStatus
import com.brirolin.core.device.manage.DeviceThumbnail
import com.brirolin.core.universal.instructions.BasicInstruction

/**
 * 设备信息
* */
data class Device(
    var deviceInfoBasic: DeviceInfoBasic? = null, //基础信息

    var deviceOnlineStatus: DeviceOnlineStatus? = null, //在线状态

    var deviceThumbnail: DeviceThumbnail? = null, //设备封面

    val properties: BasicInstruction.DeviceProperties? = null, //设备详细属性

    val iccid: DeviceIccId? = null //iccid
)

/**
 * 是否支持WiFi
 */
fun DeviceInfoBasic?.isSupportWifi(): Boolean = if (this == null) false else
    deviceAttributes?.let {
        try {
            val type = object : TypeToken<Map<String, Any>>() {}.type
            // A missing, empty or non-string network value counts as WiFi; only "sim" in any case
            // turns it off, so {"network":"SIM"} gives false, while a parse error gives false.
            val map = GsonUtils.fromJson<Map<String, Any>>(it, type)
            (map["network"] as? String).let { network ->
                network.isNullOrEmpty() || network.lowercase() != "sim"
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            false
        }
    } ?: false

/**
 * 是否支持4G
 */
fun DeviceInfoBasic?.isSupport4G(): Boolean {
    // Only a connectionMode equal to "sim", ignoring case, gives true; a null receiver or mode
    // gives false.
    return this?.connectionMode?.lowercase() == "sim"
}
