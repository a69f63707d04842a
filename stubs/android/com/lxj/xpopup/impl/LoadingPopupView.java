// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no reachable registry serves: the loading popup of
// Builder.asLoading: a spinning progress bar with an optional text.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private CharSequence title;
    private TextView tv_title;

    public LoadingPopupView(Context context) { super(context); }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        if (tv_title != null) applyTitle();
        return this;
    }

    @Override
    protected View createImplView(ViewGroup parent) {
        Context c = getContext();
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(dp(20), dp(20), dp(20), dp(20));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(popupInfo != null && popupInfo.borderRadius >= 0 ? popupInfo.borderRadius : dp(15));
        box.setBackground(bg);
        box.addView(new ProgressBar(c), new LinearLayout.LayoutParams(dp(40), dp(40)));
        tv_title = new TextView(c);
        tv_title.setTextColor(Color.WHITE);
        tv_title.setPadding(0, dp(10), 0, 0);
        box.addView(tv_title);
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return box;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        applyTitle();
    }

    private void applyTitle() {
        tv_title.setText(title);
        tv_title.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }
}
