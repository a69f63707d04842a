/*
 * Implemented by players that take a camera session's frames; video and audio arrive through
 * separate methods, each carrying one AVFrames.
 */
package com.tg.data.media;

import com.tg.data.http.entity.AVFrames;

/**
 * Media frames received from a camera session.
 */
public interface OnICameraAVListener {

	void receiveVideoData(AVFrames avFrames);

	void receiveAudioData(AVFrames avFrames);

	/**
	 * Frames of the sub stream; the main stream is enough for every player.
	 */
	@Deprecated
	void receiveSubVideoData(AVFrames avFrames);
}
