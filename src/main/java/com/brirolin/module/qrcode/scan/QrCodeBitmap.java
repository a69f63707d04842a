/*
 * Static front for QR drawing: create forwards to the installed Impl, QrCodeBitmapImpl by default,
 * and setQrCodeBitmapImpl swaps it for every thread.
 */
package com.brirolin.module.qrcode.scan;

import android.graphics.Bitmap;

/** Draws QR codes with the implementation the app installed (XCamApplication installs QrCodeBitmapImpl). */
public final class QrCodeBitmap {

    /** Draws content as a width x height QR code; null when it can't. */
    public interface Impl {
        Bitmap create(String content, int width, int height);
    }

    private static volatile Impl impl = new QrCodeBitmapImpl();

    private QrCodeBitmap() {
    }

    public static void setQrCodeBitmapImpl(Impl qrCodeBitmapImpl) {
        impl = qrCodeBitmapImpl;
    }

    public static Bitmap create(String content, int width, int height) {
        // Installing null makes create return null rather than throw.
        return impl == null ? null : impl.create(content, width, height);
    }
}
