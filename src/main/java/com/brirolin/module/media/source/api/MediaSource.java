/*
 * Base for frame sources, tracking a life-cycle state that subclasses read through isActivated and
 * isDestroyed, and holding the listeners they report to. Fields are volatile so a state change
 * made on one thread is seen by the thread moving frames.
 */
package com.brirolin.module.media.source.api;

import com.tg.data.http.entity.AVFrames;

/**
 * A source of audio and video frames with a life cycle: created, resumed (active), paused,
 * destroyed. Frames go to {@link #mediaSourceDataListener}, states to {@link #mediaSourceStateListener}.
 */
@Deprecated
public abstract class MediaSource {

	public interface MediaSourceDataListener {
		void onReceiveVideoFrames(AVFrames frames);

		void onReceiveAudioFrames(AVFrames frames);
	}

	public interface MediaSourceStateListener {
		/** A status code of the source, such as 2002 (file downloaded) or 2005 (file not decodable). */
		void onStatus(int status);
	}

	public interface OnFirstFrameReceivedListener {
		void onFirstFrameReceived();
	}

	private static final int STATE_NEW = 0;
	private static final int STATE_CREATED = 1;
	private static final int STATE_RESUMED = 2;
	private static final int STATE_PAUSED = 3;
	private static final int STATE_DESTROYED = 4;

	public volatile MediaSourceDataListener mediaSourceDataListener;
	public volatile MediaSourceStateListener mediaSourceStateListener;
	public volatile OnFirstFrameReceivedListener firstFrameReceivedListener;

	private volatile int state = STATE_NEW;
	private volatile boolean firstFrameReceived = false;

	public void create() {
		state = STATE_CREATED;
	}

	public void resume() {
		// Destroyed is final for resume and pause; only create leaves it.
		if (state != STATE_DESTROYED) {
			state = STATE_RESUMED;
		}
	}

	public void pause() {
		if (state != STATE_DESTROYED) {
			state = STATE_PAUSED;
		}
	}

	public void destroy() {
		state = STATE_DESTROYED;
	}

	/** True between resume and pause: only then is media transported. */
	public boolean isActivated() {
		return state == STATE_RESUMED;
	}

	public boolean isDestroyed() {
		return state == STATE_DESTROYED;
	}

	/** 1 cloud, 2 live, 3 storage-card playback. */
	public abstract int playType();

	/** Tells the first-frame listener once, on the first frame after the source was made. */
	protected void notifyFirstFrameReceived() {
		// The flag is never reset, so each instance notifies at most once, even across pause and
		// resume.
		if (firstFrameReceived) {
			return;
		}
		firstFrameReceived = true;
		// Reading the field once keeps a listener cleared by another thread from being called as
		// null.
		OnFirstFrameReceivedListener listener = firstFrameReceivedListener;
		if (listener != null) {
			listener.onFirstFrameReceived();
		}
	}
}
