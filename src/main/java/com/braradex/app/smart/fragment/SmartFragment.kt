/*
 * Shows a fixed list of AI feature entries, built locally, in a vertical RecyclerView. initView
 * gives the list a LinearLayoutManager and an AiItemAdapter, and hands the adapter createAiItem's
 * list once. initData and invalidate are empty, so nothing reloads or changes the list later. Each
 * row binds one AiItem's icon, title and summary into the LayoutAiListItemBinding held by its view
 * holder.
 */
package com.braradex.app.smart.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braradex.app.device.R
import com.braradex.app.device.databinding.FragmentSmartBinding
import com.braradex.app.device.databinding.LayoutAiListItemBinding
import com.braradex.core.common.base.BaseBindingFragment
import androidx.recyclerview.widget.RecyclerView

class SmartFragment : BaseBindingFragment<FragmentSmartBinding>() {
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSmartBinding {
        // The attach flag is false because the fragment framework adds the returned root view to
        // the container itself.
        return FragmentSmartBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = AiItemAdapter().apply {
            submitList(createAiItem())
        }
    }

    override fun initData() {

    }

    override fun invalidate() {

    }

    /**
     * Builds eight entries, each a mipmap icon with a title and a summary string, and their order
     * here is the order they are shown in. The list is returned as a read-only List even though it
     * is created mutable.
     */
    private fun createAiItem(): List<AiItem> {
        return mutableListOf(
            AiItem(R.mipmap.ic_ai_01, "\u4eba\u7269\u8bc6\u522b", "\u8bc6\u522b\u4eba\u7269\u8eab\u4efd\uff0c\u7b5b\u9009\u89c6\u9891"),
            AiItem(R.mipmap.ic_ai_02, "\u95ef\u5165\u533a\u57df\u63d0\u9192", "\u770b\u62a4\u533a\u57df\u6709\u4eba\u95ef\u5165\u65f6\u544a\u8b66"),
            AiItem(R.mipmap.ic_ai_03, "\u533a\u57df\u79bb\u5f00\u63d0\u9192", "\u6709\u4eba\u79bb\u5f00\u770b\u62a4\u533a\u57df\u65f6\u544a\u8b66"),
            AiItem(R.mipmap.ic_ai_04, "\u8863\u670d\u989c\u8272\u8bc6\u522b", "\u53ef\u8bc6\u522b\u9ed1\u767d\u7070\u7b497\u79cd\u989c\u8272"),
            AiItem(R.mipmap.ic_ai_05, "\u8f66\u8f86\u68c0\u6d4b", "\u901f\u67e5\u51fa\u73b0\u8f66\u8f86\u7684\u753b\u9762"),
            AiItem(R.mipmap.ic_ai_06, "\u624b\u52bf\u547c\u53eb", "\u8bc6\u522b\u5230\u624b\u52bf\u540e\u547c\u53eb\u5bb6\u4eba"),
            AiItem(R.mipmap.ic_ai_07, "\u54ed\u58f0\u68c0\u6d4b", "\u5b9d\u5b9d\u54ed\u95f9\u65f6\u901a\u77e5\u5bb6\u4eba"),
            AiItem(R.mipmap.ic_ai_08, "\u95f9\u949f\u63d0\u9192", "\u63d0\u9192\u5403\u836f\u65e9\u7761\u7684\u8bed\u97f3\u95f9\u949f")
        )
    }

    class AiItemAdapter : BaseQuickAdapter<AiItem, AiItemAdapter.AiVH>() {
        override fun onBindViewHolder(holder: AiVH, position: Int, item: AiItem?) {
            // The base adapter passes a nullable item. On null the recycled holder keeps whatever
            // it showed last.
            item ?: return
            holder.binding.icon.setImageResource(item.icon)
            holder.binding.text1.text = item.title
            holder.binding.text2.text = item.summary
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): AiVH {
            // The parent only supplies layout params here, because RecyclerView attaches the row
            // view itself.
            return AiVH(LayoutAiListItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        /**
         * Keeps the row binding so onBindViewHolder can reach the views without looking them up.
         */
        class AiVH(val binding: LayoutAiListItemBinding) : RecyclerView.ViewHolder(binding.root)

    }
}
