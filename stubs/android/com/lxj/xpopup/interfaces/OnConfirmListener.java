// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no reachable registry serves: a confirm popup's confirm button.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener { void onConfirm(); }
