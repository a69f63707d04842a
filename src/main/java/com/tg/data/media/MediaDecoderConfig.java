/*
 * A singleton holding one volatile flag, so a change made on any thread is seen by the next player
 * that reads it.
 */
package com.tg.data.media;

/**
 * Decoder choice for video playback, read when a player starts.
 */
public class MediaDecoderConfig {

	private static final MediaDecoderConfig INSTANCE = new MediaDecoderConfig();

	/**
	 * Default false: hardware decoding.
	 */
	private volatile boolean useSoftDecoder = false;

	public static MediaDecoderConfig getInstance() {
		return INSTANCE;
	}

	/** True to decode video with the platform's software codec rather than the hardware one. */
	public boolean isUseSoftDecoder() {
		return useSoftDecoder;
	}

	public void setUseSoftDecoder(boolean useSoftDecoder) {
		this.useSoftDecoder = useSoftDecoder;
	}
}
