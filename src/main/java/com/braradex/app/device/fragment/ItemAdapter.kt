/*
 * Binds Device models into RecyclerView rows, diffed through DeviceDiffCallback. Each row shows a
 * device name, an offline banner and a thumbnail.
 */
package com.braradex.app.device.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.loadAny
import com.chad.library.adapter.base.BaseDifferAdapter
import com.braradex.app.device.R
import com.braradex.app.device.databinding.LayoutDeviceVItemBinding
import com.braradex.app.device.domain.model.Device

class ItemAdapter : BaseDifferAdapter<Device, ItemAdapter.VH>(DeviceDiffCallback()) {


    override fun onBindViewHolder(holder: VH, position: Int, item: Device?) {
        if (item == null) return

        holder.binding.apply {
            deviceName.text = item.deviceInfoBasic?.deviceName ?: ""
            // The banner shows only when isOnline is exactly false; a null status or a null flag
            // hides it.
            errContent.isVisible = item.deviceOnlineStatus?.isOnline == false
            // Icon and title are set only for offline devices; in the other case the banner is
            // hidden.
            if (item.deviceOnlineStatus?.isOnline == false) {
                errIcon.setImageResource(R.mipmap.icon_device_offline)
                errTitle.setText(R.string.camera_offline)
            }
            // With no thumbnail URL, the bundled no-picture image is loaded instead; it also
            // serves as the placeholder while a URL loads.
            deviceSheet.loadAny(item.deviceThumbnail?.url ?: R.mipmap.no_pic_virtual) {
                placeholder(R.mipmap.no_pic_virtual)
            }
        }

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }


    class VH(parent: ViewGroup, internal val binding: LayoutDeviceVItemBinding = LayoutDeviceVItemBinding
        .inflate(LayoutInflater.from(parent.context), parent, false)) :
        RecyclerView.ViewHolder(binding.root)
}
