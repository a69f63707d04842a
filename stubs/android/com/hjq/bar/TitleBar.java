// Stand-in for TitleBar (com.github.getActivity:TitleBar), which no reachable registry serves: a bar with a left text
// (with a back arrow unless leftIcon says otherwise), a centred title and a right text, and a line along its bottom;
// clicks on the three parts go to the OnTitleBarListener. Layout attributes: src/main/res/values/titlebar.xml.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.braradex.xcam.R;

/**
 * Builds a left text, a centred title, a right text and a bottom line in code, then applies the
 * layout attributes over fixed defaults. In this stub the colours, text sizes and paddings are
 * hard-coded here. The TitleBar library instead takes them from a bar style that can be swapped,
 * both for one bar and as the default for all bars.
 */
public class TitleBar extends FrameLayout {
    private final TextView leftView, titleView, rightView;
    private final View lineView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) { this(context, null); }

    public TitleBar(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        setMinimumHeight((int) (48 * density));
        titleView = text(context, 17, 0xFF222222, Gravity.CENTER);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        leftView = text(context, 15, 0xFF666666, Gravity.CENTER_VERTICAL | Gravity.START);
        rightView = text(context, 15, 0xFF666666, Gravity.CENTER_VERTICAL | Gravity.END);
        leftView.setPadding(pad, 0, pad, 0);
        rightView.setPadding(pad, 0, pad, 0);
        leftView.setCompoundDrawablePadding((int) (5 * density));
        rightView.setCompoundDrawablePadding((int) (5 * density));
        lineView = new View(context);
        lineView.setBackgroundColor(0xFFECECEC);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(leftView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        addView(rightView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        addView(lineView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density), Gravity.BOTTOM));
        titleView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 2 / 3);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
        setTitle(a.getText(R.styleable.TitleBar_title));
        setLeftTitle(a.getText(R.styleable.TitleBar_leftTitle));
        setRightTitle(a.getText(R.styleable.TitleBar_rightTitle));
        setLeftIcon(a.hasValue(R.styleable.TitleBar_leftIcon) ? a.getDrawable(R.styleable.TitleBar_leftIcon) : new BackArrow(density));
        setRightIcon(a.getDrawable(R.styleable.TitleBar_rightIcon));
        if (a.hasValue(R.styleable.TitleBar_titleColor)) titleView.setTextColor(a.getColorStateList(R.styleable.TitleBar_titleColor));
        if (a.hasValue(R.styleable.TitleBar_leftTitleColor)) leftView.setTextColor(a.getColorStateList(R.styleable.TitleBar_leftTitleColor));
        if (a.hasValue(R.styleable.TitleBar_rightTitleColor)) rightView.setTextColor(a.getColorStateList(R.styleable.TitleBar_rightTitleColor));
        lineView.setVisibility(a.getBoolean(R.styleable.TitleBar_lineVisible, true) ? VISIBLE : GONE);
        a.recycle();

        leftView.setOnClickListener(v -> { if (listener != null) listener.onLeftClick(this); });
        titleView.setOnClickListener(v -> { if (listener != null) listener.onTitleClick(this); });
        rightView.setOnClickListener(v -> { if (listener != null) listener.onRightClick(this); });
    }

    private static TextView text(Context context, int sp, int color, int gravity) {
        TextView t = new TextView(context);
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setGravity(gravity);
        return t;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(int id) { return setTitle(getResources().getText(id)); }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public CharSequence getTitle() { return titleView.getText(); }

    public TitleBar setLeftTitle(int id) { return setLeftTitle(getResources().getText(id)); }

    public TitleBar setLeftTitle(CharSequence title) {
        leftView.setText(title);
        return this;
    }

    public CharSequence getLeftTitle() { return leftView.getText(); }

    public TitleBar setRightTitle(int id) { return setRightTitle(getResources().getText(id)); }

    public TitleBar setRightTitle(CharSequence title) {
        rightView.setText(title);
        return this;
    }

    public CharSequence getRightTitle() { return rightView.getText(); }

    public TitleBar setLeftIcon(Drawable drawable) {
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public TitleBar setRightIcon(Drawable drawable) {
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    public TextView getLeftView() { return leftView; }

    public TextView getTitleView() { return titleView; }

    public TextView getRightView() { return rightView; }

    /** The default left icon: a "<" back arrow drawn in the left text's colour. */
    private static final class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BackArrow(float density) {
            size = (int) (20 * density);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(0xFF222222);
        }

        @Override public void draw(Canvas canvas) {
            float w = getBounds().width(), h = getBounds().height();
            Path p = new Path();
            p.moveTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.2f);
            p.lineTo(getBounds().left + w * 0.3f, getBounds().top + h * 0.5f);
            p.lineTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.8f);
            canvas.drawPath(p, paint);
        }

        @Override public int getIntrinsicWidth() { return size; }
        @Override public int getIntrinsicHeight() { return size; }
        @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }
        @Override public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
