/*
 * Called on AudioRecorder's reader thread with a fresh 40 ms chunk each time.
 */
package com.tg.data.media;

/**
 * Receives the PCM data (16 bit, little endian, mono) captured by {@link AudioRecorder}.
 */
public interface OnICameraRecordListener {

	void onRecordData(byte[] pcm);
}
