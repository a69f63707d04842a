/*
 * Serialises decoding and playback of one camera's audio. decode dispatches each frame by codec to
 * G.711 A-law expansion, a little-endian byte-to-sample copy, or a lazily built AacDecoder. All
 * three paths end in play, which optionally denoises and writes to the 8000 Hz AudioTrack of
 * AVPlayerUtils. start must come before decode, since frames arriving while stopped are dropped;
 * stop releases the track and the AAC decoder, so a later start builds them again.
 */
package com.tg.data.media;

import com.tg.app.camera.AVIOCTRLDEFs;
import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.AVFrames;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Decodes the audio frames of a camera (G.711 A-law, AAC or raw PCM) and plays them.
 */
public class AudioDecoder {

	private static final String TAG = "AudioDecoder";

	/** Set from the debugging assistant: decoded audio passes through {@link AudioDenoiseQueue} first; read for every frame. */
	public static boolean ENABLE_DENOISE_BY_ASSISTANT = false;


	private final AVPlayerUtils player = new AVPlayerUtils();
	/**
	 * Its rate matches the 8000 Hz track.
	 */
	private final AudioDenoiseQueue denoiseQueue = new AudioDenoiseQueue(8000);
	private AacDecoder aacDecoder;
	private boolean started = false;

	public synchronized void start() {
		// A second start would initialise the track again, so it returns early.
		if (started) {
			return;
		}
		started = true;
		player.initAudioTrackBySampeRate(8000);
		player.initAudioTrack();
		player.startAudioTrack();
	}

	public synchronized void stop() {
		if (!started) {
			return;
		}
		started = false;
		player.releaseAudioTrack();
		denoiseQueue.clear();
		if (aacDecoder != null) {
			aacDecoder.stop();
			aacDecoder = null;
		}
	}

	public void mute(boolean mute) {
		player.mute(mute);
	}

	/** Drops what is queued for playing, as on a seek. */
	public synchronized void clear() {
		player.clear();
		denoiseQueue.clear();
	}

	public synchronized void decode(AVFrames frames) {
		if (!started || frames == null || frames.getData() == null) {
			return;
		}
		// Only the low 16 bits name the codec, so higher bits set by the sender do not break the
		// match.
		int codec = frames.getMediaCodec() & 0xFFFF;
		switch (codec) {
			case AVIOCTRLDEFs.MEDIA_CODEC_AUDIO_G711A: {
				byte[] data = frames.getData();
				// A-law is one byte per sample, so 160 bytes give 160 samples.
				short[] pcm = new short[data.length];
				G711Code.G711aDecoder(pcm, data, data.length);
				play(pcm, frames.getTimestamp());
				break;
			}
			case AVIOCTRLDEFs.MEDIA_CODEC_AUDIO_PCM:
				play(toShorts(frames.getData()), frames.getTimestamp());
				break;
			case AVIOCTRLDEFs.MEDIA_CODEC_AUDIO_AAC:
				if (aacDecoder == null) {
					aacDecoder = new AacDecoder();
					// Decoded AAC arrives through this listener and joins the same play path. The
					// decoder stays until stop, so later AAC frames reuse it.
					aacDecoder.setOnAacDecoderListener(decoded -> play(toShorts(decoded.getData()), decoded.getTimestamp()));
					aacDecoder.start();
				}
				aacDecoder.decode(frames);
				break;
			default:
				TGLog.d(TAG, "[decode] codec 0x" + Integer.toHexString(codec) + " not supported");
		}
	}

	private void play(short[] pcm, long timestamp) {
		short[] out = pcm;
		if (ENABLE_DENOISE_BY_ASSISTANT) {
			out = denoiseQueue.processBuffer(pcm);
		}
		// processBuffer's result may be null or empty, and then nothing is played.
		if (out != null && out.length > 0) {
			player.playAudioTrack(out, 0, timestamp);
		}
	}

	private static short[] toShorts(byte[] pcm) {
		// An odd trailing byte is dropped: 321 bytes give 160 samples.
		short[] samples = new short[pcm.length / 2];
		ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
		return samples;
	}
}
