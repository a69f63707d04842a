package com.tg.data.media;

/**
 * Told when the device starts sending a recorded part of its storage card.
 */
public interface OnICameraPlaybackListener {

	/**
	 * @param timeSeconds UTC start of the part being sent, in seconds
	 */
	void onPlaybackPartStarted(long timeSeconds);
}
