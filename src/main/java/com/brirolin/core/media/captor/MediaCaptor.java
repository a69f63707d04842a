package com.brirolin.core.media.captor;

import android.content.Context;

import androidx.core.util.Consumer;

import com.brirolin.ai.iot.core.media.capture.video.CodecType;
import com.brirolin.core.data.structure.Ret;
import com.brirolin.core.device.facade.DeviceFacade;
import com.brirolin.core.device.talk.DeviceTalkback;
import com.brirolin.core.media.render.AudioMode;

/**
 * Captures the phone's media for a device: the talk-back audio sent to its speaker.
 */
public class MediaCaptor {

	/**
	 * The microphone side of the talk-back.
	 */
	public static class AudioCaptor {
		private final DeviceTalkback talkback;

		AudioCaptor(DeviceTalkback talkback) {
			this.talkback = talkback;
		}

		/** Takes effect from the next start of the capture. */
		public void setMode(AudioMode mode) {
			talkback.setMode(mode);
		}
	}

	private final Context context;
	private final CodecType codecType;
	private final DeviceTalkback talkback;
	private final AudioCaptor audioCaptor;

	/**
	 * @param codecType the video codec the device takes
	 */
	public MediaCaptor(DeviceFacade facade, Context context, CodecType codecType) {
		this.context = context.getApplicationContext();
		this.codecType = codecType;
		this.talkback = new DeviceTalkback(facade);
		this.audioCaptor = new AudioCaptor(talkback);
	}

	public AudioCaptor getAudioCaptor() {
		return audioCaptor;
	}

	/** Told whether the device took the talk-back (or why not). */
	public void setOnTalkbackState(Consumer<Ret> consumer) {
		talkback.observeStatus(consumer);
	}

	public void startCaptureAudio() {
		if (!talkback.getStarted()) {
			talkback.start();
		}
	}

	public void stopCaptureAudio() {
		if (talkback.getStarted()) {
			talkback.stop();
		}
	}

	public boolean getAudioCapturing() {
		return talkback.getStarted();
	}

	@Override
	public String toString() {
		return "MediaCaptor{" + codecType + ", " + context.getPackageName() + "}";
	}
}
