/*
 * Collects up to three optional callbacks for an item type: one binds a row's view holder, one
 * handles a click, and one decides whether the row is selected; each stays null until its builder
 * function sets it.
 */
package com.braradex.app.device.popup

/**
 * DSL Item Builder
 */
class CommonSelectItemBuilder<T> {
    internal var onBindView: ((CustomCommonSelectListPopup.SelectItemAdapter.VH, Int, T) -> Unit)? =
        null
    internal var onBindClick: ((Int, T) -> Unit)? = null
    internal var onSelected: ((Int, T) -> Boolean)? = null

    fun bindView(block: (CustomCommonSelectListPopup.SelectItemAdapter.VH, Int, T) -> Unit) {
        onBindView = block
    }

    fun click(block: (Int, T) -> Unit) {
        onBindClick = block
    }

    fun isSelected(block: (Int, T) -> Boolean){
        onSelected = block
    }
}
