/*
 * Lets DiffUtil match Device items by device id and rebind on name, online or thumbnail-time
 * changes.
 */
package com.braradex.app.device.fragment

import androidx.recyclerview.widget.DiffUtil
import com.braradex.app.device.domain.model.Device

class DeviceDiffCallback : DiffUtil.ItemCallback<Device>() {
    override fun areItemsTheSame(oldItem: Device, newItem: Device): Boolean {
        // Items whose device id is null, or missing, match each other.
        return oldItem.deviceInfoBasic?.deviceId == newItem.deviceInfoBasic?.deviceId
    }

    override fun areContentsTheSame(oldItem: Device, newItem: Device): Boolean {
        // Changes in any other Device field produce no rebind.
        return oldItem.deviceInfoBasic?.deviceName == newItem.deviceInfoBasic?.deviceName &&
                oldItem.deviceOnlineStatus?.isOnline == newItem.deviceOnlineStatus?.isOnline &&
                oldItem.deviceThumbnail?.updateAt == newItem.deviceThumbnail?.updateAt
    }
}
