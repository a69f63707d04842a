// Stand-in for the libyuv JNI wrapper com.libyuv.util.YuvUtil (its native library can't be had): the same I420 frame
// operations in plain Java. An I420 frame of width x height is the Y plane (width x height) followed by the U and V
// planes ((width+1)/2 x (height+1)/2 each).
package com.libyuv.util;

public class YuvUtil {
    private static int half(int n) { return (n + 1) / 2; }

    /** Copies an I420 frame; dstStride is the Y row length in dst (0: width), the chroma rows are half of it. */
    public static void yuvI420Copy(byte[] src, int width, int height, int dstStride, byte[] dst) {
        int strideY = dstStride == 0 ? width : dstStride, strideUV = half(strideY);
        int cw = half(width), ch = half(height);
        int srcU = width * height, srcV = srcU + cw * ch;
        int dstU = strideY * height, dstV = dstU + strideUV * ch;
        copyPlane(src, 0, width, dst, 0, strideY, width, height);
        copyPlane(src, srcU, cw, dst, dstU, strideUV, cw, ch);
        copyPlane(src, srcV, cw, dst, dstV, strideUV, cw, ch);
    }

    /** Rotates an I420 frame clockwise by degrees (0, 90, 180 or 270); at 90 and 270 dst is height x width. */
    public static void yuvRotateI420(byte[] src, int width, int height, byte[] dst, int degrees) {
        int cw = half(width), ch = half(height);
        int u = width * height, v = u + cw * ch;
        rotatePlane(src, 0, width, height, dst, 0, degrees);
        rotatePlane(src, u, cw, ch, dst, u, degrees);
        rotatePlane(src, v, cw, ch, dst, v, degrees);
    }

    /** Scales an I420 frame to dstWidth x dstHeight; mode 0: nearest pixel, 1 and 2: bilinear, 3: box (area average
     *  when shrinking, bilinear when growing). */
    public static void yuvScaleI420(byte[] src, int width, int height, byte[] dst, int dstWidth, int dstHeight, int mode) {
        int cw = half(width), ch = half(height), dcw = half(dstWidth), dch = half(dstHeight);
        int u = width * height, v = u + cw * ch;
        int du = dstWidth * dstHeight, dv = du + dcw * dch;
        scalePlane(src, 0, width, height, dst, 0, dstWidth, dstHeight, mode);
        scalePlane(src, u, cw, ch, dst, du, dcw, dch, mode);
        scalePlane(src, v, cw, ch, dst, dv, dcw, dch, mode);
    }

    /** Cuts the cropWidth x cropHeight rectangle at (left, top) (even values) out of an I420 frame. */
    public static void yuvCropI420(byte[] src, int width, int height, byte[] dst, int cropWidth, int cropHeight, int left, int top) {
        int cw = half(width), ch = half(height), dcw = half(cropWidth), dch = half(cropHeight);
        int u = width * height, v = u + cw * ch;
        int du = cropWidth * cropHeight, dv = du + dcw * dch;
        copyPlane(src, top * width + left, width, dst, 0, cropWidth, cropWidth, cropHeight);
        copyPlane(src, u + (top / 2) * cw + left / 2, cw, dst, du, dcw, dcw, dch);
        copyPlane(src, v + (top / 2) * cw + left / 2, cw, dst, dv, dcw, dcw, dch);
    }

    /** Converts an I420 frame to NV21: the Y plane, then V and U interleaved (V first). */
    public static void yuvI420ToNV21(byte[] src, int width, int height, byte[] dst) {
        int ySize = width * height, cSize = half(width) * half(height);
        System.arraycopy(src, 0, dst, 0, ySize);
        for (int i = 0; i < cSize; i++) {
            dst[ySize + 2 * i] = src[ySize + cSize + i];
            dst[ySize + 2 * i + 1] = src[ySize + i];
        }
    }

    private static void copyPlane(byte[] src, int srcOff, int srcStride, byte[] dst, int dstOff, int dstStride, int w, int h) {
        for (int y = 0; y < h; y++) System.arraycopy(src, srcOff + y * srcStride, dst, dstOff + y * dstStride, w);
    }

    private static void rotatePlane(byte[] src, int srcOff, int w, int h, byte[] dst, int dstOff, int degrees) {
        // Degrees are reduced mod 360, so -90 acts as 270, and any value that is not a right angle
        // just copies the plane; libyuv's I420Rotate accepts only 0, 90, 180 and 270 and returns
        // an error for any other value.
        switch (((degrees % 360) + 360) % 360) {
            case 90:
                for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) dst[dstOff + x * h + (h - 1 - y)] = src[srcOff + y * w + x];
                break;
            case 180:
                for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) dst[dstOff + (h - 1 - y) * w + (w - 1 - x)] = src[srcOff + y * w + x];
                break;
            case 270:
                for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) dst[dstOff + (w - 1 - x) * h + y] = src[srcOff + y * w + x];
                break;
            default:
                System.arraycopy(src, srcOff, dst, dstOff, w * h);
        }
    }

    private static void scalePlane(byte[] src, int srcOff, int w, int h, byte[] dst, int dstOff, int dw, int dh, int mode) {
        if (mode == 0) {
            for (int y = 0; y < dh; y++) {
                int sy = (int) ((long) y * h / dh);
                for (int x = 0; x < dw; x++) dst[dstOff + y * dw + x] = src[srcOff + sy * w + (int) ((long) x * w / dw)];
            }
        } else if (mode == 3 && dw <= w && dh <= h) {
            for (int y = 0; y < dh; y++) {
                int y0 = (int) ((long) y * h / dh), y1 = Math.max(y0 + 1, (int) ((long) (y + 1) * h / dh));
                for (int x = 0; x < dw; x++) {
                    int x0 = (int) ((long) x * w / dw), x1 = Math.max(x0 + 1, (int) ((long) (x + 1) * w / dw));
                    int sum = 0;
                    for (int sy = y0; sy < y1; sy++) for (int sx = x0; sx < x1; sx++) sum += src[srcOff + sy * w + sx] & 0xFF;
                    int n = (y1 - y0) * (x1 - x0);
                    dst[dstOff + y * dw + x] = (byte) ((sum + n / 2) / n);
                }
            }
        } else {
            // Modes 1 and 2, and mode 3 when growing, all end here and filter in both directions;
            // in libyuv, mode 1 (kFilterLinear) filters horizontally only, so mode 1 output can
            // differ slightly from it.
            for (int y = 0; y < dh; y++) {
                float fy = Math.max(0f, Math.min(h - 1f, (y + 0.5f) * h / dh - 0.5f));
                int y0 = (int) fy, y1 = Math.min(y0 + 1, h - 1);
                float ay = fy - y0;
                for (int x = 0; x < dw; x++) {
                    float fx = Math.max(0f, Math.min(w - 1f, (x + 0.5f) * w / dw - 0.5f));
                    int x0 = (int) fx, x1 = Math.min(x0 + 1, w - 1);
                    float ax = fx - x0;
                    float top = (src[srcOff + y0 * w + x0] & 0xFF) * (1 - ax) + (src[srcOff + y0 * w + x1] & 0xFF) * ax;
                    float bottom = (src[srcOff + y1 * w + x0] & 0xFF) * (1 - ax) + (src[srcOff + y1 * w + x1] & 0xFF) * ax;
                    dst[dstOff + y * dw + x] = (byte) Math.round(top * (1 - ay) + bottom * ay);
                }
            }
        }
    }
}
