/*
 * Draws one filled bar per card in a band just below the top padding. Each bar is placed by
 * converting the card's start and end times to x through the ruler's timeToX, so cards pan and
 * zoom with the ticks. onDrawContent runs from the base class draw pass, between the ticks and the
 * cursor line. Every card reuses one Paint and one RectF. drawHoles reads that RectF, so it must
 * run right after the card's rectangle is set.
 */
package com.braradex.core.ui.view.scheduletimeruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.braradex.core.ui.R;
import com.braradex.core.ui.view.scheduletimeruler.model.CardModel;

import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * A ScaleTimeRulerView that draws a band of cards over the ruler, one per {@link CardModel}
 * (recordings, alarm events), each in its own colour; optionally with film holes along the band's
 * edges and with its start and end times.
 */
public class ScheduleTimeRulerView extends ScaleTimeRulerView {
    /**
     * Own copy of the cards: setData replaces its contents, so later changes to the caller's list
     * are not drawn.
     */
    private final List<CardModel> cards = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * cardWidth is the band's height in pixels; the hole sizes matter only when filmStyle is on.
     */
    private final float cardWidth, cardMargin, holeWidth, holeHeight, holeGap, holeOffset;
    private final int cardLineColor;
    private final boolean showText, filmStyle;
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public ScheduleTimeRulerView(Context context) {
        this(context, null);
    }

    public ScheduleTimeRulerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleTimeRulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScheduleTimeRulerView, defStyleAttr, 0);
        cardWidth = a.getDimension(R.styleable.ScheduleTimeRulerView_strv_cardWidth, 24 * dp);
        cardMargin = a.getDimension(R.styleable.ScheduleTimeRulerView_strv_cardMargin, 4 * dp);
        cardLineColor = a.getColor(R.styleable.ScheduleTimeRulerView_strv_cardLineColor, Color.TRANSPARENT);
        showText = a.getBoolean(R.styleable.ScheduleTimeRulerView_strv_cardShowText, false);
        filmStyle = a.getBoolean(R.styleable.ScheduleTimeRulerView_strv_cardSimulateFilmStyle, false);
        holeWidth = a.getDimension(R.styleable.ScheduleTimeRulerView_strv_cardFilmHoleWidth, 3 * dp);
        holeHeight = a.getDimension(R.styleable.ScheduleTimeRulerView_strv_cardFilmHoleHeight, 2 * dp);
        holeGap = a.getDimension(R.styleable.ScheduleTimeRulerView_strv_cardFilmHoleGap, 3 * dp);
        holeOffset = a.getDimension(R.styleable.ScheduleTimeRulerView_strv_cardFilmHoleOffset, 2 * dp);
        a.recycle();
        // Card text is 10 dp scaled by the user's font scale.
        paint.setTextSize(10 * dp * getResources().getConfiguration().fontScale);
    }

    /** The cards to draw; replaces the previous ones. */
    public void setData(@Nullable List<CardModel> data) {
        cards.clear();
        // Null leaves no cards.
        if (data != null) cards.addAll(data);
        invalidate();
    }

    @Override
    protected void onDrawContent(Canvas canvas) {
        // The band's position and height are the same for every card.
        float top = getPaddingTop() + cardMargin;
        float bottom = top + cardWidth;
        for (CardModel c : cards) {
            // Ends are clamped to just outside the view, so a card that runs past it has its
            // outline edges drawn off screen; cards wholly off screen are skipped.
            float left = Math.max(timeToX(c.getStartTime()), -1), right = Math.min(timeToX(c.getEndTime()), getWidth() + 1);
            if (right < 0 || left > getWidth()) continue;
            // Keeps a card at least 1 px wide, so a span too short for the current zoom still
            // shows.
            rect.set(left, top, Math.max(right, left + 1), bottom);
            paint.setStyle(Paint.Style.FILL);
            // getColor() holds a colour resource id, resolved against the context on every draw.
            paint.setColor(ContextCompat.getColor(getContext(), c.getColor()));
            canvas.drawRect(rect, paint);
            // Transparent, the default, means no outline.
            if (cardLineColor != Color.TRANSPARENT) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(cardLineColor);
                canvas.drawRect(rect, paint);
            }
            if (filmStyle) drawHoles(canvas);
            // The start-end text is drawn only when it fits with cardMargin free on both sides. It
            // is centred vertically by shifting the baseline by half of ascent plus descent.
            String text = showText ? format.format(c.getStartTime()) + "-" + format.format(c.getEndTime()) : null;
            if (text != null && paint.measureText(text) + 2 * cardMargin < rect.width()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawText(text, rect.left + cardMargin, rect.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }

    private void drawHoles(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Holes start holeGap in from the left and stop before one would cross the right edge.
        // With holeWidth 6 and holeGap 6, a card 50 px wide gets holes at x 6, 18, 30 and 42.
        float step = holeWidth + holeGap;
        for (float x = rect.left + holeGap; x + holeWidth <= rect.right; x += step) {
            // One row along the top and one along the bottom, each holeOffset in from its edge.
            canvas.drawRect(x, rect.top + holeOffset, x + holeWidth, rect.top + holeOffset + holeHeight, paint);
            canvas.drawRect(x, rect.bottom - holeOffset - holeHeight, x + holeWidth, rect.bottom - holeOffset, paint);
        }
    }
}
