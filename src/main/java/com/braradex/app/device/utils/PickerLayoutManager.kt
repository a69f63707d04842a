/*
 * Vertical LinearLayoutManager that makes its RecyclerView behave as a picker wheel. When
 * attached, it installs the adapter, a LinearSnapHelper and a touch listener. On measure, it reads
 * item 0's height and pads the RecyclerView so the padded content window is exactly one item tall.
 * On every layout and scroll, it restyles each child by its distance from that window's center.
 * When scrolling settles, it reports the snapped position to the listener once per change. The
 * constructor is private, so instances come from Builder.
 */
package com.braradex.app.device.utils

import android.content.Context
import android.view.MotionEvent
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/** RecyclerView的LayoutManager，需要和RecyclerView的Adapter搭配使用，內置支持空白Header和Footer條目。 */
class PickerLayoutManager private constructor(
    context: Context,
    private val maxItem: Int,
    private val scale: Float,
    private val alpha: Boolean,
    private val adapter: PickerAdapter<*>,
) : LinearLayoutManager(context, VERTICAL, false) {
    /**
     * Null outside the attach-detach span. The padding methods then do nothing.
     */
    private var recyclerView: RecyclerView? = null

    /** 條目的高度，所有條目等高 */
    private var itemHeight = 0

    /** RecyclerView的高度 */
    private var recyclerViewHeight = 0
    /**
     * Top edge of the one-item window. scaleVerticalChildView uses it to find the center line.
     */
    private var innerPaddingTop = 0
    private var listener: OnPickerListener? = null

    /** 是否有資格被選中，活動狀態就是表示可以被選中，非活動狀態就是其他View */
    var canSelected: Boolean = true
        set(value) {
            // Reapplies padding right away. Before the first measure, itemHeight and
            // recyclerViewHeight are still 0.
            field = value
            // switch picker can select state
            if (value) {
                measuredActivePadding()
            } else {
                measuredNormalPadding()
            }
        }

    @Suppress("SpellCheckingInspection")
    private var linearSnapHelper: LinearSnapHelper = LinearSnapHelper()

    /**
     * Starts unset so the first settled scroll always reports a pick.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view
        recyclerView?.apply {
            // have been padding bottom and top
            setClipToPadding(false)
            // Snapping makes a fling settle with one child aligned, so getPickedPosition finds a
            // view.
            linearSnapHelper.attachToRecyclerView(this)
            // Any touch-down switches to the selectable layout and highlight.
            setOnTouchListener { _, event ->
                // 触摸事件，看做是可以被选择的。
                if (event.action == MotionEvent.ACTION_DOWN) {
                    canSelected = true
                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                false
            }
            // Installs the adapter given to the Builder, so callers do not set one on the
            // RecyclerView themselves.
            adapter = this@PickerLayoutManager.adapter
        }
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    // 表示當前沒有在顯示中的itemHeight
    override fun isAttachedToWindow(): Boolean {
        return itemHeight == 0
    }

    /**
     * With no adapter items or no attached RecyclerView, measuring falls back to
     * LinearLayoutManager.
     */
    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        recyclerView?.let { rv ->
            if (adapter.items.isEmpty()) {
                super.onMeasure(recycler, state, widthSpec, heightSpec)
            } else {
                val width = chooseSize(widthSpec, paddingLeft + paddingRight, rv.minimumWidth)
                val height = chooseSize(heightSpec, paddingTop + paddingBottom, rv.minimumHeight)
                // With no items in state, or maxItem 0, the size is set without reading any child
                // or changing padding.
                if (state.itemCount == 0 || maxItem == 0) {
                    setMeasuredDimension(width, height)
                    return
                }
                // All items are the same height, so position 0 is measured and its height is taken
                // as itemHeight.
                val scrap = recycler.getViewForPosition(0)
                this.measureChildWithMargins(scrap, 0, 0)
                itemHeight = scrap.measuredHeight
                recyclerViewHeight = height

                if (canSelected) {
                    measuredActivePadding()
                } else {
                    measuredNormalPadding()
                }

                setMeasuredDimension(width, height)
            }
        } ?: run {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
        }
    }

    private fun measuredActivePadding() {
        recyclerView?.let { rv ->
            val h = itemHeight / 2
            innerPaddingTop = h
            // Example: a height of 300 and items of 60 give top 30 and bottom 210, so the window
            // is 300-30-210 = 60, one item tall.
            val innerPaddingBottom = recyclerViewHeight - itemHeight - h
            ViewCompat.setPaddingRelative(rv, 0, h, 0, innerPaddingBottom)
        }
    }

    private fun measuredNormalPadding() {
        recyclerView?.let { rv ->
            innerPaddingTop = 0
            // With the same numbers, top 0 and bottom 240 put the one-item window at the very top.
            val innerPaddingBottom = recyclerViewHeight - itemHeight
            ViewCompat.setPaddingRelative(rv, 0, 0, 0, innerPaddingBottom)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val rv = recyclerView ?: return
            val lr = listener ?: return

            val currentPosition = getPickedPosition()
            // Reports only while selectable, and only when the snapped position differs from the
            // last one reported.
            if (canSelected && selectedPosition != currentPosition) {
                selectedPosition = currentPosition
                lr.onPicked(rv, currentPosition)
            }
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        scaleVerticalChildView()
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Styling runs before this scroll step is applied, so it uses the children's previous
        // positions.
        scaleVerticalChildView()
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    private fun scaleVerticalChildView() {
        // Center of the one-item window: 30+30 = 60 in the active example, or 30 in the normal
        // one.
        val centerY = innerPaddingTop + itemHeight / 2F
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val adapterPosition = recyclerView!!.getChildAdapterPosition(child)
            val childCenterY = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2F
            // 只有允許item可以被选中时
            if (canSelected && adapter.getItem(adapterPosition)?.itemType == PickerAdapter.ITEM_TYPE) {
                // A child counts as active when its center is within 20% of itemHeight of the
                // window center, which is 12 px for 60 px items.
                val isActive = abs(centerY - childCenterY) < (itemHeight * 0.2)
                val childScaleFactor = if (isActive) 1F else scale
                child.scaleX = childScaleFactor
                child.scaleY = childScaleFactor
                // Non-active rows shift right by 10% of their width, and their alpha follows the
                // scale factor.
                child.x = child.measuredWidth * if (isActive) 0F else 0.1F
                if (alpha) {
                    child.alpha = childScaleFactor
                }
            } else {
                child.scaleX = scale
                child.scaleY = scale
                child.x = child.measuredWidth * 0.1F
                if (alpha) {
                    child.alpha = scale
                }
            }
        }
    }

    /**
     * Returns the adapter position of the snapped view, or 0 when no view is found.
     */
    fun getPickedPosition(): Int {
        linearSnapHelper.findSnapView(this)?.let {
            return getPosition(it)
        }
        return 0
    }

    /** 监听挑選狀態 */
    interface OnPickerListener {
        fun onPicked(recyclerView: RecyclerView, position: Int)
    }

    /**
     * Defaults are maxItem 3, scale 0.9 and alpha on. maxItem only decides whether onMeasure exits
     * early at 0.
     */
    class Builder(private val context: Context, private val adapter: PickerAdapter<*>) {
        private var maxItem: Int = 3
        private var scale: Float = 0.9F
        private var alpha: Boolean = true
        private var listener: OnPickerListener? = null
        fun setMaxItem(maxItem: Int): Builder {
            this.maxItem = maxItem
            return this
        }

        fun setScale(scale: Float): Builder {
            this.scale = scale
            return this
        }

        fun setAlpha(alpha: Boolean): Builder {
            this.alpha = alpha
            return this
        }

        fun setOnPickerListener(listener: OnPickerListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): PickerLayoutManager {
            // The listener is set after construction because the constructor does not take it.
            return PickerLayoutManager(context, maxItem, scale, alpha, adapter).apply { this.listener = this@Builder.listener }
        }
    }
}
