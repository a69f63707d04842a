/*
 * Contract for reading QR text from a bitmap, with a Factory so callers get their own reader.
 */
package com.brirolin.module.qrcode.scan;

import android.graphics.Bitmap;

/** Reads the QR code in a picture. */
public interface QrCodeRecognition {

    /** The text of the QR code in the picture, or null when there is none. */
    String recognize(Bitmap bitmap);

    interface Factory {
        QrCodeRecognition create();
    }
}
