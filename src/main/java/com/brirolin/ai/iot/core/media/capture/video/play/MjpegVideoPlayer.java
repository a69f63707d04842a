/*
 * Shows JPEG frames on a TextureView by decoding each frame to a Bitmap and drawing it onto a
 * Surface built from the view's surface texture. start and stop only toggle started, and onFrame
 * draws nothing while stopped. When a frame's dimensions differ from the stored width and height,
 * the fields are updated and onSizeChanged is called.
 */
package com.brirolin.ai.iot.core.media.capture.video.play;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Surface;
import android.view.TextureView;

import com.brirolin.ai.iot.core.media.capture.logging.MediaCaptureLogging;

public class MjpegVideoPlayer {
    public final TextureView textureView;
    public final Surface surface;

    public boolean started = false;
    public SimpleVideoPlayer.OnSizeChanged onSizeChanged;

    public int width;
    public int height;

    public MjpegVideoPlayer(TextureView textureView, int width, int height) {
        this.textureView = textureView;
        this.width = width;
        this.height = height;
        // The Surface is made once, so the TextureView's surface texture must already be available
        // when the player is built.
        this.surface = new Surface(textureView.getSurfaceTexture());

        MediaCaptureLogging.INSTANCE.i("TMEDIA_MjpegVideoPlayer_", "[MjpegVideoPlayer] created.");
    }

    public boolean onFrame(byte[] data, int offset, int size) {
        if (!started) return false;

        // Decodes the whole array and ignores offset and size. A null bitmap from bad data skips
        // the frame.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) return false;

        if (width != bitmap.getWidth() || height != bitmap.getHeight()) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            if (onSizeChanged != null) onSizeChanged.onChanged(width, height);
        }

        Paint localPaint = new Paint();

        Canvas localCanvas = null;
        try {
            // The target rect is the view's measured size, falling back to the frame size while
            // the view is unmeasured (0). The bitmap is scaled to fill that rect.
            int w = textureView.getMeasuredWidth() > 0 ? textureView.getMeasuredWidth() : width;
            int h = textureView.getMeasuredHeight() > 0 ? textureView.getMeasuredHeight() : height;
            Rect localRect = new Rect(0, 0, w, h);

            localCanvas = surface.lockCanvas(localRect);

            synchronized (surface) {
                localCanvas.drawBitmap(bitmap, null, localRect, localPaint);
            }
        } finally {
            if (localCanvas != null)
                surface.unlockCanvasAndPost(localCanvas);
        }

        return true;
    }

    public void stop() {
        if (!started) return;
        started = false;
    }

    public void start() {
        if (started) return;
        started = true;
    }
}
