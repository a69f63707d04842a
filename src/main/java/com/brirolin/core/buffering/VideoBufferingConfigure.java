/*
 * Two static volatile settings with plain accessors, so a value set on one thread is seen by any
 * player thread.
 */
package com.brirolin.core.buffering;

/**
 * Video buffering of live players, read when a player starts.
 */
public final class VideoBufferingConfigure {

	/**
	 * Starts OFF, so frames are shown as they come until setMode changes it.
	 */
	private static volatile BufferMode mode = BufferMode.OFF;
	/** Milliseconds of video held before showing, in FIXED mode; the starting value in AUTO mode. */
	private static volatile int threshold = 300;

	private VideoBufferingConfigure() {
	}

	public static BufferMode getMode() {
		return mode;
	}

	public static void setMode(BufferMode mode) {
		VideoBufferingConfigure.mode = mode;
	}

	public static int getThreshold() {
		return threshold;
	}

	public static void setThreshold(int threshold) {
		VideoBufferingConfigure.threshold = threshold;
	}
}
