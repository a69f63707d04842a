/*
 * Static entry for QR reading: create asks the registered factory, QrCodeRecognitionFactoryImpl by
 * default, for a new recogniser, and recognize makes one per call and uses it.
 */
package com.brirolin.module.qrcode.scan;

import android.graphics.Bitmap;

/** Hands out QR recognisers made by the factory the app registered (XCamApplication registers QrCodeRecognitionFactoryImpl). */
public final class QrCodeRecognitionHub {

    private static volatile QrCodeRecognition.Factory factory = new QrCodeRecognitionFactoryImpl();

    private QrCodeRecognitionHub() {
    }

    public static void register(QrCodeRecognition.Factory recognitionFactory) {
        factory = recognitionFactory;
    }

    public static QrCodeRecognition create() {
        // With a null factory registered, create and recognize return null.
        return factory == null ? null : factory.create();
    }

    /** The text of the QR code in the picture, or null. */
    public static String recognize(Bitmap bitmap) {
        QrCodeRecognition recognition = create();
        return recognition == null ? null : recognition.recognize(bitmap);
    }
}
