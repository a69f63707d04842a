/*
 * Process-wide microphone capture with a small state machine. createDefaultAudio builds the
 * AudioRecord and moves to READY, and startRecord starts it with a reader thread in START.
 * pauseRecord stops the hardware in PAUSE, which also ends the reader loop. The reader fills fixed
 * 40 ms chunks and hands a copy of each to the listener given to startRecord. Set the sample rate
 * before createDefaultAudio, because both the AudioRecord and the chunk size are derived from it.
 */
package com.tg.data.media;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.tg.appcommon.android.TGLog;

/**
 * Captures the microphone for talk-back: mono 16-bit PCM, handed on in 40 ms chunks.
 * One recorder serves the whole process.
 */
public class AudioRecorder {

	private static final String TAG = "AudioRecorder";

	/** Forces echo cancellation (the voice-communication source) whatever the caller asks for. */
	public static boolean FORCE_MODE_IN_COMMUNICATION = false;

	public enum Status {
		STATUS_NO_READY,
		STATUS_READY,
		STATUS_START,
		STATUS_PAUSE,
		STATUS_STOP
	}

	private static final AudioRecorder INSTANCE = new AudioRecorder();

	private int sampleRate = 8000;
	private AudioRecord audioRecord;
	/**
	 * Volatile because the reader thread polls it to know when to stop.
	 */
	private volatile Status status = Status.STATUS_NO_READY;
	private volatile OnICameraRecordListener listener;
	private Thread readThread;

	public static AudioRecorder getInstance() {
		return INSTANCE;
	}

	public void setAudioSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	public Status getStatus() {
		return status;
	}

	/**
	 * Makes the recorder, unless one is ready or paused already.
	 * @param communication true to capture through the echo-cancelling voice source
	 */
	@SuppressLint("MissingPermission")
	public synchronized void createDefaultAudio(boolean communication) {
		// An existing recorder is kept even while recording, so a call with a different
		// communication flag has no effect while that recorder exists.
		if (audioRecord != null && (status == Status.STATUS_READY || status == Status.STATUS_PAUSE || status == Status.STATUS_START)) {
			return;
		}
		// The buffer holds at least four chunks: at 8000 Hz one chunk is 640 bytes, so no less
		// than 2560 bytes, or the platform minimum if that is larger.
		int bufferSize = Math.max(AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), chunkBytes() * 4);
		int source = communication || FORCE_MODE_IN_COMMUNICATION
				? MediaRecorder.AudioSource.VOICE_COMMUNICATION : MediaRecorder.AudioSource.MIC;
		try {
			audioRecord = new AudioRecord(source, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
			// A constructed AudioRecord can still fail to initialise; then status stays NO_READY
			// and startRecord refuses.
			status = audioRecord.getState() == AudioRecord.STATE_INITIALIZED ? Status.STATUS_READY : Status.STATUS_NO_READY;
		} catch (Throwable e) {
			TGLog.i(TAG, "[createDefaultAudio] " + e);
			audioRecord = null;
			status = Status.STATUS_NO_READY;
		}
		TGLog.i(TAG, "[createDefaultAudio] " + sampleRate + " Hz, communication = " + communication + ", status = " + status);
	}

	/** 40 ms of samples, in bytes. */
	private int chunkBytes() {
		// 8000 / 25 = 320 samples of 2 bytes, so 640 bytes; at 16000 Hz, 1280 bytes.
		return sampleRate / 25 * 2;
	}

	public synchronized void startRecord(OnICameraRecordListener listener) {
		// Resuming from PAUSE starts the same AudioRecord again with a new reader thread.
		if (audioRecord == null || (status != Status.STATUS_READY && status != Status.STATUS_PAUSE)) {
			TGLog.i(TAG, "[startRecord] not ready: " + status);
			return;
		}
		this.listener = listener;
		audioRecord.startRecording();
		status = Status.STATUS_START;
		// The thread gets its own reference, so it keeps reading the record it was started with.
		final AudioRecord record = audioRecord;
		readThread = new Thread(() -> readLoop(record), "audio-recorder");
		readThread.start();
	}

	private void readLoop(AudioRecord record) {
		byte[] buffer = new byte[chunkBytes()];
		while (status == Status.STATUS_START) {
			int offset = 0;
			// Keeps reading until a whole chunk is filled; a read of zero or less waits 10 ms and
			// tries again.
			while (offset < buffer.length && status == Status.STATUS_START) {
				int n = record.read(buffer, offset, buffer.length - offset);
				if (n <= 0) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						return;
					}
					continue;
				}
				offset += n;
			}
			OnICameraRecordListener l = listener;
			// A chunk cut short by a pause is dropped, so listeners only receive full 40 ms
			// chunks.
			if (offset == buffer.length && l != null) {
				// Cloned because the buffer is reused for the next chunk.
				l.onRecordData(buffer.clone());
			}
		}
	}

	public synchronized void pauseRecord() {
		if (status != Status.STATUS_START) {
			return;
		}
		// Set before stopping the hardware so the reader leaves its loop instead of reading a
		// stopped record.
		status = Status.STATUS_PAUSE;
		try {
			audioRecord.stop();
		} catch (IllegalStateException e) {
			TGLog.i(TAG, "[pauseRecord] " + e);
		}
	}
}
