/*
 * Shows a bottom sheet that lists caller data, with row drawing, selection state and click
 * handling all supplied by a builder block. bindView builds the adapter and keeps it in a field,
 * and onCreate then attaches that field to the list, so bindView must run before the popup is
 * created or the list has no adapter. A row tap dismisses the sheet and passes the position and
 * item to the builder's click callback.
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
import com.braradex.app.device.databinding.LayoutCommonSelectItemBinding
import com.lxj.xpopup.core.BottomPopupView

class CustomCommonSelectListPopup(context: Context) : BottomPopupView(context) {
    private var itemAdapter: SelectItemAdapter<*>? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_select_list_popup
    }

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(android.R.id.list)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = itemAdapter

        findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Each call makes a new adapter and replaces the stored one, which only reaches the list if
     * the call comes before onCreate.
     */
    fun <T> bindView(data: List<T>, builder: CommonSelectItemBuilder<T>.() -> Unit): CustomCommonSelectListPopup {
        val itemBuilder = CommonSelectItemBuilder<T>().also(builder)
        val adapter = SelectItemAdapter<T>().also {
            it.itemBuilder = itemBuilder
        }.also { adapter ->
            adapter.setOnItemClickListener { _, _, position ->
                dismiss()
                // A null item ends the handler after the sheet has already been dismissed, so no
                // callback runs.
                val product = adapter.getItem(position) ?: return@setOnItemClickListener
                adapter.itemBuilder?.onBindClick?.invoke(position, product)
            }
        }

        adapter.submitList(data)

        this.itemAdapter = adapter

        return this
    }

    class SelectItemAdapter<T>() : BaseQuickAdapter<T, SelectItemAdapter.VH>() {
        internal var itemBuilder: CommonSelectItemBuilder<T>? = null

        class VH(
            val binding: LayoutCommonSelectItemBinding
        ) : RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: VH, position: Int, item: T?) {
            item ?: return
            itemBuilder?.onBindView?.invoke(holder, position, item)
            /**
             * A row is selected only when onSelected returns exactly true; a missing builder or
             * callback leaves it unselected.
             */
            holder.binding.root.isSelected = itemBuilder?.onSelected?.invoke(position, item) == true
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(
                LayoutCommonSelectItemBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }
    }
}
