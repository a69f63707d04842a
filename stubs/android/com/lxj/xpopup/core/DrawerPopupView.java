// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no reachable registry serves: a full-height drawer that
// slides in from the left (default) or the right side (popupPosition).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;

public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) { super(context); }

    private boolean right() { return popupInfo != null && popupInfo.popupPosition == PopupPosition.Right; }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        int w = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new FrameLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT, right() ? Gravity.END : Gravity.START);
    }

    @Override
    protected void animateIn(View content, Runnable end) {
        int width = XPopupUtils.getAppWidth(getContext());
        content.setTranslationX(right() ? width : -width);
        content.animate().translationX(0).setDuration(ANIMATION_DURATION).withEndAction(end).start();
    }

    @Override
    protected void animateOut(View content, Runnable end) {
        int width = content.getWidth() > 0 ? content.getWidth() : XPopupUtils.getAppWidth(getContext());
        content.animate().translationX(right() ? width : -width).setDuration(ANIMATION_DURATION).withEndAction(end).start();
    }
}
