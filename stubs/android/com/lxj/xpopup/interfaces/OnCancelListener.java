// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no reachable registry serves: a confirm popup's cancel button.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener { void onCancel(); }
