/*
 * Plays mono 16-bit PCM through an AudioTrack, holding incoming sample chunks until more than
 * minBufSize samples are gathered and then writing them as one block. Callers set the rate with
 * initAudioTrackBySampeRate and then call initAudioTrack, which releases any earlier track and
 * picks a voice-call or music stream from the talkback preference or flag. After that,
 * playAudioTrack feeds data. rawPlaybackHeadSize counts every sample handed in since the last
 * reset, and isAudioMinBufferFulled compares it with the track's play head to judge how much is
 * queued.
 */
package com.tg.data.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.brirolin.base.toolkit.PreferenceUtil;
import com.brirolin.core.camera.base.tookit.MediaCaptureAssistant;
import com.tg.appcommon.android.TGLog;

public class AVPlayerUtils {

	private static final String TAG = "AVPlayerUtils";
	//采样率
	private int mFrequency = 8000;
	//申明对象
	private AudioTrack mAudioTrack;

	public static final int CHANNEL_OUT_CONFIG = AudioFormat.CHANNEL_OUT_MONO;

	public static final int AUDIO_FORMAT_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

	private boolean isMute = false;
	private boolean enableTalkback = false;
	private boolean isInit = false;

	private boolean mStopped = true;

	private short[] audioBuffer;

	private int minBufSize;

	private long rawPlaybackHeadSize = 0L;


	/**
	 * Number of samples in 150 ms of mono audio at the given rate; at 8000 Hz this is
	 * 8000*150/1000 = 1200.
	 */
	public static int bufferDurationLength(int sampleRate) {
		return sampleRate * 1 * 150 / 1000;
	}

	/**
	 * Accumulates chunks and returns a merged array only once the held total exceeds minBufSize,
	 * else null. The first chunk after a reset is always held, however large. With minBufSize 1200
	 * and 320-sample chunks the held totals go 320, 640, 960, then 1280 > 1200 returns all 1280
	 * samples and empties the hold.
	 */
	private short[] getAudioBuffer(short[] audioData) {
		if (audioBuffer != null) {
			short[] destArray = new short[audioBuffer.length + audioData.length];
			System.arraycopy(audioBuffer, 0, destArray, 0, audioBuffer.length);
			System.arraycopy(audioData, 0, destArray, audioBuffer.length, audioData.length);
			// Cleared before the size test so a returned array is not also kept; if still too
			// short, the merged array becomes the new hold.
			audioBuffer = null;

			if ((destArray.length > minBufSize)) {
				return destArray;
			}

			audioBuffer = destArray;
		} else {
			audioBuffer = audioData;
		}

		return null;
	}

	/**
	 * 获取音频缓冲数据大小
	 */
	private int getMinBufferSize() {
		// 计算最小缓冲区
		return AudioTrack.getMinBufferSize(mFrequency,
				CHANNEL_OUT_CONFIG, AUDIO_FORMAT_ENCODING);
	}

	/**
	 * Resets the sample count even when no track exists; flush comes before stop so queued data is
	 * discarded rather than played out.
	 */
	public void clear() {
		rawPlaybackHeadSize = 0;
		if(!isAudioReady()){
			return;
		}
		mAudioTrack.flush();
		mAudioTrack.stop();
		audioBuffer = null;
		TGLog.d("AudioSync pause");
	}

	public void initAudioTrack() {
		if (mAudioTrack != null) {
			releaseAudioTrack();
		}
		// minBufSize ends up as the larger of the platform minimum, which is in bytes, and 150 ms
		// worth of samples; it sizes the track and sets the threshold used by getAudioBuffer.
		minBufSize = getMinBufferSize();
		int bufferLength = bufferDurationLength(mFrequency);
		minBufSize = Math.max(minBufSize, bufferLength);
		TGLog.i(TAG, "AudioRecorder minBuffersize = " + minBufSize
				+ " bufferLength:" + bufferLength);
		rawPlaybackHeadSize = 0;
		audioBuffer = null;

		TGLog.i(TAG, "AVPlayerutils initAudioTrack success");

		// Two-way talk routes playback through the voice-call stream with a newly generated
		// session; otherwise the legacy music-stream constructor is used.
		if(PreferenceUtil.getBoolean(GlobalApplicationContext.application(), TALK_BACK_2_WAY, false) || enableTalkback) {
			AudioAttributes attributes = new AudioAttributes.Builder()
					.setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
					.build();

			AudioFormat format = new AudioFormat.Builder()
					.setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
					.setEncoding(AUDIO_FORMAT_ENCODING)
					.setSampleRate(mFrequency)
					.build();

			int sessionId = ((AudioManager) GlobalApplicationContext.application().getSystemService(Context.AUDIO_SERVICE)).generateAudioSessionId();

			mAudioTrack = new AudioTrack(
					attributes, // 音频属性
					format, // 音频格式
					minBufSize,  // 缓衝区大小
					AudioTrack.MODE_STREAM,  // 播放模式（流式播放）
					sessionId // 関連付けるセッションID
			);
		} else {
			mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mFrequency,
					CHANNEL_OUT_CONFIG, AUDIO_FORMAT_ENCODING, minBufSize,
					AudioTrack.MODE_STREAM);
		}

