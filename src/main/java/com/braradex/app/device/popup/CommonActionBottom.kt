/*
 * Shows a bottom popup with a title and a vertical list of action labels, set up through chained
 * setters that each return the popup. submit fills the adapter at once. setTitle only stores the
 * text, and beforeShow copies it into the title view that onCreate looked up. A tap on a row
 * dismisses the popup first, then passes that row's CommonActionItem to the stored listener.
 */
package com.braradex.app.device.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braradex.app.device.R
import com.braradex.app.device.databinding.LayoutCommonActionItemBinding
import com.braradex.core.common.ktx.getColorCompat
import com.lxj.xpopup.core.BottomPopupView

class CommonActionBottom(
    context: Context
) : BottomPopupView(context) {

    private lateinit var titleTv: AppCompatTextView

    private val adapter = CommonActionAdapter()

    /**
     * Kept here because the title view is only found in onCreate; the title stays empty unless
     * setTitle is called.
     */
    private var titleText: String = ""


    /**
     * Stays null until setOnItemClickListener is called; until then a tap only dismisses the
     * popup.
     */
    private var onItemClickListener: ((CommonActionItem) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_common_action_popup
    }


    override fun onCreate() {
        super.onCreate()

        titleTv = findViewById(android.R.id.title)

        findViewById<RecyclerView>(android.R.id.list).let { list ->
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = adapter
        }


        // The popup is dismissed before the callback runs, and a position with no item skips the
        // callback.
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            adapter.getItem(position)?.let { item ->
                onItemClickListener?.invoke(item)
            }
        }

    }

    fun submit(data: List<CommonActionItem>): CommonActionBottom {
        adapter.submitList(data)
        return this
    }

    fun setTitle(title: String): CommonActionBottom {
        titleText = title
        return this
    }

    fun setOnItemClickListener(listener:(CommonActionItem)->Unit): CommonActionBottom {
        onItemClickListener = listener
        return this
    }

    override fun beforeShow() {
        super.beforeShow()
        titleTv.text = titleText
    }

    class CommonActionAdapter : BaseQuickAdapter<CommonActionItem,CommonActionVH>(){

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): CommonActionVH {
            return CommonActionVH(
                LayoutCommonActionItemBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }

        /**
         * A null item leaves the row unbound; the text color is resolved from the item's color
         * resource through the adapter's context.
         */
        override fun onBindViewHolder(holder: CommonActionVH, position: Int, item: CommonActionItem?) {
            item ?: return
            holder.binding.text1.setText(item.label)
            holder.binding.text1.setTextColor(context.getColorCompat(item.color))
        }
    }

    class CommonActionVH(
        val binding: LayoutCommonActionItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
