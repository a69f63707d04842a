/*
 * Builds a settings row in code: a horizontal LinearLayout holds a title that wraps its text and a
 * right-aligned value that takes the remaining width. That row sits inside a FrameLayout, which
 * also pins a divider View to the bottom. The constructor creates the views first, then reads the
 * bar_ attributes for texts, colours, sizes, drawables and the divider. Drawables from attributes
 * and from setLeftDrawable or setRightDrawable all go through prepare, which applies the size and
 * tint read once in the constructor.
 */
package com.braradex.core.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.graphics.drawable.DrawableCompat;

import com.braradex.core.ui.R;

/**
 * A settings row: a title on the left, a value on the right (each with an optional drawable) and a
 * divider line along the bottom.
 */
public class SettingBar extends FrameLayout {
    private final TextView leftView;
    private final TextView rightView;
    private final View lineView;
    /**
     * A size of 0 means a drawable keeps its intrinsic size; a null tint means no tint.
     */
    private final int drawableSizeLeft, drawableSizeRight;
    private final ColorStateList leftTint, rightTint;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        leftView = new TextView(context);
        rightView = new TextView(context);
        lineView = new View(context);
        // Both texts stay on one line and are cut with an ellipsis at the end when too long.
        leftView.setSingleLine(true);
        leftView.setEllipsize(TextUtils.TruncateAt.END);
        rightView.setSingleLine(true);
        rightView.setEllipsize(TextUtils.TruncateAt.END);
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        int padH = dp(15), padV = dp(12);
        leftView.setPadding(padH, padV, padH, padV);
        rightView.setPadding(padH, padV, padH, padV);
        row.addView(leftView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the value all the width the title leaves.
        row.addView(rightView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        // The divider starts 1 px high; its height and margins are set from attributes below,
        // through the same LayoutParams object.
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingBar, defStyleAttr, 0);
        leftView.setText(a.getString(R.styleable.SettingBar_bar_leftText));
        leftView.setHint(a.getString(R.styleable.SettingBar_bar_leftTextHint));
        rightView.setText(a.getString(R.styleable.SettingBar_bar_rightText));
        rightView.setHint(a.getString(R.styleable.SettingBar_bar_rightTextHint));
        leftView.setTextColor(a.getColor(R.styleable.SettingBar_bar_leftTextColor, 0xFF222222));
        rightView.setTextColor(a.getColor(R.styleable.SettingBar_bar_rightTextColor, 0xFF888888));
        // getDimension already returns pixels, so the size is set in px to avoid scaling it twice.
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.SettingBar_bar_leftTextSize, sp(15)));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.SettingBar_bar_rightTextSize, sp(14)));
        String family = a.getString(R.styleable.SettingBar_bar_leftTextFontFamily);
        // Without this attribute, the title keeps the TextView's default typeface.
        if (family != null) leftView.setTypeface(Typeface.create(family, Typeface.NORMAL));
        // Read before setLeftDrawable and setRightDrawable run below, because prepare uses these
        // sizes and tints.
        drawableSizeLeft = a.getDimensionPixelSize(R.styleable.SettingBar_bar_leftDrawableSize, 0);
        drawableSizeRight = a.getDimensionPixelSize(R.styleable.SettingBar_bar_rightDrawableSize, 0);
        leftTint = a.getColorStateList(R.styleable.SettingBar_bar_leftDrawableTint);
        rightTint = a.getColorStateList(R.styleable.SettingBar_bar_rightDrawableTint);
        leftView.setCompoundDrawablePadding(a.getDimensionPixelSize(R.styleable.SettingBar_bar_leftDrawablePadding, dp(10)));
        rightView.setCompoundDrawablePadding(a.getDimensionPixelSize(R.styleable.SettingBar_bar_rightDrawablePadding, dp(10)));
        setLeftDrawable(a.getDrawable(R.styleable.SettingBar_bar_leftDrawable));
        setRightDrawable(a.getDrawable(R.styleable.SettingBar_bar_rightDrawable));
        Drawable line = a.getDrawable(R.styleable.SettingBar_bar_lineDrawable);
        lineView.setBackground(line != null ? line : new ColorDrawable(0xFFECECEC));
        lineView.setVisibility(a.getBoolean(R.styleable.SettingBar_bar_lineVisible, true) ? VISIBLE : GONE);
        // Changes in place the params given to addView. This runs before the first layout, so the
        // new height and margins are used when the row is laid out.
        LayoutParams lp = (LayoutParams) lineView.getLayoutParams();
        lp.height = a.getDimensionPixelSize(R.styleable.SettingBar_bar_lineSize, 1);
        int margin = a.getDimensionPixelSize(R.styleable.SettingBar_bar_lineMargin, 0);
        lp.setMarginStart(margin);
        lp.setMarginEnd(margin);
        a.recycle();
        // Only a background from XML or the style overrides the white default.
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        // Makes the row itself take clicks.
        setClickable(true);
    }

    private int dp(float v) {
        // Truncated to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    public void setLeftText(@StringRes int id) {
        setLeftText(getResources().getString(id));
    }

    public void setLeftText(CharSequence text) {
        leftView.setText(text);
    }

    public void setRightText(@StringRes int id) {
        setRightText(getResources().getString(id));
    }

    public void setRightText(CharSequence text) {
        rightView.setText(text);
    }

    public CharSequence getRightText() {
        return rightView.getText();
    }

    public void setRightTextColor(@ColorInt int color) {
        rightView.setTextColor(color);
    }

    public void setLeftDrawable(@Nullable Drawable drawable) {
        // setCompoundDrawablesRelative uses the drawable's own bounds, which prepare sets; the
        // drawable goes at the start side.
        leftView.setCompoundDrawablesRelative(prepare(drawable, drawableSizeLeft, leftTint), null, null, null);
    }

    public void setRightDrawable(@Nullable Drawable drawable) {
        rightView.setCompoundDrawablesRelative(null, null, prepare(drawable, drawableSizeRight, rightTint), null);
    }

    /** Shows the title in the system font instead of bar_leftTextFontFamily. */
    public void setLeftSystemFontFamily() {
        leftView.setTypeface(Typeface.DEFAULT);
    }

    /** Shows the value in the system font. */
    public void setRightSystemFontFamily() {
        rightView.setTypeface(Typeface.DEFAULT);
    }

    @Nullable
    private static Drawable prepare(@Nullable Drawable drawable, int size, @Nullable ColorStateList tint) {
        // A null drawable clears that side.
        if (drawable == null) return null;
        if (tint != null) {
            // Wrapped and mutated before tinting, so the tint does not change other drawables that
            // share this one's state.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTintList(drawable, tint);
        }
        // A positive size makes the drawable a size×size square; otherwise the intrinsic size is
        // used. A drawable without an intrinsic size reports -1, which is clamped to 0 below.
        int w = size > 0 ? size : drawable.getIntrinsicWidth(), h = size > 0 ? size : drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
        return drawable;
    }
}
