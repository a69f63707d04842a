/*
 * Holds the callbacks that CustomSelectListPopup uses for each item. They bind a row, handle a
 * click and decide selection. Each setter replaces any callback set before.
 */
package com.braradex.app.device.popup

class SelectItemBuilder<T> {

    internal var onBindView: ((CustomSelectListPopup.SelectItemAdapter.VH, position: Int, T) -> Unit)? = null
    internal var onBindClick: ((T) -> Unit)? = null
    /**
     * This decides whether an item is shown as selected. It stays null until isSelected is called.
     */
    internal var onSelected: ((T) -> Boolean)? = null

    fun bindView(block: (CustomSelectListPopup.SelectItemAdapter.VH, position: Int, T) -> Unit) {
        onBindView = block
    }

    fun click(block: (T) -> Unit) {
        onBindClick = block
    }

    fun isSelected(block: (T) -> Boolean) {
        onSelected = block
    }

}
