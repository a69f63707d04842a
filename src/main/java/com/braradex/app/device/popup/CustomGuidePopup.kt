/*
 * Shows a bottom sheet with a fixed three-step guide drawn as a numbered timeline. Each step is a
 * pair of title and content string resources, and a content of 0 means the step has no summary
 * text.
 */
package com.braradex.app.device.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.vipulasri.timelineview.TimelineView
import com.braradex.app.device.R
import com.braradex.app.device.databinding.LayoutGuideItemBinding
import com.lxj.xpopup.core.BottomPopupView

class CustomGuidePopup(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.layout_guide_dialog

    override fun onCreate() {
        super.onCreate()

        val list: RecyclerView = findViewById(android.R.id.list)
        list.layoutManager = LinearLayoutManager(list.context)

        list.adapter = CustomGuideAdapter().also {
            it.addAll(listOf(
                R.string.qr_code_tips_one_title to R.string.qr_code_tips_one_content,
                R.string.qr_code_tips_two_title to R.string.qr_code_tips_two_content,
                R.string.qr_code_tips_three_title to 0,
            ))
        }
    }

    class CustomGuideAdapter : BaseQuickAdapter<Pair<Int, Int>, CustomGuideAdapter.VM>() {
        class VM(
            parent: ViewGroup,
            internal val binding: LayoutGuideItemBinding = LayoutGuideItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) : RecyclerView.ViewHolder(binding.root)

        /**
         * Sets the title, shows the summary only when its resource is nonzero, numbers the rows
         * from 1, and asks TimelineView for a line type based on the row's place among all rows,
         * such as first or last.
         */
        override fun onBindViewHolder(holder: VM, position: Int, item: Pair<Int, Int>?) {
            item ?: return
            holder.binding.title.setText(item.first)
            /**
             * For 0 the summary is left unset and hidden, since setText with 0 would fail the
             * resource lookup.
             */
            if (item.second != 0) {
                holder.binding.summary.setText(item.second)
            }
            holder.binding.summary.isVisible = item.second != 0
            /**
             * With the three steps, the labels read 1, 2 and 3.
             */
            holder.binding.position.setText("${position + 1}")
            holder.binding.timeLine.initLine(TimelineView.getTimeLineViewType(position, itemCount))
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VM {
            return VM(parent)
        }
    }
}
