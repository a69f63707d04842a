/*
 * Shows a bottom sheet with a single-choice list and reports the chosen position or item. A
 * SingleBaseAdapter, passed to setAdapter or built by one of the attach overloads, holds the data
 * and its own selectedIndex, which controls highlighting. The popup also keeps a separate
 * selectedIndex, which onCreate copies into the adapter. The confirm button passes the adapter's
 * index to the listener only when it isn't -1, whereas the second attach overload reports the item
 * on click and dismisses at once. Title and button visibility are stored first and applied in
 * onCreate.
 */
package com.braradex.app.device.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braradex.app.device.R
import com.braradex.app.device.databinding.LayoutSingleFilterItemBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * SingleCheckPopup
 *
 */
class CommonSinglePopup(context: Context) : BottomPopupView(context) {
    private var title: String = ""

    private var singleAdapter: SingleBaseAdapter<*, *>? = null

    private var onConfirmListener: ((position: Int) -> Unit)? = null
    private var selectedIndex = -1
    private var isHideButtons = false
    private var bottomButtons: View? = null

    override fun getImplLayoutId(): Int = R.layout.layout_common_filter

    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.6).toInt()
    }

    @SuppressLint("DirectUseInvokeCase")
    override fun onCreate() {
        super.onCreate()

        findViewById<RecyclerView>(android.R.id.list).apply {
            layoutManager = LinearLayoutManager(context)
            // Only an adapter supplied before the view is created gets bound here.
            singleAdapter?.let {
                adapter = it
            }
        }
        findViewById<AppCompatTextView>(android.R.id.title).apply {
            text = title
        }

        findViewById<View>(android.R.id.button1).setOnClickListener {
            dismiss()
        }
        findViewById<View>(android.R.id.button2).setOnClickListener {
            // Reads the adapter's index rather than the popup's, so the confirmed value is
            // whatever the item-click handlers last set.
            singleAdapter?.selectedIndex?.let { selectedIndex ->
                if (selectedIndex > -1) {
                    onConfirmListener?.invoke(selectedIndex)
                }
            }
            dismiss()
        }

        bottomButtons = findViewById<View>(R.id.ll_buttons).apply {
            visibility = if (isHideButtons) View.GONE else View.VISIBLE
        }

        // Overwrites the adapter's index with the popup's, so a setSelectedOfFirst call made
        // before creation is replaced by -1 unless setSelectedIndex or a setAdapter click changed
        // it.
        singleAdapter?.selectedIndex = selectedIndex
    }

    /**
     * Works only after onCreate has assigned bottomButtons; before that, isHideBottomButtons is
     * what hides them.
     */
    fun hideBottomButtons() {
        bottomButtons?.visibility = View.GONE
    }

    fun isHideBottomButtons(): CommonSinglePopup {
        isHideButtons = true
        return this
    }

    fun setTitle(title: String): CommonSinglePopup {
        this.title = title
        return this
    }

    fun <T, VB: ViewBinding> setAdapter(adapter: SingleBaseAdapter<T, VB>): CommonSinglePopup {
        // Keeps the popup's and the adapter's index in step, and clicking the already selected row
        // changes nothing.
        singleAdapter = adapter.attach(this)
        adapter.setOnItemClickListener { _, _, position ->
            if (position != selectedIndex) {
                selectedIndex = position
                singleAdapter?.selectedIndex = selectedIndex
                singleAdapter?.notifyItemRangeChanged(0, singleAdapter?.itemCount ?: 0)
            }
        }
        return this
    }

    fun setSelectedIndex(index: Int): CommonSinglePopup {
        // Changes only the popup's field; the adapter receives it when onCreate copies it, so
        // after creation this just rebinds rows with the adapter's current index.
        selectedIndex = index
        singleAdapter?.notifyItemRangeChanged(0, singleAdapter?.itemCount ?: 0)
        return this
    }

    fun setOnConfirmListener(listener: (position: Int) -> Unit): CommonSinglePopup {
        onConfirmListener = listener
        return this
    }

    fun <T> attach(
        data: List<T>,
        convertLabel: (T, Int) -> String
    ): CommonSinglePopup {
        // Rows show convertLabel(item, position) and use the base class for highlighting; no click
        // listener is set here.
        singleAdapter = object : CommonSingleItemAdapter<T>() {
            override fun onBindViewHolder(
                holder: SingleVH<LayoutSingleFilterItemBinding>,
                position: Int,
                item: T?
            ) {
                item ?: return

                // 设置标签
                holder.binding.text1.text =
                    convertLabel(item, position)

                super.onBindViewHolder(holder, position, item)
            }
        }.apply {
            submitList(data)
        }
        return this
    }

    fun <T, VB : ViewBinding> attach(
        data: List<T>,
        bindView: (context: Context, parent: ViewGroup) -> VB,
        renderItem: (vb: VB, item: T, position: Int) -> Unit,
        onItemClick: (item: T, selectedIndex: Int) -> Unit,
    ): CommonSinglePopup {
        singleAdapter = object : SingleBaseAdapter<T, VB>() {
            override fun onBindViewHolder(holder: SingleVH<VB>, position: Int, item: T?) {
                item ?: return

                // 设置标签
                renderItem(holder.binding, item, position)

                // 设置选中状态
                holder.binding.root.isSelected = position == selectedIndex
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): SingleVH<VB> {
                return SingleVH(bindView(context, parent))
            }
        }.apply {
            submitList(data)
            setOnItemClickListener { _, _, position ->
                // 处理选择
                if (selectedIndex != -1 || position != selectedIndex) {
                    // Rebinds the previous row and the clicked one before storing the new index,
                    // e.g. moving from 2 to 5 rebinds rows 2 and 5.
                    notifyItemChanged(selectedIndex)
                    notifyItemChanged(position)
                    selectedIndex = position
                }

                getItem(position)?.let {
                    onItemClick(it, position)
                }

                // Dismisses on every click, so this variant reports its choice through onItemClick
                // rather than the confirm button.
                dismiss()
            }
        }

        return this
    }

    /**
     * Wraps a view binding, so adapters reach row views through holder.binding.
     */
    class SingleVH<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    /**
     * selectedIndex is -1 for no selection; popup is set only through setAdapter.
     */
    abstract class SingleBaseAdapter<T, VB : ViewBinding> :
        BaseQuickAdapter<T, SingleVH<VB>>() {
        var selectedIndex = -1
        private var popup: CommonSinglePopup? = null

        internal fun attach(popup: CommonSinglePopup): SingleBaseAdapter<T, VB> {
            this.popup = popup
            return this
        }

        fun bindOnItemClickListener(
            callback: (item: T, isReClick: Boolean, popup: CommonSinglePopup?) -> Unit
        ) {
            setOnItemClickListener { _, _, position ->
                // 处理选择
                val isReClick = selectedIndex == position
                selectedIndex = position
                notifyItemRangeChanged(0, itemCount)

                getItem(position)?.let {
                    callback(it, isReClick, popup)
                }
            }
        }

        /**
         * Selects the first matching item, e.g. items [a, b, b] with a predicate matching b gives
         * 1, and no match gives -1; rows are not rebound here.
         */
        fun setSelectedOfFirst(predicate: (item: T) -> Boolean) {
            selectedIndex = getPositionOfFirst(predicate)
        }


        private fun getPositionOfFirst(predicate: (item: T) -> Boolean): Int {
            var position = -1
            for ((index, item) in this.items.withIndex()) {
                if (predicate(item)) {
                    position = index
                    break
                }
            }
            return position
        }
    }
}
