/*
 * Bottom sheet for picking one or more message categories from a list headed by a synthetic "all"
 * entry. submitList fills the adapter and resets the selection to just that entry. Item taps go to
 * clickAction, which edits the adapter's shared selectedCategory list and redraws every row. The
 * confirm button dismisses the sheet and passes the selection, minus the "all" entry, to the
 * listener set with onConfirmListener. The selection holds either the "all" entry or individual
 * categories, not both.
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
import com.braradex.app.device.databinding.LayoutSingleFilterItemBinding
import com.lxj.xpopup.core.BottomPopupView
import com.brirolin.core.cloud.message.MessageCategory

class FilterTypePopup(context: Context) : BottomPopupView(context) {

    companion object {
        /**
         * Label that marks the synthetic entry; selection checks and output filtering compare
         * categoryLabel against it.
         */
        const val TYPE_ALL = "_all_"

        /**
         * Builds a new "all" entry on each call, so lookups match it by label or name rather than
         * by identity.
         */
        fun createAllCategory(context: Context): MessageCategory {
            val category = MessageCategory()
            category.categoryName = context.getString(R.string.message_filter_type_all)
            category.categoryLabel = TYPE_ALL
            return category
        }
    }

    private val filterAdapter = TypeFilterAdapter()

    override fun getImplLayoutId(): Int {
        return R.layout.layout_common_multi_filter
    }

    /**
     * Caps the sheet at 60% of screen height; for example, a 2000 px screen gives 1200 px.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.6).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val list = findViewById<RecyclerView>(android.R.id.list)
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = filterAdapter

        // button1 only closes the sheet, while button2 below also reports the selection.
        findViewById<View>(android.R.id.button1).setOnClickListener {
            dismiss()
        }

        findViewById<View>(android.R.id.button2).setOnClickListener {
            dismiss()
            // Filtering out the "all" entry means a selection of only "all" is delivered as an
            // empty list.
            onClickListener?.invoke(filterAdapter.selectedCategory.filter { it.categoryLabel != TYPE_ALL } as? MutableList<MessageCategory>)

        }

        filterAdapter.setOnItemClickListener { _, _, position ->
            val category = filterAdapter.getItem(position) ?: return@setOnItemClickListener
            clickAction(category, position)
        }

        findViewById<TextView>(android.R.id.title).setText(R.string.filter_type)
    }

    /**
     * The offered categories, without the synthetic "all" row.
     */
    fun getTypeList(): List<MessageCategory> = filterAdapter.items.filter { it.categoryLabel != TYPE_ALL }

    /**
     * Not filtered, so this can contain only the "all" entry.
     */
    fun getSelectedTypeList(): List<MessageCategory> = filterAdapter.selectedCategory

    private fun clickAction(item: MessageCategory, position: Int) {
        // Matches by categoryName, the same key onBindViewHolder uses to highlight rows.
        val selectedIndex = filterAdapter.selectedCategory.indexOfFirst { it.categoryName == item.categoryName }

        val selectedSize = filterAdapter.selectedCategory.size
        val hasAll = filterAdapter.selectedCategory.any { it.categoryLabel == TYPE_ALL }

        // When the selection is exactly "all", a real category replaces it, and tapping "all"
        // again changes nothing.
        if (hasAll && selectedSize == 1) {
            // 如果已经选了全部，下一次不论选的是支持哪一个，都移除全部，选上单个
            if (item.categoryLabel != TYPE_ALL) {
                filterAdapter.selectedCategory.clear()
                filterAdapter.selectedCategory.add(item)
                filterAdapter.notifyItemRangeChanged(0, filterAdapter.itemCount)
            }
            return
        }

        // Tapping "all" while it is unselected drops every individual pick.
        if (hasAll.not() && item.categoryLabel == TYPE_ALL) {
            // 如果没有选上全部，且选的也是全部，则只选上全部
            filterAdapter.selectedCategory.clear()
            filterAdapter.selectedCategory.add(createAllCategory(context))
            filterAdapter.notifyItemRangeChanged(0, filterAdapter.itemCount)
            return
        }

        if (selectedIndex == -1) {
            // 之前没有选上，现在要选上
            filterAdapter.selectedCategory.add(item)
        } else {
            // 之前已经选上，且至少保留一个的情况下，可以移除
            if (filterAdapter.selectedCategory.size > 1) {
                filterAdapter.selectedCategory.removeAt(selectedIndex)
            }
        }
        // Redraws the whole range because the highlight of any row may have changed.
        filterAdapter.notifyItemRangeChanged(0, filterAdapter.itemCount)
    }

    private var onClickListener: ((MutableList<MessageCategory>?) -> Unit)? = null

    fun onConfirmListener(listener: (MutableList<MessageCategory>?) -> Unit): FilterTypePopup {
        onClickListener = listener
        return this
    }

    /**
     * Puts "all" first, then the given categories, and starts with only "all" selected; for
     * example, [A, B] becomes rows [all, A, B] with "all" checked.
     */
    fun submitList(category: List<MessageCategory>, selectCategory: List<MessageCategory>? = null): FilterTypePopup {
        val temp = ArrayList<MessageCategory>().apply {
            add(createAllCategory(context))
            if (category.isNotEmpty()) {
                addAll(category)
            }
        }
        filterAdapter.selectedCategory.clear()
        filterAdapter.selectedCategory.add(createAllCategory(context))

        filterAdapter.add(createAllCategory(context))
        filterAdapter.submitList(temp)
        return this
    }

    /**
     * A null or empty input falls back to "all". Rows already shown keep their old highlight until
     * rebound, because the adapter is not notified.
     */
    fun setSelectedCategory(selectCategory: List<MessageCategory>? = null) {
        filterAdapter.selectedCategory.clear()
        if (selectCategory.isNullOrEmpty()) {
            filterAdapter.selectedCategory.add(createAllCategory(context))
        } else {
            filterAdapter.selectedCategory.addAll(selectCategory)
        }
    }

    class TypeFilterAdapter() : BaseQuickAdapter<MessageCategory, TypeFilterAdapter.VM>() {
        /**
         * The popup mutates this list directly, and rows read it when they are bound.
         */
        var selectedCategory: MutableList<MessageCategory> = mutableListOf()

        class VM(internal val binding: LayoutSingleFilterItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VM {
            val binding = LayoutSingleFilterItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return VM(binding)
        }

        override fun onBindViewHolder(holder: VM, position: Int, item: MessageCategory?) {
            item ?: return
            holder.binding.apply {
                icon.setImageResource(com.braradex.core.common.R.drawable.global_checkbox_selector)
                text1.text = item.categoryName

                // A row is marked selected when its name appears in selectedCategory.
                root.isSelected = selectedCategory.find { it.categoryName == item.categoryName } != null
            }
        }
    }
}
