/*
 * Describes one device row that Room stores in the braradex_device table, keyed by device id.
 * Several nullable fields default to empty text or null when omitted. isWifi works out the network
 * type from networkMode instead of storing it.
 */
package com.braradex.core.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room takes each column name from the ColumnInfo annotation rather than from the property name,
 * so SQL queries must use those column names.
 */
@Entity(tableName = "braradex_device")
data class DeviceEntity(
    @PrimaryKey @ColumnInfo(name = "device_id") val deviceId: String,           //设备id
    @ColumnInfo(name = "use_id") val useId: String,                             //用户id
    @ColumnInfo(name = "is_owner") val isOwner: Boolean,                        //是否拥有者
    @ColumnInfo(name = "device_name") val name: String,                         //设备名称
    @ColumnInfo(name = "device_icon") val icon: String? = "",                   //设备图片类型
    @ColumnInfo(name = "device_thumbnail") val thumbnail: String? = null,       //设备图片
    @ColumnInfo(name = "is_online") val online: Boolean,                        //是否在线
    @ColumnInfo(name = "is_open") val isOpen: Boolean? = true,
    @ColumnInfo(name = "network_mode") val networkMode: String,                 //网络模式，非 sim 即视为 wifi
    @ColumnInfo(name = "uuid") val uuid: String? = null,
    @ColumnInfo(name = "support_ota") val categoryKey: String? = "",
    @ColumnInfo(name = "chip_info") val categoryName: String? = "",
    @ColumnInfo(name = "product_key") val productKey: String? = "",             //产品key
    @ColumnInfo(name = "extra") val productName: String? = "",                  //产品名称
    @ColumnInfo(name = "avatar") val extra: String? = null
) {
    /**
     * This property has no backing field, so it is not a column. The check is exact and
     * case-sensitive, so "SIM" or an empty mode counts as Wi-Fi.
     */
    val isWifi: Boolean get() {
        return networkMode != "sim"
    }
}