		// Reapplies the last requested mute state to the new track.
		mute(isMute);
	}

/**
 * Only stores the rate; it takes effect on the next initAudioTrack call.
 */
public void initAudioTrackBySampeRate(int sampleRate){
		this.mFrequency=sampleRate;
	}

	/**
	 * Pending frames are the samples counted by playAudioTrack minus the play head (mono, so one
	 * sample per frame), and samples still held back count as pending. With no track it reports
	 * true, and on any exception false.
	 */
	public synchronized boolean isAudioMinBufferFulled() {
		if (mAudioTrack == null) {
			return true;
		}

		try {
			long numFramesPlayed = mAudioTrack.getPlaybackHeadPosition();
			long numFramesPendingPlayout = rawPlaybackHeadSize - numFramesPlayed;
			int  bufferSizeInFrames= mAudioTrack.getBufferSizeInFrames();
			TGLog.d(TAG, "getAudioTimeUs numFramesPlayed = " + numFramesPlayed
					+ " bufferSizeInFrames:" + bufferSizeInFrames
					+ " framesRemaining:" + numFramesPendingPlayout
			);
			if( numFramesPendingPlayout > bufferSizeInFrames){
				return true;
			}else{
				return false;
			}
		} catch (Exception e) {
			TGLog.e(TAG, "getAudioTimeUs error:" + e.getMessage());
			return false;
		}
	}

	/**
	 * A track whose construction failed stays STATE_UNINITIALIZED, so playback and clear skip it.
	 */
	public boolean isAudioReady(){
		if(mAudioTrack != null && mAudioTrack.getState() != AudioTrack.STATE_UNINITIALIZED){
			return true;
		}else{
			return false;
		}
	}

public static final String TALK_BACK_2_WAY = "talk_back_2_way";
/**
 * Stores the flag even with no track so initAudioTrack can apply it later; volume is set to 0 or
 * 1, and errors are only logged.
 */
public void mute(boolean isMute) {
	TGLog.i(TAG, "[mute] " + isMute);
		this.isMute = isMute;
		try {
			if (mAudioTrack != null) {
				if (isMute) {
					mAudioTrack.setVolume(0f);
				} else {
					mAudioTrack.setVolume(1.0f);
				}
			}
		} catch (Throwable e) {
			TGLog.i(TAG, "[mute] ERROR " + Log.getStackTraceString(e));
		}
	}

	public void playAudioTrack(short[] data, int offset, long pts) {
		if(data == null || data.length == 0){
			return;
		}
		if(!isAudioReady()){
			return;
		}

		try {
			// Counted before buffering, so samples held in audioBuffer already add to the pending
			// total.
			rawPlaybackHeadSize += data.length;
			short[] buffer = getAudioBuffer(data);
			if (buffer != null) {
				mAudioTrack.write(buffer, offset, buffer.length);
				// play follows each write, so the track starts once the first merged block is
				// queued.
				mAudioTrack.play();
			}

			// The capture sink receives every raw chunk as it arrives, including chunks still held
			// back from the track.
			if (MediaCaptureAssistant.INSTANCE.getEnabled()) {

				MediaCaptureAssistant.INSTANCE.enqueuePlayedAudio(data);
			}
			TGLog.d(TAG, "AudioSync play pts:" + pts + " minBufSize " + minBufSize + " audioBuffer size:" + (audioBuffer == null?0:audioBuffer.length));
		} catch (Exception e) {
			TGLog.e(TAG, "AudioSync play error:" + e.getMessage());
		}
	}

	/**
	 * Stops and frees the track only when it initialized, but always drops the reference so
	 * isAudioReady stays false until initAudioTrack runs again.
	 */
	public void releaseAudioTrack() {

		if(isAudioReady()){
			mAudioTrack.flush();
			mAudioTrack.stop();
			mAudioTrack.release();
		}
		
		rawPlaybackHeadSize = 0;

		mAudioTrack = null;
	}

	public void setEnableTalkback(boolean enable){
		this.enableTalkback = enable;
	}
	public void startAudioTrack() {
		if (mAudioTrack != null && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
			mAudioTrack.play();
		}
	}

}
