// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no reachable registry serves: the confirm dialog of
// Builder.asConfirm: a title, a content text, and cancel/confirm buttons that call their listeners and dismiss.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

public class ConfirmPopupView extends CenterPopupView {
    CharSequence title, content, cancelText, confirmText;
    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;
    public boolean isHideCancel = false;
    TextView tv_title, tv_content, tv_cancel, tv_confirm;

    /** The texts exist from construction, as the library's (inflated in its constructor), so callers may style them before show(). */
    public ConfirmPopupView(Context context) {
        super(context);
        tv_title = text(context, 18, Color.BLACK);
        tv_content = text(context, 15, 0xFF666666);
        tv_cancel = text(context, 16, 0xFF666666);
        tv_confirm = text(context, 16, 0xFF1E88E5);
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) { this.cancelText = cancelText; return this; }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) { this.confirmText = confirmText; return this; }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    protected View createImplView(ViewGroup parent) {
        Context c = getContext();
        int pad = dp(20);
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(popupInfo != null && popupInfo.borderRadius >= 0 ? popupInfo.borderRadius : dp(15));
        box.setBackground(bg);
        box.setMinimumWidth((int) (XPopupUtils.getAppWidth(c) * 0.7f));
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_title.setPadding(pad, pad, pad, 0);
        tv_content.setPadding(pad, pad, pad, pad);
        LinearLayout buttons = new LinearLayout(c);
        for (TextView b : new TextView[]{tv_cancel, tv_confirm}) {
            b.setPadding(0, dp(14), 0, dp(14));
            buttons.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        box.addView(tv_title);
        box.addView(tv_content);
        box.addView(buttons);
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return box;
    }

    private static TextView text(Context c, int sp, int color) {
        TextView t = new TextView(c);
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        t.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return t;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title.setText(title);
        tv_title.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        tv_content.setText(content);
        tv_content.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        tv_cancel.setText(TextUtils.isEmpty(cancelText) ? getContext().getText(android.R.string.cancel) : cancelText);
        tv_confirm.setText(TextUtils.isEmpty(confirmText) ? getContext().getText(android.R.string.ok) : confirmText);
        tv_cancel.setVisibility(isHideCancel ? GONE : VISIBLE);
        tv_cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        tv_confirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dismiss();
        });
    }

    public TextView getTitleTextView() { return tv_title; }

    public TextView getContentTextView() { return tv_content; }

    public TextView getCancelTextView() { return tv_cancel; }

    public TextView getConfirmTextView() { return tv_confirm; }
}
