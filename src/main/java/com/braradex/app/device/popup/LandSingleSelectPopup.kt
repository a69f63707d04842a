/*
 * Drawer listing items with one highlighted selection. attach builds an adapter over the data and
 * uses parseLabel for each row's text. It must precede the popup's first creation, because
 * onCreate attaches the adapter present at that time. selectedIndex is shared by row binding, the
 * click handler and setSelectedIndex. A click moves the highlight, reports the item and its
 * position, and dismisses.
 */
package com.braradex.app.device.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braradex.app.device.R
import com.braradex.app.device.databinding.LayoutLandSingleItemBinding
import com.lxj.xpopup.core.DrawerPopupView

class LandSingleSelectPopup(context: Context) : DrawerPopupView(context) {

    private var singleLandAdapter: BaseQuickAdapter<*, *>? = null

    /**
     * -1 means no row is highlighted.
     */
    private var selectedIndex = -1

    override fun getImplLayoutId() = R.layout.layout_land_single_popup

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(android.R.id.list)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = singleLandAdapter
    }

    class SingleVH(val binding: LayoutLandSingleItemBinding): RecyclerView.ViewHolder(binding.root)

    fun <T> attach(
        data: List<T>,
        parseLabel: (T) -> String,
        onItemClick: (T, Int) -> Unit
    ): LandSingleSelectPopup {
        this.singleLandAdapter = object : BaseQuickAdapter<T, SingleVH>() {
            override fun onBindViewHolder(
                holder: SingleVH,
                position: Int,
                item: T?
            ) {
                if (item == null) return
                holder.binding.root.isSelected = position == selectedIndex
                holder.binding.text1.text = parseLabel(item)
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): SingleVH {
                return SingleVH(
                    LayoutLandSingleItemBinding
                        .inflate(LayoutInflater.from(context), parent, false)
                )
            }
        }.apply {
            this.setOnItemClickListener { _, _, position ->
                val lastSelectIndex = this@LandSingleSelectPopup.selectedIndex
                // When the index changes, both the old and new rows are redrawn so that only one
                // stays highlighted. For example, moving from 2 to 5 refreshes rows 2 and 5.
                // Clicking the row that is already selected skips the refresh but still reports
                // and dismisses.
                if (position != lastSelectIndex) {
                    notifyItemChanged(lastSelectIndex)
                    notifyItemChanged(position)
                    this@LandSingleSelectPopup.selectedIndex = position
                }
                // The callback fires only when getItem returns an item for the position.
                getItem(position)?.let { onItemClick(it, position) }
                dismiss()
            }
            submitList(data)
        }

        return this
    }

    fun setSelectedIndex(index: Int): LandSingleSelectPopup {
        // Refreshes the new and old rows before storing the index. If called before attach, the
        // adapter is null and only the index is kept, which is then used when rows first bind.
        singleLandAdapter?.notifyItemChanged(index)
        singleLandAdapter?.notifyItemChanged(selectedIndex)
        selectedIndex = index
        return this
    }

    /**
     * Lets the drawer grow up to the full screen height.
     */
    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }
}
