/*
 * Builds recognisers that turn a bitmap into ZXing's luminance input and decode it with the QR
 * reader, returning null when nothing can be read.
 */
package com.brirolin.module.qrcode.scan;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/** QR recognition with ZXing's QR reader. */
public class QrCodeRecognitionFactoryImpl implements QrCodeRecognition.Factory {

    @Override
    public QrCodeRecognition create() {
        // Each create returns a new lambda, and each call makes its own reader, so one recogniser
        // holds no state between pictures.
        return bitmap -> {
            if (bitmap == null) return null;
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // TRY_HARDER makes ZXing search more thoroughly at some cost in speed.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            try {
                return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
            } catch (NotFoundException e) {
                return null;
            } catch (ReaderException e) {
                return null;
            }
        };
    }
}
