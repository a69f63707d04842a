// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no reachable registry serves: the animation setting the app picks.
package com.lxj.xpopup.enums;

public enum PopupAnimation { NoAnimation }
