package com.braradex.core.ui.widget.recyclerwheelview

/**
 * Padding type fills the blank rows before the first and after the last item, so the ends can
 * reach the selection row.
 */
private const val typePadding = 0//用来显示最前和最后的padding
private const val typeItem = 1//用来显示中间的item
