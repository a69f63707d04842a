package com.braradex.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.braradex.core.ui.R;

/**
 * An input for a fixed-length code (contentNumber characters, six by default) drawn as separate
 * boxes or underlines, one character in each, with a blinking cursor in the current box. The
 * {@link OnInputListener} hears the whole content after every change.
 */
public class SeparateEditText extends AppCompatEditText {

    public interface OnInputListener {
        void onInputFinished(String content);
    }

    /** inputBoxStyle: connectBox (cells in one box, split by division lines), singleBox, underline. */
    private static final int STYLE_CONNECT = 0, STYLE_SINGLE = 1, STYLE_UNDERLINE = 2;
    /** contentShowMode: password (a dot per character) or text. */
    private static final int SHOW_PASSWORD = 0, SHOW_TEXT = 1;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final int number, showMode, boxStyle, cursorDuration;
    private final int borderColor, borderActiveColor, contentBg, contentActiveBg, cursorColor;
    private final int underlineColor, underlineFocusColor, divisionLineColor;
    private final float borderSize, borderRadius, spaceSize, circleRadius, cursorWidth, cursorHeight, divisionLineSize;
    private final boolean square;
    private boolean cursorOn = true;
    private OnInputListener onInputListener;

    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            cursorOn = !cursorOn;
            invalidate();
            postDelayed(this, cursorDuration);
        }
    };

    public SeparateEditText(Context context) {
        this(context, null);
    }

    public SeparateEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeparateEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeparateEditText, defStyleAttr, 0);
        number = Math.max(1, a.getInt(R.styleable.SeparateEditText_contentNumber, 6));
        showMode = a.getInt(R.styleable.SeparateEditText_contentShowMode, SHOW_TEXT);
        boxStyle = a.getInt(R.styleable.SeparateEditText_inputBoxStyle, STYLE_SINGLE);
        square = a.getBoolean(R.styleable.SeparateEditText_inputBoxSquare, false);
        borderColor = a.getColor(R.styleable.SeparateEditText_borderColor, Color.LTGRAY);
        borderActiveColor = a.getColor(R.styleable.SeparateEditText_borderActiveColor, borderColor);
        borderSize = a.getDimension(R.styleable.SeparateEditText_borderSize, dp);
        borderRadius = a.getDimension(R.styleable.SeparateEditText_borderRadius, 4 * dp);
        contentBg = a.getColor(R.styleable.SeparateEditText_contentBackgroundColor, Color.TRANSPARENT);
        contentActiveBg = a.getColor(R.styleable.SeparateEditText_contentActiveBackgroundColor, contentBg);
        spaceSize = boxStyle == STYLE_CONNECT ? 0 : a.getDimension(R.styleable.SeparateEditText_spaceSize, 8 * dp);
        divisionLineColor = a.getColor(R.styleable.SeparateEditText_divisionLineColor, borderColor);
        divisionLineSize = a.getDimension(R.styleable.SeparateEditText_divisionLineSize, dp);
        circleRadius = a.getDimension(R.styleable.SeparateEditText_circleRadius, 5 * dp);
        cursorColor = a.getColor(R.styleable.SeparateEditText_cursorColor, Color.DKGRAY);
        cursorWidth = a.getDimension(R.styleable.SeparateEditText_cursorWidth, 2 * dp);
        cursorHeight = a.getDimension(R.styleable.SeparateEditText_cursorHeight, 0);
        cursorDuration = a.getInt(R.styleable.SeparateEditText_cursorDuration, 500);
        underlineColor = a.getColor(R.styleable.SeparateEditText_underlineNormalColor, borderColor);
        underlineFocusColor = a.getColor(R.styleable.SeparateEditText_underlineFocusColor, borderActiveColor);
        textPaint.setColor(a.getColor(R.styleable.SeparateEditText_android_textColor, getCurrentTextColor()));
        textPaint.setTextSize(a.getDimension(R.styleable.SeparateEditText_android_textSize, getTextSize()));
        a.recycle();
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(number)});
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        setBackground(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setSelection(s.length());
                if (onInputListener != null) onInputListener.onInputFinished(s.toString());
                invalidate();
            }
        });
    }

    public void setOnInputListener(@Nullable OnInputListener listener) {
        onInputListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (square) {
            float boxSize = (getMeasuredWidth() - spaceSize * (number - 1)) / number;
            setMeasuredDimension(getMeasuredWidth(), (int) Math.ceil(boxSize));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(blink, cursorDuration);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(blink);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String content = getText() == null ? "" : getText().toString();
        float boxWidth = (getWidth() - spaceSize * (number - 1)) / number;
        float height = getHeight();
        if (boxStyle == STYLE_CONNECT) {
            box.set(borderSize / 2, borderSize / 2, getWidth() - borderSize / 2, height - borderSize / 2);
            boxPaint.setStyle(Paint.Style.FILL);
            boxPaint.setColor(contentBg);
            canvas.drawRoundRect(box, borderRadius, borderRadius, boxPaint);
            boxPaint.setStyle(Paint.Style.STROKE);
            boxPaint.setStrokeWidth(borderSize);
            boxPaint.setColor(hasFocus() ? borderActiveColor : borderColor);
            canvas.drawRoundRect(box, borderRadius, borderRadius, boxPaint);
            boxPaint.setStrokeWidth(divisionLineSize);
            boxPaint.setColor(divisionLineColor);
            for (int i = 1; i < number; i++) canvas.drawLine(i * boxWidth, borderSize, i * boxWidth, height - borderSize, boxPaint);
        }
        for (int i = 0; i < number; i++) {
            float left = i * (boxWidth + spaceSize);
            boolean active = i == content.length() && hasFocus();
            box.set(left + borderSize / 2, borderSize / 2, left + boxWidth - borderSize / 2, height - borderSize / 2);
            if (boxStyle == STYLE_UNDERLINE) {
                boxPaint.setStyle(Paint.Style.FILL);
                boxPaint.setColor(active ? underlineFocusColor : underlineColor);
                canvas.drawRect(left, height - borderSize, left + boxWidth, height, boxPaint);
            } else if (boxStyle == STYLE_SINGLE) {
                boxPaint.setStyle(Paint.Style.FILL);
                boxPaint.setColor(active ? contentActiveBg : contentBg);
                canvas.drawRoundRect(box, borderRadius, borderRadius, boxPaint);
                boxPaint.setStyle(Paint.Style.STROKE);
                boxPaint.setStrokeWidth(borderSize);
                boxPaint.setColor(active ? borderActiveColor : borderColor);
                canvas.drawRoundRect(box, borderRadius, borderRadius, boxPaint);
            }
            float cx = left + boxWidth / 2;
            if (i < content.length()) {
                if (showMode == SHOW_PASSWORD) {
                    canvas.drawCircle(cx, height / 2, circleRadius, textPaint);
                } else {
                    String c = content.substring(i, i + 1);
                    canvas.drawText(c, cx - textPaint.measureText(c) / 2,
                            height / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
                }
            } else if (active && cursorOn) {
                float h = cursorHeight > 0 ? cursorHeight : height / 2;
                boxPaint.setStyle(Paint.Style.FILL);
                boxPaint.setColor(cursorColor);
                canvas.drawRect(cx - cursorWidth / 2, (height - h) / 2, cx + cursorWidth / 2, (height + h) / 2, boxPaint);
            }
        }
    }
}
