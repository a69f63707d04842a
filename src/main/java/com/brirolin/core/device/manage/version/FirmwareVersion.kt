/*
 * Gson-mapped pair of the device's current firmware version and the version it can upgrade to;
 * either may be null.
 */
package com.brirolin.core.device.manage.version

import com.google.gson.annotations.SerializedName

data class FirmwareVersion(
    // 设备当前固件版本号
    @SerializedName("current_version")
    var current: CurrentVersion? = null,
    // 设备当前可升级的固件版本号
    @SerializedName("target_version")
    var available: AvailableVersion? = null,
)
