/*
 * Stand-in for the x264 software encoder (its native library and this JNI class). It writes real
 * H.264 (Annex B, baseline): every frame is an IDR picture of uncompressed I_PCM macroblocks, led by
 * its SPS and PPS, so any H.264 decoder reads it; the bitrate settings are only checked.
 */
package com.brirolin.ai.media.encode;

import java.io.ByteArrayOutputStream;

public final class X264 {

  private static int width;
  private static int height;
  private static int idrId;
  private static boolean open;

  private X264() {}

  /** @return 0 on success, -1 for settings it can't encode */
  public static synchronized int initialize(int w, int h, int bitrate, int fps, int keyFrameIntervalSec, boolean zeroLatency) {
    // keyFrameIntervalSec and zeroLatency are taken but never used in this stub, and encode's
    // forceKeyFrame changes nothing because every frame is already an IDR picture. x264 itself
    // spaces key frames by its key frame interval, and its zero-latency tuning removes frame
    // delay.
    if (w <= 0 || h <= 0 || w % 2 != 0 || h % 2 != 0 || fps <= 0 || bitrate <= 0) {
      return -1;
    }
    width = w;
    height = h;
    idrId = 0;
    open = true;
    return 0;
  }

  public static synchronized void cleanup() {
    open = false;
  }

  /** Encodes one I420 image; null when not initialised for this size or the image is short. */
  public static synchronized byte[] encode(int w, int h, byte[] i420, boolean forceKeyFrame) {
    if (!open || w != width || h != height || i420 == null || i420.length < w * h * 3 / 2) {
      return null;
    }
    int mbW = (w + 15) / 16;
    int mbH = (h + 15) / 16;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    nal(out, 0x67, sps(mbW, mbH, w, h));
    nal(out, 0x68, pps());
    nal(out, 0x65, slice(i420, w, h, mbW, mbH, idrId++ & 0xFFFF));
    return out.toByteArray();
  }

  private static byte[] sps(int mbW, int mbH, int w, int h) {
    Bits b = new Bits();
    b.u(8, 66).u(8, 0).u(8, 30);        // baseline profile, level 3.0
    b.ue(0).ue(0).ue(2).ue(0).u(1, 0);   // sps id, log2_max_frame_num - 4, poc type 2, no reference frames
    b.ue(mbW - 1).ue(mbH - 1).u(1, 1).u(1, 1);
    int cropRight = (mbW * 16 - w) / 2;
    int cropBottom = (mbH * 16 - h) / 2;
    if (cropRight > 0 || cropBottom > 0) {
      b.u(1, 1).ue(0).ue(cropRight).ue(0).ue(cropBottom);
    } else {
      b.u(1, 0);
    }
    b.u(1, 0);                           // no VUI
    return b.trailing();
  }

  private static byte[] pps() {
    Bits b = new Bits();
    b.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0);
    b.se(0).se(0).se(0).u(1, 1).u(1, 0).u(1, 0);
    return b.trailing();
  }

  private static byte[] slice(byte[] yuv, int w, int h, int mbW, int mbH, int id) {
    Bits b = new Bits();
    b.ue(0).ue(7).ue(0).u(4, 0).ue(id);  // first mb, I slice, pps, frame_num, idr_pic_id
    b.u(1, 0).u(1, 0).se(0).ue(1);       // ref pic marking, qp delta, deblocking off
    int cw = w / 2;
    int ch = h / 2;
    int uBase = w * h;
    int vBase = uBase + cw * ch;
    for (int my = 0; my < mbH; my++) {
      for (int mx = 0; mx < mbW; mx++) {
        b.ue(25);                        // I_PCM
        b.align();
        for (int y = 0; y < 16; y++) {
          for (int x = 0; x < 16; x++) {
            b.sample(yuv[Math.min(my * 16 + y, h - 1) * w + Math.min(mx * 16 + x, w - 1)]);
          }
        }
        for (int base : new int[] {uBase, vBase}) {
          for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
              b.sample(yuv[base + Math.min(my * 8 + y, ch - 1) * cw + Math.min(mx * 8 + x, cw - 1)]);
            }
          }
        }
      }
    }
    return b.trailing();
  }

  /** Start code, header byte and the payload with emulation prevention bytes. */
  private static void nal(ByteArrayOutputStream out, int header, byte[] rbsp) {
    out.write(0);
    out.write(0);
    out.write(0);
    out.write(1);
    out.write(header);
    int zeros = 0;
    for (byte v : rbsp) {
      if (zeros >= 2 && (v & 0xFF) <= 3) {
        out.write(3);
        zeros = 0;
      }
      out.write(v);
      zeros = v == 0 ? zeros + 1 : 0;
    }
  }

  private static final class Bits {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int current;
    private int count;

    Bits u(int n, int value) {
      for (int i = n - 1; i >= 0; i--) {
        current = (current << 1) | ((value >> i) & 1);
        if (++count == 8) {
          bytes.write(current);
          current = 0;
          count = 0;
        }
      }
      return this;
    }

    Bits ue(int value) {
      int v = value + 1;
      int len = 32 - Integer.numberOfLeadingZeros(v);
      u(len - 1, 0);
      return u(len, v);
    }

    Bits se(int value) {
      return ue(value <= 0 ? -2 * value : 2 * value - 1);
    }

    void align() {
      while (count != 0) {
        u(1, 0);
      }
    }

    /** A PCM sample; 0 is kept out as early decoders refuse it. */
    void sample(byte v) {
      u(8, Math.max(1, v & 0xFF));
    }

    byte[] trailing() {
      u(1, 1);
      align();
      return bytes.toByteArray();
    }
  }
}
