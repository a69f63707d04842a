/*
 * Shows a bottom sheet whose list lets the user toggle MultiEntity entries, and hands the selected
 * ones to a listener when the confirm button is pressed. Callers configure it fluently: setTitle
 * and attach only store values, which onCreate and beforeShow apply later, so attach must run
 * before the popup is shown or the list gets a null adapter. On confirm, the adapter's items are
 * filtered by isSelected and passed on, while button1 only dismisses. In single-choice mode, a
 * click clears every other entry before toggling the clicked one.
 */
package com.braradex.app.device.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.braradex.app.device.R
import com.lxj.xpopup.core.BottomPopupView

class CommonMultiSelectPopup(context: Context) : BottomPopupView(context) {
    private var title: String = ""
    private var singleAdapter: MultiItemAdapter<*>? = null
    private lateinit var listView: RecyclerView

    private var onConfirmListener: ((List<MultiEntity<*>>) -> Unit)? = null

    private var isMulti: Boolean = true

    override fun getImplLayoutId(): Int = R.layout.layout_common_multi_filter

    /**
     * Caps the sheet at 60% of screen height, e.g. a 1667 px screen gives (1667 * 0.6).toInt() =
     * 1000 px.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.6).toInt()
    }

    @SuppressLint("DirectUseInvokeCase")
    override fun onCreate() {
        super.onCreate()
        listView = findViewById<RecyclerView>(android.R.id.list).apply {
            layoutManager = LinearLayoutManager(context)
        }
        findViewById<AppCompatTextView>(android.R.id.title).apply {
            text = title
        }
        findViewById<View>(android.R.id.button1).setOnClickListener {
            dismiss()
        }
        findViewById<View>(android.R.id.button2).setOnClickListener {
            // The list is built from the adapter's selection flags, which dismiss does not touch;
            // with no attached adapter the listener gets an empty list.
            dismiss()
            // Hand over only the selected entries
            onConfirmListener?.invoke(
                singleAdapter?.let { adapter0 ->
                    adapter0.items?.let { list0 ->
                        emptyList<MultiEntity<*>>().toMutableList().apply {
                            list0.forEach {
                                if (it.isSelected)
                                    add(it)
                            }
                        }
                    }
                } ?: emptyList()
            )
        }
    }

    fun setTitle(title: String): CommonMultiSelectPopup {
        this.title = title
        return this
    }


    override fun beforeShow() {
        super.beforeShow()
        // Relies on onCreate having initialised listView; a null singleAdapter leaves the list
        // empty.
        listView.adapter = singleAdapter
    }

    fun <T> attach(
        data: List<MultiEntity<T>>,
        isMulti: Boolean = true,
        convertLabel: (MultiEntity<T>, Int) -> String
    ): CommonMultiSelectPopup {
        val adapter = MultiItemAdapter(convertLabel).apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                if (item != null) {
                    /// 单选
                    if (!isMulti && !item.isSelected) {
                        // In single-choice mode, clicking an unselected item first deselects all
                        // others, while clicking the selected one just deselects it, so the list
                        // can end with nothing selected.
                        items.filter { multiEntity -> multiEntity != item }
                            .let { list0 ->
                                for (multiEntity in list0) {
                                    multiEntity.isSelected = false
                                }
                            }
                    }
                    item.isSelected = !item.isSelected
                }

                // Rebinds every row because the single-choice path may have changed any of them.
                notifyItemRangeChanged(0, itemCount)
            }
            submitList(data)
        }
        singleAdapter = adapter
        return this
    }

    fun setOnConfirmListener(listener: (List<MultiEntity<*>>) -> Unit): CommonMultiSelectPopup {
        onConfirmListener = listener
        return this
    }

}
