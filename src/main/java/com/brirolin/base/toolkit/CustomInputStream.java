/*
 * A cursor over a byte array. Each getter reads at pos and moves it past the field, so fields must
 * be read in the order the reply lays them out. Reading past the end throws
 * ArrayIndexOutOfBoundsException.
 */
package com.brirolin.base.toolkit;

import java.nio.charset.StandardCharsets;

/**
 * Sequential reading of a device reply (little-endian, as the device protocol writes its structs).
 */
public final class CustomInputStream {

    private CustomInputStream() {
    }

    public static class InputStream {
        private final byte[] data;
        private int pos;

        public InputStream(byte[] data) {
            this.data = data;
        }

        public byte getByte() {
            return data[pos++];
        }

        public int getUShort() {
            // Low byte first: bytes 0x34, 0x12 give 0x1234 (4660). Masking keeps the result
            // unsigned, from 0 to 65535.
            int v = (data[pos] & 0xFF) | ((data[pos + 1] & 0xFF) << 8);
            pos += 2;
            return v;
        }

        public int getInt() {
            int v = (data[pos] & 0xFF) | ((data[pos + 1] & 0xFF) << 8) | ((data[pos + 2] & 0xFF) << 16) | ((data[pos + 3] & 0xFF) << 24);
            pos += 4;
            return v;
        }

        /** A fixed-size, zero-padded UTF-8 string field of len bytes. */
        public String getString(int len) {
            int end = pos;
            while (end < pos + len && data[end] != 0) end++;
            String s = new String(data, pos, end - pos, StandardCharsets.UTF_8);
            // Skips the whole field even when the text ends early at a zero byte.
            pos += len;
            return s;
        }
    }
}
