// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no reachable registry serves: a popup's life-cycle callback.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** The content view was inflated and the popup's onCreate ran (first show only). */
    void onCreated(BasePopupView popupView);

    /** Every show, before the popup appears. */
    void beforeShow(BasePopupView popupView);

    /** The popup is on screen (after its show animation). */
    void onShow(BasePopupView popupView);

    /** The popup left the screen. */
    void onDismiss(BasePopupView popupView);
}
