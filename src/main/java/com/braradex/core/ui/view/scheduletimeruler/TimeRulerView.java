/*
 * Maps time to x linearly around a cursor line: timeToX and xToTime use cursorTime, msPerPx and
 * cursorX, and every drawing step goes through them. Changing cursorTime therefore pans and
 * changing msPerPx zooms. Drags from the GestureDetector and flings from the OverScroller both end
 * in moveBy, which calls setCursorTimeValue to clamp the time to the range and notify the cursor
 * listener. Scroll state changes pass through setScrollState, which reports only real changes.
 * onDraw paints the baseline, ticks, the subclass's onDrawContent and the cursor line in that
 * order, so later layers cover earlier ones.
 */
package com.braradex.core.ui.view.scheduletimeruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.braradex.core.ui.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A horizontal time ruler: ticks and their times scroll under a fixed cursor line, and the time
 * under the cursor is the ruler's value. Dragging and flinging move the time within the range set
 * by {@link #setRange}; the scroll state goes through {@link #SCROLL_STATE_DRAGGING} and
 * {@link #SCROLL_STATE_SETTLING} back to {@link #SCROLL_STATE_IDLE}.
 */
public class TimeRulerView extends View {
    /**
     * Values passed to OnScrollListener. This class never sets SCALING itself; only a subclass
     * sets it, through setScrollState.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SCALING = 1;
    public static final int SCROLL_STATE_DRAGGING = 2;
    public static final int SCROLL_STATE_SETTLING = 3;

    public interface OnScrollListener {
        void onScrollStateChanged(int newState);

        /**
         * dx is the step in pixels, truncated to int; dy is always 0.
         */
        void onScrolled(int dx, int dy);
    }

    public interface OnCursorListener {
        /**
         * Receives the clamped time on every setCursorTimeValue call, including each drag or fling
         * step and setRange, even when the time did not change.
         */
        void onProgressChanged(long timeInMillis);
    }

    protected static final long SECOND = 1000L, MINUTE = 60 * SECOND, HOUR = 60 * MINUTE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both formats use the default locale and time zone, so tick and cursor texts show local clock
     * time.
     */
    private final SimpleDateFormat tickFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final SimpleDateFormat cursorFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private final GestureDetector gestures;
    private final OverScroller scroller;

    private int baselineColor, baselineOutDayColor, cursorLineColor, keyTickColor, subKeyTickColor, tickTextColor;
    /**
     * baselinePosition is a fraction of the content height and cursorLinePosition a fraction of
     * the view width; the other values are pixels.
     */
    private float baselinePosition, baselineWidth, cursorLinePosition, cursorLineOffset, cursorLineWidth;
    /**
     * minTickSpace is the smallest pixel gap allowed between drawn sub ticks; drawTicks coarsens
     * them until it is met.
     */
    private float keyTickHeight, keyTickWidth, keyTickMargin, subKeyTickHeight, subKeyTickWidth, minTickSpace;
    private boolean showBaseline, showCursorLine, showCursorText, showSubKeyTick, showTick, showTickText;

    /**
     * setRange keeps rangeStart <= rangeEnd, and every setter keeps cursorTime between the two.
     */
    private long rangeStart, rangeEnd, cursorTime;
    /** Milliseconds shown by one pixel. */
    protected float msPerPx = 10 * MINUTE / 100f;
    /** Time between two key ticks (with text) and between two sub ticks. */
    protected long keyTickUnit = HOUR, subTickUnit = 10 * MINUTE;
    /**
     * Changed only through setScrollState, so listeners see each transition once.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Last scroller x already applied; computeScroll moves by the difference from it.
     */
    private int flingLastX;
    private OnScrollListener onScrollListener;
    private OnCursorListener onCursorListener;

    public TimeRulerView(Context context) {
        this(context, null);
    }

    public TimeRulerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeRulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeRulerView, defStyleAttr, 0);
        baselineColor = a.getColor(R.styleable.TimeRulerView_trv_baselineColor, Color.LTGRAY);
        baselineOutDayColor = a.getColor(R.styleable.TimeRulerView_trv_baselineOutDayColor, Color.GRAY);
        baselinePosition = a.getFloat(R.styleable.TimeRulerView_trv_baselinePosition, 0f);
        baselineWidth = a.getDimension(R.styleable.TimeRulerView_trv_baselineWidth, dp(1));
        cursorLineColor = a.getColor(R.styleable.TimeRulerView_trv_cursorLineColor, Color.RED);
        cursorLineOffset = a.getDimension(R.styleable.TimeRulerView_trv_cursorLineOffset, 0f);
        cursorLinePosition = a.getFloat(R.styleable.TimeRulerView_trv_cursorLinePosition, 0.5f);
        cursorLineWidth = a.getDimension(R.styleable.TimeRulerView_trv_cursorLineWidth, dp(2));
        keyTickColor = a.getColor(R.styleable.TimeRulerView_trv_keyTickColor, Color.GRAY);
        keyTickHeight = a.getDimension(R.styleable.TimeRulerView_trv_keyTickHeight, dp(10));
        keyTickMargin = a.getDimension(R.styleable.TimeRulerView_trv_keyTickMargin, dp(4));
        keyTickWidth = a.getDimension(R.styleable.TimeRulerView_trv_keyTickWidth, dp(1));
        minTickSpace = a.getDimension(R.styleable.TimeRulerView_trv_minTickSpace, dp(8));
        showBaseline = a.getBoolean(R.styleable.TimeRulerView_trv_showBaseline, true);
        showCursorLine = a.getBoolean(R.styleable.TimeRulerView_trv_showCursorLine, true);
        showCursorText = a.getBoolean(R.styleable.TimeRulerView_trv_showCursorText, true);
        showSubKeyTick = a.getBoolean(R.styleable.TimeRulerView_trv_showSubKeyTick, true);
        showTick = a.getBoolean(R.styleable.TimeRulerView_trv_showTick, true);
        showTickText = a.getBoolean(R.styleable.TimeRulerView_trv_showTickText, true);
        subKeyTickColor = a.getColor(R.styleable.TimeRulerView_trv_subKeyTickColor, Color.LTGRAY);
        subKeyTickHeight = a.getDimension(R.styleable.TimeRulerView_trv_subKeyTickHeight, dp(5));
        subKeyTickWidth = a.getDimension(R.styleable.TimeRulerView_trv_subKeyTickWidth, dp(1));
        tickTextColor = a.getColor(R.styleable.TimeRulerView_trv_tickTextColor, Color.GRAY);
        textPaint.setTextSize(a.getDimension(R.styleable.TimeRulerView_trv_tickTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics())));
        // 0 means no font attribute; a font that fails to load leaves the default typeface.
        int font = a.getResourceId(R.styleable.TimeRulerView_trv_font, 0);
        a.recycle();
        if (font != 0) {
            Typeface typeface = ResourcesCompat.getFont(context, font);
            if (typeface != null) textPaint.setTypeface(typeface);
        }
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling at once; the next computeScroll then finds the
                // scroller finished and returns the state to idle.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Called for every move; setScrollState reports only the first switch to DRAGGING.
                setScrollState(SCROLL_STATE_DRAGGING);
                // distanceX is the previous x minus the current one, so moving the finger right
                // gives a negative dx and earlier times.
                moveBy(dx);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                flingLastX = 0;
                // Flings along a virtual, unbounded x that starts at 0. The velocity is negated to
                // match the sign of onScroll's distance, so a right fling also moves to earlier
                // times. The range clamp is applied step by step in computeScroll.
                scroller.fling(0, 0, (int) -vx, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                setScrollState(SCROLL_STATE_SETTLING);
                postInvalidateOnAnimation();
                return true;
            }
        });
        long now = System.currentTimeMillis();
        // Local midnight of today: now plus the zone offset is local wall time, and its remainder
        // by 24 hours is the time since local midnight. For a local time of 14:30, 14.5 hours are
        // subtracted from now.
        long dayStart = now - (now + java.util.TimeZone.getDefault().getOffset(now)) % (24 * HOUR);
        rangeStart = dayStart;
        rangeEnd = dayStart + 24 * HOUR;
        // The default range is that local day, with the cursor at the current time.
        cursorTime = now;
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    // ---- values ----

    public long getCursorTimeValue() {
        return cursorTime;
    }

    /** Moves the cursor to time (kept within the range) and tells the cursor listener. */
    public void setCursorTimeValue(long time) {
        // The listener is called even if clamping left the value unchanged.
        cursorTime = Math.max(rangeStart, Math.min(rangeEnd, time));
        if (onCursorListener != null) onCursorListener.onProgressChanged(cursorTime);
        invalidate();
    }

    /** The times the ruler spans, for example one day from 00:00 to 24:00. */
    public void setRange(long start, long end) {
        // Accepts the bounds in either order. It then re-clamps the cursor into the new range,
        // which also calls the cursor listener.
        rangeStart = Math.min(start, end);
        rangeEnd = Math.max(start, end);
        setCursorTimeValue(cursorTime);
    }

    public long startTime() {
        return rangeStart;
    }

    public void setShowCursorText(boolean show) {
        showCursorText = show;
        invalidate();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setOnCursorListener(OnCursorListener listener) {
        onCursorListener = listener;
    }

    protected void setScrollState(int state) {
        // Ignores repeats, so listeners only hear real changes.
        if (scrollState == state) return;
        scrollState = state;
        if (onScrollListener != null) onScrollListener.onScrollStateChanged(state);
    }

    // ---- geometry, shared with the subclasses ----

    protected float cursorX() {
        // With width 1080, position 0.5 and offset 0, the cursor sits at x 540.
        return getWidth() * cursorLinePosition + cursorLineOffset;
    }

    protected float timeToX(long time) {
        // Dividing the time difference by msPerPx gives pixels. At 25000 ms/px, a time one hour
        // after the cursor lies 3600000/25000 = 144 px to its right, at x 684 for a cursor at 540.
        return cursorX() + (time - cursorTime) / msPerPx;
    }

    protected long xToTime(float x) {
        // Inverse of timeToX, truncated to whole milliseconds.
        return cursorTime + (long) ((x - cursorX()) * msPerPx);
    }

    /** y of the baseline; ticks hang below it. */
    protected float baselineY() {
        // Position 0 puts the baseline on the top padding and 1 on the bottom padding.
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) * baselinePosition;
    }

    private void moveBy(float dx) {
        long before = cursorTime;
        // Positive dx moves to later times; the range clamp can cut the step short.
        setCursorTimeValue(cursorTime + (long) (dx * msPerPx));
        // onScrolled is skipped when the clamp held the cursor still, for example at a range edge.
        if (onScrollListener != null && before != cursorTime) onScrollListener.onScrolled((int) dx, 0);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector runs first, so a fling detected on ACTION_UP has already switched
        // the state to SETTLING, and the check below leaves it alone.
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        // A drag that ends without a fling goes straight back to idle.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && scrollState == SCROLL_STATE_DRAGGING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Only fling steps are handled here; in other states the scroller is ignored.
        if (scrollState != SCROLL_STATE_SETTLING) return;
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            // The scroller reports an absolute x, while moveBy needs the step since the previous
            // frame.
            moveBy(x - flingLastX);
            flingLastX = x;
            // Reaching a range edge ends the fling early, since further steps would be clamped to
            // the same time.
            boolean atEdge = cursorTime == rangeStart || cursorTime == rangeEnd;
            if (!atEdge) {
                postInvalidateOnAnimation();
                return;
            }
            scroller.forceFinished(true);
        }
        // Reached when the scroller has finished or the fling stopped at an edge.
        setScrollState(SCROLL_STATE_IDLE);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float baseY = baselineY();
        if (showBaseline) {
            paint.setStrokeWidth(baselineWidth);
            // The whole width is first drawn in the outside-range colour. The in-range part is
            // then drawn over it in baselineColor, clamped to the visible width.
            paint.setColor(baselineOutDayColor);
            canvas.drawLine(0, baseY, getWidth(), baseY, paint);
            paint.setColor(baselineColor);
            canvas.drawLine(Math.max(0, timeToX(rangeStart)), baseY, Math.min(getWidth(), timeToX(rangeEnd)), baseY, paint);
        }
        if (showTick) drawTicks(canvas, baseY);
        // Subclass content sits over the ticks and under the cursor line.
        onDrawContent(canvas);
        if (showCursorLine) {
            float x = cursorX();
            paint.setColor(cursorLineColor);
            paint.setStrokeWidth(cursorLineWidth);
            canvas.drawLine(x, getPaddingTop(), x, getHeight() - getPaddingBottom(), paint);
            if (showCursorText) {
                textPaint.setColor(cursorLineColor);
                String text = cursorFormat.format(cursorTime);
                // The cursor time is centred on the line and set on the bottom padding, lifted by
                // the descent so descenders stay inside.
                canvas.drawText(text, x - textPaint.measureText(text) / 2, getHeight() - getPaddingBottom() - textPaint.descent(), textPaint);
            }
        }
    }

    private void drawTicks(Canvas canvas, float baseY) {
        long sub = subTickUnit;
        // Doubles the sub tick step until ticks are at least minTickSpace apart or the step
        // reaches the key unit. A doubled step that does not divide the key unit jumps straight to
        // it, so sub ticks still land on key ticks. With 10-minute sub ticks, 1-hour keys, msPerPx
        // 50000 and minTickSpace 16, the 12 px gap becomes 20 minutes at 24 px.
        while (sub / msPerPx < minTickSpace && sub < keyTickUnit) {
            sub *= 2;
            if (keyTickUnit % sub != 0) sub = keyTickUnit;
        }
        // Only times that are both on screen and inside the range are walked.
        long from = Math.max(rangeStart, xToTime(0));
        long to = Math.min(rangeEnd, xToTime(getWidth()));
        // The zone offset at the first visible time makes ticks fall on local clock times; the
        // same offset is used for every tick on screen.
        long offset = java.util.TimeZone.getDefault().getOffset(from);
        // Rounds from down to the previous local multiple of sub. Adding sub before the second
        // modulo keeps the result non-negative when the first remainder is negative.
        long first = from - ((from + offset) % sub + sub) % sub;
        textPaint.setColor(tickTextColor);
        for (long t = first; t <= to; t += sub) {
            // The aligned first tick can fall before the range start and is skipped.
            if (t < rangeStart) continue;
            float x = timeToX(t);
            // Key ticks sit on local multiples of keyTickUnit; all others are sub ticks.
            boolean key = (t + offset) % keyTickUnit == 0;
            if (!key && !showSubKeyTick) continue;
            paint.setColor(key ? keyTickColor : subKeyTickColor);
            paint.setStrokeWidth(key ? keyTickWidth : subKeyTickWidth);
            canvas.drawLine(x, baseY, x, baseY + (key ? keyTickHeight : subKeyTickHeight), paint);
            if (key && showTickText) {
                // A tick exactly on the end of a non-empty range is labelled 24:00 instead of its
                // formatted clock time.
                String text = t == rangeEnd && t > rangeStart ? "24:00" : tickFormat.format(t);
                canvas.drawText(text, x - textPaint.measureText(text) / 2,
                        baseY + keyTickHeight + keyTickMargin - textPaint.ascent(), textPaint);
            }
        }
    }

    /** Subclasses draw between the ticks and the cursor line. */
    protected void onDrawContent(Canvas canvas) {
    }
}
