// Stand-in for ShadowLayout (com.github.lihangleo2:ShadowLayout), which no reachable registry serves: the container the
// layouts use for a card with a shadow; here a plain FrameLayout that lays out and draws its children (no shadow).
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) { super(context); }

    /**
     * ShadowLayout reads its corner and shadow attributes; this ignores them.
     */
    public ShadowLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
