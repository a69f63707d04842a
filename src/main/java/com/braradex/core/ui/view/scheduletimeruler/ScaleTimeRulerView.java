/*
 * Adds pinch zoom to the time ruler. A ScaleGestureDetector sees every touch first. Each scale
 * step divides msPerPx by the gesture's factor and clamps it. It then picks the finest Level whose
 * sub ticks still sit at least half of subSpacing apart, and writes that level's units into the
 * base class tick fields. setScaleLevel instead sets the units and a msPerPx that puts sub ticks
 * exactly subSpacing apart. While two fingers are down, the base class drag and fling handling is
 * skipped.
 */
package com.braradex.core.ui.view.scheduletimeruler;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;

/**
 * A TimeRulerView that zooms: two fingers stretch or squeeze the time scale, and the tick units
 * follow the {@link Level} that fits the new scale. {@link #setScaleLevel} sets a level directly.
 */
public class ScaleTimeRulerView extends TimeRulerView {

    /** A scale: the time between sub ticks and between key ticks (which carry text). */
    public enum Level {
        /**
         * Declared finest first; onScale relies on this order to stop at the finest level that
         * still fits.
         */
        LEVEL_UNIT_1_MIN(MINUTE, 5 * MINUTE),
        LEVEL_UNIT_5_MIN(5 * MINUTE, 30 * MINUTE),
        LEVEL_UNIT_10_MIN(10 * MINUTE, HOUR),
        LEVEL_UNIT_30_MIN(30 * MINUTE, 2 * HOUR),
        LEVEL_UNIT_1_HOUR(HOUR, 4 * HOUR);

        final long subUnit, keyUnit;

        Level(long subUnit, long keyUnit) {
            this.subUnit = subUnit;
            this.keyUnit = keyUnit;
        }
    }

    /** Pixels between sub ticks when a level is set. */
    private final float subSpacing;
    private final ScaleGestureDetector scaleDetector;
    private Level level = Level.LEVEL_UNIT_10_MIN;

    public ScaleTimeRulerView(Context context) {
        this(context, null);
    }

    public ScaleTimeRulerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleTimeRulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        subSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                setScrollState(SCROLL_STATE_SCALING);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zoom bounds: at most 2×subSpacing pixels per minute and at least subSpacing/2
                // pixels per hour. With subSpacing 24 px, min is 60000/48 = 1250 ms/px and max is
                // 3600000/12 = 300000 ms/px.
                float min = Level.LEVEL_UNIT_1_MIN.subUnit / (subSpacing * 2);
                float max = Level.LEVEL_UNIT_1_HOUR.subUnit / (subSpacing / 2);
                // A factor above 1, from spreading fingers, lowers msPerPx, which zooms in.
                msPerPx = Math.max(min, Math.min(max, msPerPx / detector.getScaleFactor()));
                // Falls back to the coarsest level if none fits. With subSpacing 24 px and msPerPx
                // 12500, 1-minute ticks are 4.8 px apart (under 12), but 5-minute ticks are 24 px
                // apart, so LEVEL_UNIT_5_MIN wins.
                Level fit = Level.LEVEL_UNIT_1_HOUR;
                for (Level l : Level.values()) {
                    if (l.subUnit / msPerPx >= subSpacing / 2) {
                        fit = l;
                        break;
                    }
                }
                applyUnits(fit);
                invalidate();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        });
        // Must run after subSpacing is set, since setScaleLevel divides by it.
        setScaleLevel(level);
    }

    public void setScaleLevel(Level level) {
        applyUnits(level);
        msPerPx = level.subUnit / subSpacing;
        invalidate();
    }

    private void applyUnits(Level level) {
        this.level = level;
        subTickUnit = level.subUnit;
        keyTickUnit = level.keyUnit;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While the detector is scaling or more than one finger is down, the event is consumed
        // here, so the base class does not also drag or fling.
        if (scaleDetector.isInProgress() || event.getPointerCount() > 1) return true;
        return super.onTouchEvent(event);
    }
}
