// Stand-in for BGAQRCode-Android (cn.bingoogolapple:bga-qrcode-zxing), which no reachable registry serves: the scanner view, a
// FrameLayout holding the camera preview area and the scan box drawn over it. There is no camera pipeline in this
// build: as the library does, startCamera() does nothing on a device without a camera; where a camera exists, it
// reports onScanQRCodeOpenCameraError(). A picture file is decoded for real (decodeQRCode, with ZXing core).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected final View mPreview;
    private final ScanBoxView mScanBoxView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected boolean mSpotAble;
    protected boolean mFlashlightOn;
    private volatile int decodeGeneration;

    public QRCodeView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPreview = new View(context);
        mPreview.setBackgroundColor(Color.BLACK);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) { mDelegate = delegate; }

    public void startCamera() {
        if (Camera.getNumberOfCameras() == 0) return;
        if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        mFlashlightOn = false;
    }

    public void startSpot() {
        mSpotAble = true;
        startCamera();
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void stopSpotAndHiddenRect() {
        mSpotAble = false;
        mScanBoxView.setVisibility(GONE);
    }

    /**
     * In this stub this only sets mFlashlightOn, while the library's openFlashlight turns on the
     * camera's torch.
     */
    public void openFlashlight() { mFlashlightOn = true; }

    public void closeFlashlight() { mFlashlightOn = false; }

    public void onDestroy() {
        stopCamera();
        decodeGeneration++;
        mDelegate = null;
    }

    /** Decodes the QR code in a picture file off the main thread; answers onScanQRCodeSuccess (null when none is found). */
    public void decodeQRCode(String picturePath) {
        int generation = ++decodeGeneration;
        new Thread(() -> {
            String result = processBitmapFile(picturePath);
            mainHandler.post(() -> {
                if (generation == decodeGeneration && mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
            });
        }, "QRCodeView-decode").start();
    }

    protected abstract String processBitmapFile(String picturePath);

    /** The square scan frame in the middle of the preview. */
    private static final class ScanBoxView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ScanBoxView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float side = Math.min(getWidth(), getHeight()) * 0.65f;
            float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, paint);
        }
    }
}
