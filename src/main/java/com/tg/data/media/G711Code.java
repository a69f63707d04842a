/*
 * A-law encode and decode for 16-bit PCM. Decoding is a lookup in a 256-entry table built once at
 * class load. Encoding computes each byte by finding the sample's segment and keeping four
 * mantissa bits.
 */
package com.tg.data.media;

/**
 * G.711 A-law: one byte per 16-bit PCM sample.
 */
public class G711Code {

	private static final short[] ALAW_TO_PCM = new short[256];

	static {
		for (int i = 0; i < 256; i++) {
			// Traced for byte 0xD5: value 0x80 gives exponent 0 and mantissa 0, so pcm is 8, and
			// with the top bit set the sample is +8.
			int value = i ^ 0x55;
			int exponent = (value & 0x70) >> 4;
			int mantissa = value & 0x0F;
			int pcm = exponent == 0 ? (mantissa << 4) + 8 : ((mantissa << 4) + 0x108) << (exponent - 1);
			ALAW_TO_PCM[i] = (short) ((value & 0x80) != 0 ? pcm : -pcm);
		}
	}

	private static byte linearToAlaw(int pcm) {
		int sign = (pcm & 0x8000) >> 8;
		if (sign != 0) {
			pcm = -pcm;
		}
		// Magnitudes are capped to stay in the top segment; a full-scale -32768 becomes 32768
		// after negation and is capped too.
		if (pcm > 32635) {
			pcm = 32635;
		}
		int exponent = 7;
		// Finds the highest set bit from 0x4000 down; exponent 0 covers magnitudes below 0x100.
		for (int mask = 0x4000; (pcm & mask) == 0 && exponent > 0; mask >>= 1) {
			exponent--;
		}
		int mantissa = (pcm >> (exponent == 0 ? 4 : exponent + 3)) & 0x0F;
		int value = (exponent << 4) | mantissa;
		return (byte) ((value | (sign == 0 ? 0x80 : 0)) ^ 0x55);
	}

	/** Encodes length samples of src into dst. */
	public static void G711aEncoder(short[] src, byte[] dst, int length) {
		for (int i = 0; i < length; i++) {
			dst[i] = linearToAlaw(src[i]);
		}
	}

	/** Decodes length bytes of src into the samples of dst. */
	public static void G711aDecoder(short[] dst, byte[] src, int length) {
		// dst must hold at least length samples and src at least length bytes.
		for (int i = 0; i < length; i++) {
			dst[i] = ALAW_TO_PCM[src[i] & 0xFF];
		}
	}
}
