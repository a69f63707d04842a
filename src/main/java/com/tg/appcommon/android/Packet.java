/*
 * Static helpers that read and write 32- and 16-bit integers least significant byte first, against
 * arrays the callers own.
 */
package com.tg.appcommon.android;

/**
 * Little-endian conversions for the device protocol's structs.
 */
public final class Packet {

    private Packet() {
    }

    public static int byteArrayToInt_Little(byte[] b, int from) {
        // Each byte is masked with 0xFF so its sign is not extended; bytes {0x01, 0x02, 0x00,
        // 0x00} give 513. The caller must leave four bytes from from.
        return (b[from] & 0xFF) | ((b[from + 1] & 0xFF) << 8) | ((b[from + 2] & 0xFF) << 16) | ((b[from + 3] & 0xFF) << 24);
    }

    public static short byteArrayToShort_Little(byte[] b, int from) {
        return (short) ((b[from] & 0xFF) | ((b[from + 1] & 0xFF) << 8));
    }

    public static byte[] intToByteArray_Little(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] shortToByteArray_Little(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }
}
