/*
 * Bottom sheet listing items of any type for a single choice. bindView must run before the popup
 * is first created, because onCreate attaches whatever adapter exists at that moment. bindView
 * fills a SelectItemBuilder through the caller's lambda. It then creates an adapter that hands row
 * binding, selected state and click handling to that builder.
 */
package com.braradex.app.device.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braradex.app.device.R
import com.braradex.app.device.databinding.LayoutSelectListItemBinding
import com.lxj.xpopup.core.BottomPopupView

class CustomSelectListPopup(context: Context) : BottomPopupView(context) {

    private var itemAdapter: SelectItemAdapter<*>? = null

    override fun getImplLayoutId() = R.layout.layout_select_list_popup

    override fun onCreate() {
        super.onCreate()

        val recyclerView = findViewById<RecyclerView>(android.R.id.list)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // itemAdapter is null unless bindView has already run, and then the list shows nothing.
        recyclerView.adapter = itemAdapter

        findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
    }

    fun <T> bindView(
        data: List<T>,
        builder: (SelectItemBuilder<T>) -> Unit
    ): CustomSelectListPopup {
        val selectItemBuilder = SelectItemBuilder<T>().apply {
            builder(this)
        }
        this.itemAdapter = SelectItemAdapter<T>().apply {
            this.itemBuilder = selectItemBuilder
            // A click dismisses first, then returns early if getItem yields null, and otherwise
            // passes the item to the builder's onBindClick.
            this.setOnItemClickListener { _, _, position ->
                dismiss()
                val item = getItem(position) ?: return@setOnItemClickListener
                this.itemBuilder?.onBindClick?.invoke(item)
            }
            submitList(data)
        }
        return this
    }

    class SelectItemAdapter<T>: BaseQuickAdapter<T, SelectItemAdapter.VH>() {
        internal var itemBuilder: SelectItemBuilder<T>? = null

        override fun onBindViewHolder(
            holder: VH,
            position: Int,
            item: T?
        ) {
            if (item == null) return
            itemBuilder?.onBindView?.invoke(holder, position, item)
            // A row is highlighted only when onSelected returns true. A missing builder or hook
            // leaves the row unselected.
            holder.binding.root.isSelected =
                itemBuilder?.onSelected?.invoke(item) ?: false
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): VH {
            return VH(LayoutSelectListItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        class VH(val binding: LayoutSelectListItemBinding): RecyclerView.ViewHolder(binding.root)
    }
}
