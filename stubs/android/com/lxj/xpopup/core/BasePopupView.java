// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no reachable registry serves: the base of every popup.
// show() puts the popup over the activity's window (its decor view) with the content view of getImplLayoutId(),
// runs onCreate once, then beforeShow/onShow/doAfterShow; dismiss() takes it off again. Touches outside the
// content and the back key dismiss it as the popup's options say.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.XPopupUtils;

public abstract class BasePopupView extends FrameLayout {
    static final long ANIMATION_DURATION = 250;
    private static final int DISMISS = 0, SHOWING = 1, SHOW = 2, DISMISSING = 3;

    public PopupInfo popupInfo;
    /** Holds the content view; measured within getMaxWidth()/getMaxHeight(). */
    protected final FrameLayout popupContentView;
    private boolean created;
    private int status = DISMISS;
    private Activity host;
    private int savedSystemUi;
    private OnBackPressedCallback backCallback;
    private Lifecycle observedLifecycle;
    private final LifecycleEventObserver destroyObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) detach();
    };

    public BasePopupView(Context context) {
        super(context);
        popupContentView = new ContentFrame(context);
        addView(popupContentView);
        setFocusableInTouchMode(true);
    }

    protected int getImplLayoutId() { return 0; }
    protected int getMaxWidth() { return 0; }
    protected int getMaxHeight() { return 0; }
    protected int getPopupWidth() { return 0; }
    protected int getPopupHeight() { return 0; }
    protected void onCreate() { }
    protected void beforeShow() { }
    protected void onShow() { }
    protected void doAfterShow() { }
    protected void onDismiss() { }
    protected void doAfterDismiss() { }

    /** The content view: the layout of getImplLayoutId(); the built-in popups build theirs in code. */
    protected View createImplView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
    }

    /** Where the content sits over the screen. */
    protected abstract FrameLayout.LayoutParams contentLayoutParams();

    /** Largest content width when getMaxWidth() gives none (0: the screen's). */
    protected int defaultMaxWidth() { return 0; }

    protected void animateIn(View content, Runnable end) {
        content.setAlpha(0f);
        content.animate().alpha(1f).setDuration(ANIMATION_DURATION).withEndAction(end).start();
    }

    protected void animateOut(View content, Runnable end) {
        content.animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction(end).start();
    }

    public View getPopupImplView() {
        return popupContentView.getChildCount() > 0 ? popupContentView.getChildAt(0) : null;
    }

    public BasePopupView show() {
        // As XPopup does (it posts the attach to the main looper), show() may be called from any thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (status == SHOWING || status == SHOW) return this;
        popupContentView.animate().cancel();
        Activity activity = findActivity(getContext());
        if (activity == null) throw new IllegalArgumentException("XPopup needs an Activity context to show a popup");
        if (popupInfo == null) popupInfo = new PopupInfo();
        host = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        status = SHOWING;
        if (!created) {
            popupContentView.addView(createImplView(popupContentView));
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        popupContentView.setLayoutParams(contentLayoutParams());
        // The dim colour is set at once here, while XPopup fades the shadow background in and out
        // together with the content.
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        savedSystemUi = decor.getSystemUiVisibility();
        int ui = savedSystemUi;
        if (popupInfo.isLightStatusBar) ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (!popupInfo.hasStatusBar) ui |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        decor.setSystemUiVisibility(ui);
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override public void handleOnBackPressed() { onBackKey(); }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        observedLifecycle = popupInfo.hostLifecycle != null ? popupInfo.hostLifecycle
            : activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null;
        if (observedLifecycle != null) observedLifecycle.addObserver(destroyObserver);
        requestFocus();
        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        Runnable shown = () -> {
            if (status != SHOWING) return;
            status = SHOW;
            onShow();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
            doAfterShow();
        };
        if (popupInfo.popupAnimation == PopupAnimation.NoAnimation) shown.run();
        else animateIn(popupContentView, shown);
        return this;
    }

    public void dismiss() {
        if (status == DISMISS || status == DISMISSING) return;
        status = DISMISSING;
        Runnable gone = () -> {
            if (status != DISMISSING) return;
            detach();
            onDismiss();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
            doAfterDismiss();
        };
        if (popupInfo.popupAnimation == PopupAnimation.NoAnimation) gone.run();
        else animateOut(popupContentView, gone);
    }

    public void toggle() {
        if (isShow()) dismiss(); else show();
    }

    public boolean isShow() { return status != DISMISS; }

    public boolean isDismiss() { return status == DISMISS; }

    private void detach() {
        if (status == DISMISS && getParent() == null) return;
        status = DISMISS;
        popupContentView.animate().cancel();
        if (backCallback != null) backCallback.remove();
        backCallback = null;
        if (host != null) {
            host.getWindow().getDecorView().setSystemUiVisibility(savedSystemUi);
        }
        if (observedLifecycle != null) observedLifecycle.removeObserver(destroyObserver);
        observedLifecycle = null;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    private void onBackKey() {
        if (popupInfo.isDismissOnBackPressed) dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
            if (event.getAction() == KeyEvent.ACTION_UP) onBackKey();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** The popup is modal: no touch reaches the screen below; a tap outside the content dismisses it if allowed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !isInside(popupContentView, event)
                && popupInfo != null && popupInfo.isDismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    static boolean isInside(View v, MotionEvent e) {
        float x = e.getX(), y = e.getY();
        return x >= v.getLeft() + v.getTranslationX() && x < v.getRight() + v.getTranslationX()
                && y >= v.getTop() + v.getTranslationY() && y < v.getBottom() + v.getTranslationY();
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class ContentFrame extends FrameLayout {
        ContentFrame(Context context) { super(context); }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxWidth = getMaxWidth() > 0 ? getMaxWidth() : defaultMaxWidth();
            super.onMeasure(clamp(widthMeasureSpec, maxWidth), clamp(heightMeasureSpec, getMaxHeight()));
        }

        private int clamp(int spec, int max) {
            if (max <= 0) return spec;
            int mode = MeasureSpec.getMode(spec), size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }

    protected int dp(float dp) { return XPopupUtils.dp2px(getContext(), dp); }
}
