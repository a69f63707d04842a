/*
 * Binds alarm messages into swipeable list rows, each showing the matching device name, the event
 * category, a formatted start time and a rounded thumbnail. deviceList is a plain field with no
 * setter logic, so it must be filled before rows bind; assigning it later does not refresh rows
 * that are already shown.
 */
package com.braradex.app.message.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.aitsuki.swipe.SwipeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braradex.app.device.R
import com.braradex.app.device.databinding.LayoutAlarmMessageListItemBinding
import com.braradex.app.message.vm.AlarmMessage
import com.braradex.core.data.database.model.DeviceEntity
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormat3

/**
 * 告警消息列表适配器
 */
class AlertMessageAdapter : BaseQuickAdapter<AlarmMessage, AlertMessageAdapter.VH>() {

    /**
     * 设备列表
     */
    var deviceList: List<DeviceEntity>? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = LayoutAlarmMessageListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: AlarmMessage?) {
        // A null item leaves the row without any new bind.
        item ?: return
        val binding = holder.binding
        // Linear search by deviceId on every bind; a null deviceList or an unknown device gives an
        // empty title.
        binding.title.text = deviceList?.firstOrNull { it.deviceId == item.message.deviceId }?.name ?: ""
        binding.text1.text = item.message.event?.categoryName ?: ""
        binding.text2.text = item.message.startTime?.let { simpleDateFormat3.format(it) } ?: ""

        // The placeholder shows while loading and the same image on failure; corners are rounded
        // by the dp_4 dimension converted to pixels.
        binding.icon.load(item.message.thumbnail) {
            error(R.mipmap.ic_default_message)
            placeholder(R.mipmap.ic_default_message)
            transformations(RoundedCornersTransformation(context.resources.getDimensionPixelOffset(com.braradex.core.ui.R.dimen.dp_4).toFloat()))
        }

        // containsVideo is nullable, and only an explicit true shows the play button.
        binding.btnPlay.isVisible = item.message.containsVideo == true
        binding.slideMenu.addListener(object : SwipeLayout.Listener {
            override fun onSwipeStateChanged(menuView: View, newState: Int) {
                super.onSwipeStateChanged(menuView, newState)
                // Re-enable swiping in both directions once the menu has settled
                if (newState == 0) {
                    binding.slideMenu.setSwipeFlags(3)
                }
            }
        })
    }

    class VH(internal val binding: LayoutAlarmMessageListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
