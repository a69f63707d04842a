// Stand-in for SwipeMenuRecyclerView's SwipeLayout (com.github.aitsuki:SwipeMenuRecyclerView), which no reachable
// registry serves: a row whose content view is dragged sideways to show the menu views laid out under it
// (layout_gravity start: left menu, end: right menu). swipeFlags LEFT/RIGHT say which menus may be opened.
package com.aitsuki.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

open class SwipeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {
        /** [newState]: 0 idle, 1 dragging, 2 settling (ViewDragHelper's states). */
        fun onSwipeStateChanged(menuView: View, newState: Int) {}
    }

    private val listeners = mutableListOf<Listener>()
    private var swipeFlags = LEFT or RIGHT
    private var contentView: View? = null
    private var leftMenu: View? = null
    private var rightMenu: View? = null

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child === contentView

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }

        override fun getViewHorizontalDragRange(child: View) = (leftMenu?.width ?: 0) + (rightMenu?.width ?: 0)

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            val min = if (swipeFlags and RIGHT != 0) -(rightMenu?.width ?: 0) else 0
            val max = if (swipeFlags and LEFT != 0) leftMenu?.width ?: 0 else 0
            return left.coerceIn(min, max)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = child.top

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val left = releasedChild.left
            val target = when {
                left > 0 -> if (xvel > 0 || (xvel == 0f && left > (leftMenu?.width ?: 0) / 2)) leftMenu?.width ?: 0 else 0
                left < 0 -> if (xvel < 0 || (xvel == 0f && -left > (rightMenu?.width ?: 0) / 2)) -(rightMenu?.width ?: 0) else 0
                else -> 0
            }
            dragHelper.settleCapturedViewAt(target, releasedChild.top)
            invalidate()
        }

        override fun onViewDragStateChanged(state: Int) {
            val menu = activeMenu() ?: return
            listeners.toList().forEach { it.onSwipeStateChanged(menu, state) }
        }
    })

    init {
        isChildrenDrawingOrderEnabled = true
    }

    fun addListener(listener: Listener) {
        listeners += listener
    }

    fun removeListener(listener: Listener) {
        listeners -= listener
    }

    fun setSwipeFlags(flags: Int) {
        swipeFlags = flags
    }

    /** Whether a menu shows (the content is moved aside). */
    fun isMenuOpen() = (contentView?.left ?: 0) != 0

    fun closeMenu(animate: Boolean = true) {
        val content = contentView ?: return
        if (animate) {
            dragHelper.smoothSlideViewTo(content, 0, content.top)
            invalidate()
        } else {
            content.offsetLeftAndRight(-content.left)
        }
    }

    private fun activeMenu(): View? {
        val left = contentView?.left ?: 0
        return if (left > 0) leftMenu else rightMenu ?: leftMenu
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findChildren()
    }

    private fun findChildren() {
        leftMenu = null; rightMenu = null; contentView = null
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val g = Gravity.getAbsoluteGravity((child.layoutParams as LayoutParams).gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
            when (g) {
                Gravity.LEFT -> leftMenu = child
                Gravity.RIGHT -> rightMenu = child
                else -> contentView = child
            }
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        findChildren()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val offset = contentView?.left ?: 0
        super.onLayout(changed, left, top, right, bottom)
        contentView?.offsetLeftAndRight(offset - (contentView?.left ?: 0))
    }

    /** The content is drawn last, over the menus. */
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        val contentIndex = indexOfChild(contentView)
        if (contentIndex < 0) return drawingPosition
        return when {
            drawingPosition == childCount - 1 -> contentIndex
            drawingPosition >= contentIndex -> drawingPosition + 1
            else -> drawingPosition
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    companion object {
        const val LEFT = 1
        const val RIGHT = 2
    }
}
