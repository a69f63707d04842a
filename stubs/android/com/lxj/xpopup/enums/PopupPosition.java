// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no reachable registry serves: the side a drawer opens from.
package com.lxj.xpopup.enums;

public enum PopupPosition { Left, Right }
