/*
 * A FrameLayout that reports changes to its window attachment to one optional listener: true after
 * it attaches and false after it detaches.
 */
package com.brirolin.core.trouble.shooting.entry

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.util.Consumer

internal class AttachObservableFrameLayout : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The listener runs after the superclass handling, so the view is already attached or detached
     * when it is called. When the listener is null, nobody is told.
     */
    var attachmentListener: Consumer<Boolean>? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachmentListener?.accept(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachmentListener?.accept(false)
    }
}
