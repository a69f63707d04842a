/*
 * Shows strings in a vertical wheel whose rows are styled from XML attributes. Both constructors
 * run init to build recyclerWheelViewItemInfo. setStringItemList then copies the strings into an
 * owned list and either builds the adapter, layout and scroll listener or, once an adapter exists,
 * calls updateDataAndNotify. Selections reach OnSelectedStringCallback through the adapter's
 * lambda.
 */
package com.braradex.core.ui.widget.recyclerwheelview

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.braradex.core.ui.R
import com.braradex.core.ui.widget.recyclerwheelview.util.dp2px
import com.braradex.core.ui.widget.recyclerwheelview.util.logError
import com.braradex.core.ui.widget.recyclerwheelview.util.logInfo
import com.braradex.core.ui.widget.recyclerwheelview.util.sp2px

class StringRecyclerWheelView : RecyclerWheelView {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        init(context, attributeSet)
    }

    /**
     * Set only by init, which both constructors run, so it is ready before setStringItemList can
     * read it.
     */
    private lateinit var recyclerWheelViewItemInfo: RecyclerWheelViewItemInfo

    private val stringItemList = mutableListOf<String>()

    /**
     * Read by the adapter's lambda at each selection, so it can be set at any time; while it is
     * null, selections are dropped.
     */
    private var onSelectedStringCallback: OnSelectedStringCallback? = null

    fun setOnSelectedStringCallback(onSelectedStringCallback: OnSelectedStringCallback?) {
        this.onSelectedStringCallback = onSelectedStringCallback
    }

    //第一步：拿到自定义属性
    private fun init(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.StringRecyclerWheelView
        )
        val wheelSelectedItemTextColor =
            typedArray.getColor(
                R.styleable.StringRecyclerWheelView_wheelSelectedItemTextColor,
                ContextCompat.getColor(context, com.braradex.core.ui.R.color.default_wheelSelectedItemTextColor)
            )
        // Default sizes come from sp2px and are cut to whole pixels, for example 15.5sp here
        // against 13.5sp for normal rows.
        val wheelSelectedItemTextSize =
            typedArray.getDimensionPixelSize(
                R.styleable.StringRecyclerWheelView_wheelSelectedTextSize,
                sp2px(15.5f).toInt()
            )
        val wheelSelectedItemBackground =
            typedArray.getDrawable(
                R.styleable.StringRecyclerWheelView_wheelSelectedItemBackground
            )
        val wheelNormalTextSize =
            typedArray.getDimensionPixelSize(
                R.styleable.StringRecyclerWheelView_wheelNormalTextSize,
                sp2px(13.5f).toInt()
            )
        val wheelNormalTextColor =
            typedArray.getColor(
                R.styleable.StringRecyclerWheelView_wheelNormalTextColor,
                ContextCompat.getColor(context, com.braradex.core.ui.R.color.default_wheelNormalTextColor)
            )
        // This height is the adapter's divisor in notifyScroll and the height of its padding rows;
        // a height of 0 keeps the selection at index 0.
        val wheelItemHeight =
            typedArray.getDimensionPixelSize(
                R.styleable.StringRecyclerWheelView_wheelItemHeight,
                dp2px(65f).toInt()
            )
        val wheelNormalItemBackground =
            typedArray.getDrawable(
                R.styleable.StringRecyclerWheelView_wheelNormalItemBackground
            )
        recyclerWheelViewItemInfo = RecyclerWheelViewItemInfo(
            wheelSelectedItemTextColor, wheelSelectedItemTextSize,
            wheelSelectedItemBackground, wheelNormalTextSize, wheelNormalTextColor,
            wheelItemHeight, wheelNormalItemBackground
        )
        typedArray.recycle()
        logInfo("init recyclerWheelViewItemInfo = $recyclerWheelViewItemInfo")
    }

    interface OnSelectedStringCallback {
        fun onSelectedString(selectedString: String)
    }

    fun setStringItemList(stringList: List<String>) {
        logInfo("setStringItemList size = ${stringList.size}")
        // An empty list returns early and keeps the earlier items and adapter, so the wheel is
        // never built without data.
        if (stringList.isEmpty()) {
            logError("string list is empty, please add elements to it!")
            return
        }
        // The list is refilled in place, so the list object handed to the adapter stays the same
        // one.
        stringItemList.clear()
        stringItemList.addAll(stringList)
        // While no adapter is attached, the full setup runs; otherwise only the data path is
        // taken.
        if (adapter == null) {
            initAdapterAndScroller()
        } else {
            updateDataAndNotify()
        }
    }

    private fun initAdapterAndScroller() {
        logInfo("initAdapterAndScroller")
        val adapter = StringRecyclerWheelViewAdapter(stringItemList, recyclerWheelViewItemInfo) { onSelectedStringCallback?.onSelectedString(it) }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        setRecyclerWheelViewAdapter(adapter)
        scrollToPosition(0)
        //数据初始化默认都把y设置为0
        setPointY(0)
        // With y = 0, notifyScroll computes (0 + h/2) / h = 0 for any positive row height h, for
        // example 65 / 130 = 0, so the first data row, after the top padding row, starts selected.
        adapter.notifyScroll(0)
        addScrollListener()
    }
}
