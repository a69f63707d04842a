/*
 * Gson-mapped firmware upgrade status of a device; the -1 and empty-string defaults stay when a
 * key is missing from the JSON.
 */
package com.brirolin.core.device.manage.version

import com.google.gson.annotations.SerializedName

data class DeviceUpgradeStatus(
    // 状态码，默认 -1
    @SerializedName("status")
    var status: Int? = -1,
    // 描述
    @SerializedName("description")
    var description: String? = "",
    // 当前设备固件版本号
    @SerializedName("version")
    var currentVersion: String? = "",
    // 升级时间
    @SerializedName("upgrade_time")
    var upgradeTime: Int? = -1
)
