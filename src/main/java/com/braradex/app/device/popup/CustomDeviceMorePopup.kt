/*
 * Shows a bottom sheet of action tiles in a three-column grid, where each tile has a numeric type
 * that is passed to the registered callback after the sheet is dismissed. updateDate chooses which
 * entries of the shared DATA list are shown, based on ownership, and onCreate attaches the adapter
 * and its click handler to the list. The adapter is made at construction, so the list can be
 * filled before the popup is created.
 */
package com.braradex.app.device.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braradex.app.device.R
import com.braradex.app.device.databinding.LayoutMainDeviceActionItemBinding
import com.lxj.xpopup.core.BottomPopupView

class CustomDeviceMorePopup(context: Context) : BottomPopupView(context) {
    private val actionAdapter = ActionAdapter()
    private var onItemClickListener: ((type: Int) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_main_device_action_popup
    }

    fun setOnItemClickListener(listener: (type: Int) -> Unit): CustomDeviceMorePopup {
        onItemClickListener = listener
        return this
    }

    /**
     * With the five entries in DATA, an owner sees all five, while a non-owner sees only the
     * entries at indices 0 and 4.
     */
    fun updateDate(isOwner: Boolean): CustomDeviceMorePopup {
        if (isOwner) {
            actionAdapter.submitList(DATA)
        } else {
            // Non-owners only get the first and the last action
            actionAdapter.submitList(DATA.filterIndexed { index, _ ->
                index == 0 || index == (DATA.size - 1)
            })
        }
        return this
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<RecyclerView>(android.R.id.list).also {
            it.layoutManager = GridLayoutManager(it.context, 3)
            it.adapter = actionAdapter

            actionAdapter.setOnItemClickListener { _, _, position ->
                dismiss()
                actionAdapter.getItem(position)?.also {
                    // The item's type is passed instead of its position, so the callback stays
                    // correct when the non-owner list has been filtered.
                    onItemClickListener?.invoke(it.type)
                }
            }
        }
    }

    class ActionAdapter : BaseQuickAdapter<ActionItem, ActionAdapter.VH>() {
        class VH(internal val binding: LayoutMainDeviceActionItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: VH, position: Int, item: ActionItem?) {
            item ?: return
            holder.binding.also { binding ->
                binding.icon.setImageResource(item.iconResId)
                binding.text1.setText(item.titleResId)
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(LayoutMainDeviceActionItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    companion object {
        /**
         * Shared by every instance; the filter reads its size at call time, so adding an entry
         * changes which one non-owners see last.
         */
        private val DATA = mutableListOf(
            ActionItem(0, R.mipmap.ic_pop_message, R.string.action_message),
            ActionItem(1, R.mipmap.ic_pop_vip, R.string.action_vip),
            ActionItem(2, R.mipmap.ic_pop_identification, R.string.action_identification),
            ActionItem(3, R.mipmap.ic_pop_share, R.string.action_share_item),
            ActionItem(4, R.mipmap.ic_pop_settings, R.string.action_settings)
        )
    }
}
