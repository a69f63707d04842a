/*
 * Keeps the scroll distance in pointY, passes it to the adapter through notifyScroll after every
 * scroll, and on each stop turns it into an item index. Use setRecyclerWheelViewAdapter, not
 * setAdapter, because only it sets wheelAdapter. Measuring, snapping and selection all read
 * wheelAdapter. addScrollListener must be called for snapping and selection to happen at all.
 */
package com.braradex.core.ui.widget.recyclerwheelview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.braradex.core.ui.widget.recyclerwheelview.util.logInfo
import kotlin.math.roundToInt

/**
 * A vertical wheel: rows scroll past a selection row in the middle, a padding row above the first
 * item and below the last lets either end reach it, and when scrolling stops the wheel settles on
 * the nearest item and reports it to the adapter.
 */
open class RecyclerWheelView : RecyclerView {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    private var wheelAdapter: RecyclerWheelViewAdapter<*>? = null

    /** How far the list has scrolled, in pixels from the first item at the selection row. */
    private var pointY = 0

    fun setRecyclerWheelViewAdapter(adapter: RecyclerWheelViewAdapter<*>) {
        wheelAdapter = adapter
        setAdapter(adapter)
    }

    fun setPointY(y: Int) {
        pointY = y
    }

    /** Re-reads the adapter's list and keeps the selection within it. */
    fun updateDataAndNotify() {
        val adapter = wheelAdapter ?: return
        adapter.notifyDataSetChanged()
        // Clamped at 0, so an empty list gives last = 0, and any selected index above that resets
        // the wheel to its first row.
        val last = (adapter.dataCount() - 1).coerceAtLeast(0)
        if (adapter.selectedIndex > last) {
            scrollToPosition(0)
            pointY = 0
        }
        // Reported even when nothing was reset, so the adapter learns the current offset against
        // the new data.
        adapter.notifyScroll(pointY)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        val itemHeight = wheelAdapter?.itemHeight ?: return
        // Three rows: the selection row between a row above and a row below.
        setMeasuredDimension(measuredWidth, itemHeight * 3)
    }

    fun addScrollListener() {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy is signed, so scrolling back up lowers pointY.
                pointY += dy
                wheelAdapter?.notifyScroll(pointY)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val adapter = wheelAdapter ?: return
                if (newState != SCROLL_STATE_IDLE || adapter.itemHeight == 0) return
                // Rounds to the nearest row and clamps to the list. With itemHeight 100 and pointY
                // 260, 2.6 rounds to 3, the offset is 40, and the wheel scrolls 40 pixels further.
                val index = (pointY.toFloat() / adapter.itemHeight).roundToInt().coerceIn(0, (adapter.dataCount() - 1).coerceAtLeast(0))
                val offset = index * adapter.itemHeight - pointY
                // A non-zero offset starts a smooth scroll, which ends in another idle state. That
                // pass finds offset 0 and reports the selection, so onSelected fires only when the
                // wheel rests exactly on a row.
                if (offset != 0) {
                    smoothScrollBy(0, offset)
                } else {
                    logInfo("selected index = $index")
                    adapter.onSelected(index)
                }
            }
        })
    }
}
