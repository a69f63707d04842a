/*
 * Keeps two sets of picks: the adapter's picked list, edited as the user taps rows, and
 * selectedDevices, replaced only when the confirm button is pressed. beforeShow copies the
 * confirmed picks back into the adapter each time the sheet opens, and submitList swaps in new
 * devices and drops picks of devices that are gone. Confirming passes the result of withAll to the
 * listener, so an "all" pick reaches it expanded. Dismissing with the other button just closes,
 * and the taps made since opening are thrown away at the next beforeShow.
 */
package com.braradex.app.message.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braradex.app.device.R
import com.braradex.app.device.databinding.LayoutMultiFilterItemBinding
import com.braradex.core.data.database.model.DeviceEntity
import com.lxj.xpopup.core.BottomPopupView

/**
 * Bottom sheet for picking the devices whose messages are shown. An "all" entry (device id
 * "_all_") comes first; picking it clears the single picks, and picking a device replaces it.
 */
class FilterDevicePopup(context: Context) : BottomPopupView(context) {

    companion object {
        /**
         * Every check compares deviceId with this value, so no real device may use it as its id.
         */
        const val DEVICE_ALL = "_all_"
    }

    /** The user's devices as last submitted, without the "all" entry. */
    var deviceList: List<DeviceEntity> = emptyList()
        private set

    /**
     * The confirmed picks; empty until the user confirms a choice. A confirmed "all" holds the "all"
     * entry followed by every device, so the query still gets every device id.
     */
    var selectedDevices: MutableList<DeviceEntity> = arrayListOf()

    private val filterAdapter = DeviceFilterAdapter()
    private var onClickListener: ((List<DeviceEntity>) -> Unit)? = null

    /**
     * Lazy so context.getString runs on first use; this one instance is what picked and
     * selectedDevices hold for "all".
     */
    private val allDevice: DeviceEntity by lazy {
        DeviceEntity(
            deviceId = DEVICE_ALL, useId = "", isOwner = true,
            name = context.getString(R.string.device_all), online = true, networkMode = ""
        )
    }

    override fun getImplLayoutId(): Int = R.layout.layout_common_multi_filter

    /**
     * Caps the sheet at 60% of the screen height, e.g. 1200 px on a 2000 px screen; toInt drops
     * any fraction.
     */
    override fun getMaxHeight(): Int = (ScreenUtils.getScreenHeight() * 0.6).toInt()

    override fun onCreate() {
        super.onCreate()
        val list = findViewById<RecyclerView>(android.R.id.list)
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = filterAdapter
        findViewById<TextView>(android.R.id.title).setText(R.string.camera_name)
        // Only closes: the picks made since opening stay in the adapter until beforeShow resets
        // them.
        findViewById<View>(android.R.id.button1).setOnClickListener { dismiss() }
        findViewById<View>(android.R.id.button2).setOnClickListener {
            dismiss()
            // selectedDevices is set before the listener runs, so the listener and a later
            // beforeShow see the same list.
            selectedDevices = withAll(filterAdapter.picked)
            onClickListener?.invoke(selectedDevices)
        }
        // getItem can give null for a position with no item, and let skips that tap.
        filterAdapter.setOnItemClickListener { _, _, position ->
            filterAdapter.getItem(position)?.let { pick(it) }
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        // The rows show the confirmed choice again; nothing confirmed means "all".
        filterAdapter.picked.clear()
        // Looking for the "all" entry instead of checking the size means an expanded "all"
        // confirm, which also holds every device, shows only the "all" row as picked.
        if (selectedDevices.isEmpty() || selectedDevices.any { it.deviceId == DEVICE_ALL }) {
            filterAdapter.picked.add(allDevice)
        } else {
            filterAdapter.picked.addAll(selectedDevices)
        }
        // Every row is rebound, since a pick can change rows anywhere in the list.
        filterAdapter.notifyItemRangeChanged(0, filterAdapter.itemCount)
    }

    private fun pick(item: DeviceEntity) {
        val picked = filterAdapter.picked
        // -1 when the tapped device is not picked yet.
        val index = picked.indexOfFirst { it.deviceId == item.deviceId }
        when {
            // Tapping "all" resets the picks to it alone, even when it was already the only pick.
            item.deviceId == DEVICE_ALL -> {
                picked.clear()
                picked.add(allDevice)
            }
            // A new device pick drops "all": with "all" picked, tapping A leaves [A], and tapping
            // B next gives [A, B].
            index == -1 -> {
                picked.removeAll { it.deviceId == DEVICE_ALL }
                picked.add(item)
            }
            // At least one entry stays picked.
            picked.size > 1 -> picked.removeAt(index)
        }
        filterAdapter.notifyItemRangeChanged(0, filterAdapter.itemCount)
    }

    /**
     * Returns this so it chains with submitList while the popup is being set up.
     */
    fun onClickListener(listener: (List<DeviceEntity>) -> Unit): FilterDevicePopup {
        onClickListener = listener
        return this
    }

    /**
     * Takes the user's devices; picks of devices no longer in the list are dropped.
     */
    fun submitList(devices: List<DeviceEntity>): FilterDevicePopup {
        // deviceList is set first because withAll reads it; with the old list, an "all" pick would
        // expand to the previous devices.
        deviceList = devices
        // Example: confirmed [A, B] with B no longer in devices becomes [A], and a confirmed "all"
        // is rebuilt from the new devices.
        selectedDevices = withAll(selectedDevices.filter { picked ->
            picked.deviceId == DEVICE_ALL || devices.any { it.deviceId == picked.deviceId }
        })
        // The "all" row is always at position 0, with device rows after it in the given order.
        filterAdapter.submitList(listOf(allDevice) + devices)
        return this
    }

    private fun withAll(picks: List<DeviceEntity>): MutableList<DeviceEntity> =
        if (picks.any { it.deviceId == DEVICE_ALL }) (listOf(allDevice) + deviceList).toMutableList()
        else picks.toMutableList()

    class DeviceFilterAdapter : BaseQuickAdapter<DeviceEntity, DeviceFilterAdapter.VH>() {
        // Rows are matched against this list by deviceId, not by instance, so entries kept from an
        // earlier submitList still match.
        val picked: MutableList<DeviceEntity> = mutableListOf()

        class VH(internal val binding: LayoutMultiFilterItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
            VH(LayoutMultiFilterItemBinding.inflate(LayoutInflater.from(context), parent, false))

        override fun onBindViewHolder(holder: VH, position: Int, item: DeviceEntity?) {
            item ?: return
            holder.binding.icon.setImageResource(com.braradex.core.common.R.drawable.global_checkbox_selector)
            holder.binding.text1.text = item.name
            // Recomputed from picked on every bind, which is why pick and beforeShow rebind all
            // rows after changing it.
            holder.binding.root.isSelected = picked.any { it.deviceId == item.deviceId }
        }
    }
}
