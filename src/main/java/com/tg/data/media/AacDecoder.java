/*
 * Decodes audio frames carried in AVFrames and hands each decoded result to a listener. start
 * chooses between a platform MediaCodec AAC decoder and a TGAudioDecoder. prepare sets up the
 * MediaCodec with a hand-built two-byte codec config for mono AAC-LC at mSampleRate, so
 * setSampleRate must be called before start. decode feeds one frame in and drains all output ready
 * at that moment, reusing the same AVFrames object for each result. stop releases whichever
 * decoder was used and clears the ready flag.
 */
package com.tg.data.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import com.brirolin.core.audio.TGAudioDecoder;
import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.AVFrames;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AacDecoder {
	private static final String TAG = "AacDecoder";

	private boolean isDecoderReady = false;

	private int mSampleRate = 8000;

	private MediaCodec mDecoder;

	private boolean useMediaCodec = true;

	private TGAudioDecoder audioDecoder;

	/**
	 * Returns the index of the first byte pair that looks like an ADTS header start: 0xFF, then a
	 * byte with the top four bits set, layer bits zero and protection-absent set (0xF1 or 0xF9).
	 * Returns -1 if there is none. Stops one byte early so i+1 stays in range.
	 */
	public static int findAdtsHeader(byte[] frame) {
		for (int i = 0; i < frame.length -1 ; i++) {
			if ((frame[i] & 0xFF) == 0xFF && (frame[i + 1] & 0xF0) == 0xF0 && (frame[i + 1] & 0x06) == 0 && (frame[i + 1] & 0x01) == 1) {
				// Sync word found
				return i;
			}
		}
		// No sync word found
		return -1;
	}


	private onAacDecoderListener onAacDecoderListener;

	private int findHead(byte[] b, int offset, int newCount) {
		int i;
		for (i = offset; i < newCount; i++) {
			if (isHead(b, i)) {
				break;
			}
		}
		if (i == newCount - 1) {
			//	数据没有对齐
			return -1;
		}
		return i;
	}

	/**
	 * Reads bytes offset to offset+3, matching 0xFF, 0xF1 and 0x80 in the fourth byte.
	 */
	private boolean isHead(byte[] b, int offset) {
		return b[offset] == (byte) 0xFF && b[offset + 1] == (byte) 0xF1 && b[offset + 3] == (byte) 0x80;
	}

	/**
	 * Logs the fields of the 7-byte ADTS header at the given offset. A negative offset, such as -1
	 * from findAdtsHeader, or fewer than 7 bytes left makes it do nothing.
	 */
	public static void printAdtsHeader(byte[] frame, int opffset) {

		if(frame == null || opffset < 0 || frame.length < ( opffset + 7)){
			return;
		}

		byte[] header = new byte[7];
		System.arraycopy(frame, opffset, header, 0, 7);

		int syncWord = ((header[0] & 0xFF) << 4) | ((header[1] & 0xF0) >> 4);
		int id = ((header[1] & 0x08) == 0) ? 1 : 0;
		int protectionAbsent = (header[1] & 0x01);
		// The profile field is stored minus one, so adding one gives the AAC object type.
		int profile = ((header[2] & 0xC0) >> 6) + 1;
		int samplingFrequencyIndex = (header[2] & 0x3C) >> 2;
		// Channel configuration is three bits split across bytes 2 and 3; the frame length below
		// is 13 bits spread over bytes 3 to 5.
		int channelConfiguration = ((header[2] & 0x01) << 2) | ((header[3] & 0xC0) >> 6);
		int frameLength = ((header[3] & 0x03) << 11) | ((header[4] & 0xFF) << 3) | ((header[5] & 0xE0) >> 5);  //aacLength


		StringBuffer sb = new StringBuffer();
		sb.append("Syncword: " + Integer.toHexString(syncWord))
				.append("\nID (MPEG Version): " + (id == 1 ? "MPEG-4" : "MPEG-2"))
				.append("\nLayer: " + ((header[1] & 0x06) >> 1))
				.append("\nProtection Absent: " + (protectionAbsent != 0))
				.append("\nProfile: " + profile)
				.append("\nSampling Frequency Index: " + samplingFrequencyIndex)
				.append("\nChannel Configuration: " + channelConfiguration)
				.append("\nFrame Length: " + frameLength);

		TGLog.d(TAG, "[printAdtsHeader] ADTS Header: \n " + sb.toString());
	}

	public void decode(AVFrames frames) {
		if(!useMediaCodec){
			// Software path: the frame's data is replaced by the decoded bytes and passed on; a
			// null result is only logged.
			if(audioDecoder != null){
				byte[] decode = audioDecoder.decode(frames.getData());
				if(decode != null){
					TGLog.d(TAG, "[decode] decode length:" + decode.length + " timestamp:" + frames.getTimestamp());
					frames.setData(decode);
					if(onAacDecoderListener != null) {
						onAacDecoderListener.onDecoder(frames);
					}

				}else{
					TGLog.d(TAG, "[decode] decode failed");
				}
			}
			return;
		}else{

		try {

				if(mDecoder == null){
					return;
				}

				ByteBuffer[] inputBuffers = mDecoder.getInputBuffers();
				ByteBuffer[] outputBuffers = mDecoder.getOutputBuffers();

				int adtsHeaderIndex = findAdtsHeader(frames.getData());

				TGLog.d(TAG, "[decode] findAdtsHeader  headFirstIndex " + adtsHeaderIndex);
				printAdtsHeader(frames.getData(), adtsHeaderIndex);


				//aac
				int inputBufIndex = mDecoder.dequeueInputBuffer(0);

				int size = frames.getData().length;
				if (inputBufIndex >= 0) {
					ByteBuffer buffer = inputBuffers[inputBufIndex];
					((Buffer) buffer).clear();

					buffer.put(frames.getData(), 0, frames.getData().length);

					TGLog.d(TAG, "[decode]   InputBuffer >>> " + frames.getTimestamp());
					// The frame timestamp is passed as presentation time, so it returns in
					// info.presentationTimeUs on output.
					mDecoder.queueInputBuffer(inputBufIndex, 0, frames.getData().length, frames.getTimestamp(), 0);

				}


				// Drains every output buffer ready now, so one call may emit zero or several
				// decoded frames, possibly from earlier input.
				MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
				int outIndex = mDecoder.dequeueOutputBuffer(info, 0);
				while (outIndex >= 0) {

					ByteBuffer buffer = outputBuffers[outIndex];

					byte[] data = new byte[info.size];
					buffer.get(data);
					((Buffer) buffer).clear();

					// The same AVFrames is overwritten for each output, so a listener must use or
					// copy the data before returning.
					frames.setData(data);
					frames.setTimestamp(info.presentationTimeUs);
					if(onAacDecoderListener != null) {
						onAacDecoderListener.onDecoder(frames);
					}

					// Returning the buffer before the next dequeue keeps the codec supplied with
					// output buffers.
					mDecoder.releaseOutputBuffer(outIndex, false);
					outIndex = mDecoder.dequeueOutputBuffer(info, 0);
				}

		} catch (Exception e) {
			TGLog.e(TAG, "[decode] Exception: " + e.toString());
			e.printStackTrace();
		}
	}

}

	public boolean isDecoderReady() {
		return isDecoderReady;
	}

	/**
	 * 遍历打印编码器及其支持的类型
	 */
	private static MediaCodecInfo selectCodec(String mimeType) {
		int count = MediaCodecList.getCodecCount();
		for (int i = 0; i < count; i++) {
			MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
			if (!info.isEncoder()) {
				continue;
			}
			TGLog.d("selectCodec getName: " + info.getName());
			String[] types = info.getSupportedTypes();
			for (int j = 0; j < types.length; j++) {
				TGLog.d("selectCodec  " + types[j]);
			}
		}
		return null;
	}

	public boolean prepare() {
		try {
			TGLog.i(TAG, "[prepare]");

			selectCodec("audio/mp4a-latm");
			//via decoder by media type
			mDecoder = MediaCodec.createDecoderByType("audio/mp4a-latm");
			//configure
			MediaFormat mediaFormat = new MediaFormat();
			mediaFormat.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
			mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
			mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, mSampleRate);

			// Input is declared as raw AAC without ADTS headers, and the stream description is
			// supplied through csd-0 below.
			mediaFormat.setInteger(MediaFormat.KEY_IS_ADTS, 0);
			mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);//AACObjectMain, AAC ADTS, AACObjectLC等

			//csd-0 由采样率索引生成
			int sampleIndex = mSampleRate == 16000 ? 8 : 11;


			int csd0 = 0;
			// AudioSpecificConfig bits: 0x10 puts object type 2 in the top five bits, followed by
			// the top three bits of the index. csd1 carries the index's low bit in bit 7 and
			// channel configuration 1 as the value 8. Index 11 gives 0x15 and 0x88, and index 8
			// gives 0x14 and 0x08.
			csd0= 0x10|(byte) (sampleIndex>>1);
			int csd1 = ((byte) (sampleIndex<<7&0x80))|8;

			TGLog.i(TAG, "[prepare] csd0:%0x  csd1:%0x", csd0,csd1);

			ByteBuffer csd = ByteBuffer.allocate(2);
			csd.put(0, (byte) (csd0));
			csd.put(1, (byte) (csd1));

			mediaFormat.setByteBuffer("csd-0", csd);

			mDecoder.configure(mediaFormat, null, null, 0);
		} catch (Exception e) {
			e.printStackTrace();
			TGLog.e(TAG, "[prepare] error:" + e.getMessage());
			return false;
		}

		if (mDecoder == null) {
			return false;
		}

		mDecoder.start();

		TGLog.i(TAG, "[prepare]  start");


		return true;
	}


	public void setOnAacDecoderListener(onAacDecoderListener onAacDecoderListener) {
		this.onAacDecoderListener = onAacDecoderListener;
	}

	public void setSampleRate(int mSampleRate) {
		this.mSampleRate = mSampleRate;
	}

	/**
	 * prepare runs only while not ready, so repeated start calls reuse the running codec; stop
	 * clears the flag so the next start builds a new one.
	 */
	public void start() {
		TGLog.i(TAG, "[start] mSampleRate:" + mSampleRate);
		if(useMediaCodec){
			if (!isDecoderReady) {
				isDecoderReady = prepare();
			}
		}else {
			audioDecoder = new TGAudioDecoder();
			isDecoderReady = true;
		}
	}

	/**
	 * An exception from stop or release is only printed, and isDecoderReady is then left
	 * unchanged.
	 */
	public void stop() {
		try {
			TGLog.i(TAG, "[stop]");

			if(useMediaCodec){
				if(mDecoder != null) {
					mDecoder.stop();
					mDecoder.release();
				}
			}else{
				if(audioDecoder != null){
					audioDecoder.release();
				}
			}
			isDecoderReady = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public interface onAacDecoderListener{
		void onDecoder(AVFrames frames);
	}
}
