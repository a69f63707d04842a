// Stand-in for TimelineView (com.github.vipulasri:timelineview), which no reachable registry serves: a vertical
// timeline cell, a round marker with a line above and below; the first row has no line above, the last none below.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    public static final class LineType {
        public static final int NORMAL = 0;
        public static final int START = 1;
        public static final int END = 2;
        public static final int ONLYONE = 3;
    }

    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float markerSize;
    private boolean showStartLine = true, showEndLine = true;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The marker and line look are fixed in this stub, and attrs goes only to View. The
        // library reads the marker drawable, its size, the line colours and the line width from
        // the layout.
        float density = context.getResources().getDisplayMetrics().density;
        markerSize = 12 * density;
        markerPaint.setColor(0xFF1E88E5);
        linePaint.setColor(0xFFBDBDBD);
        linePaint.setStrokeWidth(2 * density);
    }

    /** The line type of the row at position among totalSize rows. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) return LineType.ONLYONE;
        if (position == 0) return LineType.START;
        if (position == totalSize - 1) return LineType.END;
        return LineType.NORMAL;
    }

    public void initLine(int viewType) {
        showStartLine = viewType == LineType.NORMAL || viewType == LineType.END;
        showEndLine = viewType == LineType.NORMAL || viewType == LineType.START;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int min = (int) markerSize + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(min, widthMeasureSpec), resolveSize((int) markerSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = markerSize / 2;
        if (showStartLine) canvas.drawLine(cx, 0, cx, cy - r, linePaint);
        if (showEndLine) canvas.drawLine(cx, cy + r, cx, getHeight(), linePaint);
        canvas.drawCircle(cx, cy, r, markerPaint);
    }
}
