/*
 * Background decoder meant to run on its own thread. addData queues whole files, and run takes
 * them one at a time. decodeFile splits each file into frames, decrypts the payload when a key is
 * set, and passes audio and video frames to the listener in file order. pause, resume, clearData
 * and stop may be called from other threads and act between frames, never in the middle of one.
 * Once the queue is empty after a file, the empty listener is told, so the caller can fetch more.
 */
package com.tg.data.media;

import android.text.TextUtils;

import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.AVFrames;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decodes cloud recording files into frames. A file is a run of frames, each a 24-byte header
 * (little endian: short codec id, byte flags with bit 0 marking a key frame, byte camera index,
 * byte playback, byte sub type, two reserved bytes, int sequence number, long UTC time in ms,
 * int payload size) and its payload. With a decrypt key set, each payload is AES/ECB/PKCS5
 * encrypted with the key's UTF-8 bytes padded with zeros to 16 bytes.
 */
public class CloudDecodeThread implements Runnable {

	private static final String TAG = "CloudDecodeThread";
	private static final int HEADER_SIZE = 24;
	private static final int CODEC_AUDIO_MIN = 0x80;

	private final LinkedBlockingQueue<byte[]> files = new LinkedBlockingQueue<>();
	private final Object pauseLock = new Object();
	private volatile boolean running = true;
	private volatile boolean paused = false;
	/**
	 * Bumped by clearData; a file being decoded carries the value it started with and stops at the
	 * next frame once the two differ.
	 */
	private volatile int generation = 0;
	/**
	 * Read when each file starts, so a new key applies from the next file.
	 */
	private volatile String desKey;
	private volatile OnCloudDecodeListener listener;
	private volatile OnCloudDecodeEmptyListener emptyListener;

	public void setListener(OnCloudDecodeListener listener) {
		this.listener = listener;
	}

	public void setEmptyListener(OnCloudDecodeEmptyListener emptyListener) {
		this.emptyListener = emptyListener;
	}

	public void setDesKey(String desKey) {
		this.desKey = desKey;
	}

	public void addData(byte[] file) {
		if (file != null) {
			files.offer(file);
		}
	}

	/** Drops the files waiting and the rest of the one being decoded. */
	public void clearData() {
		generation++;
		// Files queued after this call are decoded normally.
		files.clear();
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		synchronized (pauseLock) {
			paused = false;
			pauseLock.notifyAll();
		}
	}

	public void stop() {
		running = false;
		// Wakes a thread waiting in waitWhilePaused so it can see that running is false and leave.
		resume();
	}

	@Override
	public void run() {
		while (running) {
			byte[] file;
			try {
				// The 200 ms timeout lets the loop notice stop even with nothing queued.
				file = files.poll(200, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				return;
			}
			if (file == null) {
				continue;
			}
			// The generation is read here, before decoding, so a clearData during the file ends
			// it.
			decodeFile(file, generation);
			// Called after each file that leaves the queue empty, including files that failed or
			// were cut short by clearData.
			if (files.isEmpty() && emptyListener != null) {
				emptyListener.onCloudDecodeEmpty();
			}
		}
	}

	private void decodeFile(byte[] file, int fileGeneration) {
		OnCloudDecodeListener l = listener;
		if (l != null) {
			l.onCloudDecodeFileStart();
		}
		// One cipher per file; doFinal resets it, so it serves every frame in turn.
		Cipher cipher = cipher();
		ByteBuffer in = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
		try {
			// Fewer than 24 bytes left ends the file quietly, since they cannot hold a header.
			while (in.remaining() >= HEADER_SIZE && running && fileGeneration == generation) {
				waitWhilePaused();
				int codec = in.getShort() & 0xFFFF;
				int flags = in.get() & 0xFF;
				// Skips camera index, playback, sub type and the two reserved bytes; the getInt
				// after it discards the sequence number.
				in.position(in.position() + 5);
				in.getInt();
				long timestamp = in.getLong();
				int size = in.getInt();
				// A size past the end means a cut or corrupt file: the throw lands in the catch
				// below, frames already passed on stay delivered, and the listener gets
				// onCloudDecodeFileError. For example, 10 bytes left and a size of 40 stop here.
				if (size < 0 || size > in.remaining()) {
					throw new IllegalArgumentException("frame size " + size + " past the end");
				}
				byte[] payload = new byte[size];
				in.get(payload);
				if (cipher != null) {
					// Decryption that fails, for a wrong key or a payload that is not a multiple
					// of 16 bytes, also ends the file through the catch.
					payload = cipher.doFinal(payload);
				}
				// Codec ids from 0x80 up are treated as audio and lower ones as video; 1 and 2
				// match AVFrames.TYPE_VIDEO and TYPE_AUDIO.
				boolean audio = codec >= CODEC_AUDIO_MIN;
				AVFrames frames = new AVFrames(audio ? 2 : 1, payload, timestamp);
				frames.setMediaCodec(codec);
				frames.setKeyFrame((flags & 1) != 0);
				l = listener;
				if (l != null) {
					if (audio) {
						l.onCloudDecodeAudioData(frames);
					} else {
						l.onCloudDecodeVideoData(frames);
					}
				}
			}
		} catch (Exception e) {
			TGLog.i(TAG, "[decodeFile] " + e);
			l = listener;
			if (l != null) {
				l.onCloudDecodeFileError();
			}
		}
	}

	private void waitWhilePaused() {
		synchronized (pauseLock) {
			// Also re-checks running, so stop releases a paused decoder.
			while (paused && running) {
				try {
					pauseLock.wait();
				} catch (InterruptedException e) {
					// Restores the interrupt flag; the frame loop goes on, and the next poll in
					// run sees the interrupt and returns.
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}

	private Cipher cipher() {
		String key = desKey;
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// Arrays.copyOf pads a short key with zeros and cuts a long one to 16 bytes: a 20-byte
			// key uses only its first 16.
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
			return cipher;
		} catch (Exception e) {
			TGLog.i(TAG, "[cipher] " + e);
			// A key that cannot build a cipher gives null, so payloads then pass through
			// undecrypted.
			return null;
		}
	}
}
