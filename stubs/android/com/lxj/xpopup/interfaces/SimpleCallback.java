// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no reachable registry serves: a callback with every method empty.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override public void onCreated(BasePopupView popupView) { }
    @Override public void beforeShow(BasePopupView popupView) { }
    @Override public void onShow(BasePopupView popupView) { }
    @Override public void onDismiss(BasePopupView popupView) { }
}
