// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no reachable registry serves: the options XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    /** In the library a view-mode popup sits in the activity's decor view and the others in a dialog window
     *  over the activity; here every popup is shown in the decor view, which looks and behaves the same. */
    public boolean isViewMode = false;
    public boolean hasStatusBar = true;
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public PopupPosition popupPosition = null;
    public PopupAnimation popupAnimation = null;
    public boolean enableDrag = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public boolean isLightStatusBar = false;
    public View atView = null;
    public int offsetX = 0;
    public int offsetY = 0;
    public float borderRadius = -1;
    public boolean isCenterHorizontal = false;
    public XPopupCallback xPopupCallback = null;
    /** The lifecycle whose end dismisses the popup (customHostLifecycle); the activity's when unset. */
    public androidx.lifecycle.Lifecycle hostLifecycle = null;
}
