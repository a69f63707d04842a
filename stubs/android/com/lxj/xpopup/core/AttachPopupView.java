// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no reachable registry serves: a popup attached to a view
// (Builder.atView): below it, or above it when there is no room below; aligned to its left edge when the view is in the
// left half of the screen, else to its right edge, or centred on it (isCenterHorizontal); moved by offsetX/offsetY.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) { super(context); }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        int w = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new FrameLayout.LayoutParams(w, h, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View at = popupInfo == null ? null : popupInfo.atView;
        if (at == null) return;
        int[] atPos = new int[2], myPos = new int[2];
        at.getLocationInWindow(atPos);
        getLocationInWindow(myPos);
        int ax = atPos[0] - myPos[0], ay = atPos[1] - myPos[1];
        View c = popupContentView;
        int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
        int left;
        if (popupInfo.isCenterHorizontal) left = ax + (at.getWidth() - w) / 2;
        else if (ax + at.getWidth() / 2 < getWidth() / 2) left = ax;
        else left = ax + at.getWidth() - w;
        left = Math.max(0, Math.min(left + popupInfo.offsetX, getWidth() - w));
        boolean below = ay + at.getHeight() + h + popupInfo.offsetY <= getHeight() || ay < h;
        int top = below ? ay + at.getHeight() + popupInfo.offsetY : ay - h - popupInfo.offsetY;
        c.layout(left, top, left + w, top + h);
    }
}
