package com.braradex.core.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Arrays;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.braradex.core.ui.R;

/**
 * An EditText with a clear button, a show/hide toggle for passwords and optional grouping: with
 * x_separator and x_pattern (group sizes such as "3,4,4") the text is shown in groups, while
 * {@link #getTextEx()} gives it without separators. x_disableEmoji drops emoji as they are typed.
 */
public class XEditText extends AppCompatEditText {

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface OnClearListener {
        void onClear();
    }

    private String separator = "";
    private int[] pattern;
    private boolean disableClear, togglePwdEnabled, passwordShown;
    private int interactionPadding;
    private Drawable clearDrawable, showPwdDrawable, hidePwdDrawable;
    private OnXTextChangeListener xTextChangeListener;
    private OnClearListener clearListener;
    private boolean formatting;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XEditText, defStyleAttr, 0);
        String sep = a.getString(R.styleable.XEditText_x_separator);
        String pat = a.getString(R.styleable.XEditText_x_pattern);
        disableClear = a.getBoolean(R.styleable.XEditText_x_disableClear, false);
        togglePwdEnabled = a.getBoolean(R.styleable.XEditText_x_togglePwdDrawableEnable, true);
        interactionPadding = a.getDimensionPixelSize(R.styleable.XEditText_x_interactionPadding, 0);
        clearDrawable = drawable(a, R.styleable.XEditText_x_clearDrawable, R.drawable.x_et_svg_ic_clear_24dp,
                a.getColorStateList(R.styleable.XEditText_x_clearDrawableTint));
        ColorStateList pwdTint = a.getColorStateList(R.styleable.XEditText_x_togglePwdDrawableTint);
        showPwdDrawable = drawable(a, R.styleable.XEditText_x_showPwdDrawable, R.drawable.x_et_svg_ic_show_password_24dp, pwdTint);
        hidePwdDrawable = drawable(a, R.styleable.XEditText_x_hidePwdDrawable, R.drawable.x_et_svg_ic_hide_password_24dp, pwdTint);
        boolean disableEmoji = a.getBoolean(R.styleable.XEditText_x_disableEmoji, false);
        a.recycle();
        if (sep != null && pat != null) setSeparator(sep, pat);
        if (disableEmoji) {
            InputFilter[] filters = Arrays.copyOf(getFilters(), getFilters().length + 1);
            filters[filters.length - 1] = (source, start, end, dest, dstart, dend) -> {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) continue;
                    kept.append(c);
                }
                return kept.length() == end - start ? null : kept;
            };
            setFilters(filters);
        }
        super.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (xTextChangeListener != null && !formatting) xTextChangeListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (xTextChangeListener != null && !formatting) xTextChangeListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                if (pattern != null) regroup(s);
                updateEndDrawable();
                if (xTextChangeListener != null) xTextChangeListener.afterTextChanged(s);
            }
        });
        setOnFocusChangeListener((v, hasFocus) -> updateEndDrawable());
        updateEndDrawable();
    }

    @Nullable
    private Drawable drawable(TypedArray a, int attr, int fallback, @Nullable ColorStateList tint) {
        Drawable d = a.getDrawable(attr);
        if (d == null) d = ContextCompat.getDrawable(getContext(), fallback);
        if (d == null) return null;
        d = DrawableCompat.wrap(d).mutate();
        if (tint != null) DrawableCompat.setTintList(d, tint);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }

    /** Groups the text by pattern, e.g. ("-", "3,4,4") shows 13812345678 as 138-1234-5678. */
    public void setSeparator(String separator, String pattern) {
        String[] parts = pattern.split(",");
        int[] sizes = new int[parts.length];
        for (int i = 0; i < parts.length; i++) sizes[i] = Integer.parseInt(parts[i].trim());
        this.separator = separator;
        this.pattern = sizes;
        regroup(getText());
    }

    /** The text without separators. */
    public String getTextEx() {
        String text = getText() == null ? "" : getText().toString();
        return separator.isEmpty() ? text : text.replace(separator, "");
    }

    /** Sets the text (without separators; they are added by the pattern) and puts the cursor at its end. */
    public void setTextEx(CharSequence text) {
        setText(text);
        if (getText() != null) setSelection(getText().length());
    }

    public void setOnXTextChangeListener(@Nullable OnXTextChangeListener listener) {
        xTextChangeListener = listener;
    }

    public void setOnClearListener(@Nullable OnClearListener listener) {
        clearListener = listener;
    }

    private boolean isPassword() {
        int variation = getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
    }

    private void regroup(@Nullable Editable s) {
        if (s == null || pattern == null) return;
        String raw = s.toString().replace(separator, "");
        StringBuilder grouped = new StringBuilder();
        int pos = 0;
        for (int i = 0; pos < raw.length(); i++) {
            int size = pattern[Math.min(i, pattern.length - 1)];
            if (grouped.length() > 0) grouped.append(separator);
            grouped.append(raw, pos, Math.min(raw.length(), pos + size));
            pos += size;
        }
        if (grouped.toString().equals(s.toString())) return;
        int selection = getSelectionEnd();
        int rawBefore = selection < 0 ? raw.length() : s.subSequence(0, selection).toString().replace(separator, "").length();
        String shown = grouped.toString();
        formatting = true;
        s.replace(0, s.length(), shown);
        formatting = false;
        int cursor = 0, seen = 0;
        while (cursor < shown.length() && seen < rawBefore) {
            if (separator.isEmpty() || !shown.startsWith(separator, cursor)) {
                seen++;
                cursor++;
            } else {
                cursor += separator.length();
            }
        }
        setSelection(Math.min(cursor, length()));
    }

    private void updateEndDrawable() {
        Drawable end = null;
        if (isPassword() && togglePwdEnabled) {
            end = passwordShown ? hidePwdDrawable : showPwdDrawable;
        } else if (!disableClear && hasFocus() && length() > 0) {
            end = clearDrawable;
        }
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(d[0], d[1], end, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            int edge = getPaddingEnd() + end.getBounds().width() + interactionPadding;
            if (rtl ? x <= edge : x >= getWidth() - edge) {
                if (end == clearDrawable) {
                    setText("");
                    if (clearListener != null) clearListener.onClear();
                } else {
                    passwordShown = !passwordShown;
                    int selection = getSelectionEnd();
                    setTransformationMethod(passwordShown ? HideReturnsTransformationMethod.getInstance()
                            : PasswordTransformationMethod.getInstance());
                    setSelection(Math.max(0, Math.min(selection, length())));
                    updateEndDrawable();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
