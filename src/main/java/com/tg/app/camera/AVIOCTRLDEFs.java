/*
 * Defines the command numbers and builds the fixed-size byte payloads sent with them, plus parsers
 * for the universal error reply and the media frame header. Every builder starts from buffer, a
 * zero-filled little-endian ByteBuffer of the exact payload size, writes the leading fields in
 * order and returns the backing array, so any field it does not write, reserved or not, is sent as
 * zero. Text fields go through putString, which pads and terminates them. Replies follow the
 * request-plus-one rule, as with RECORD_PLAYCONTROL 0x031A and its reply 0x031B.
 */
package com.tg.app.camera;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * IO control types the app sends to the camera, and the payloads it builds for them.
 * Every multi-byte field is little endian. A reply has the type of its request plus one, or is the
 * universal reply {@link #IOTYPE_UNIVERSAL_RESP} carrying the request type and an error code.
 */
public class AVIOCTRLDEFs {

	public static final int IOTYPE_UNIVERSAL_RESP = 0x0001;

	public static final int IOTYPE_USER_IPCAM_START = 0x01FF;
	public static final int IOTYPE_USER_IPCAM_STOP = 0x02FF;
	public static final int IOTYPE_USER_IPCAM_AUDIOSTART = 0x0300;
	public static final int IOTYPE_USER_IPCAM_AUDIOSTOP = 0x0301;
	public static final int IOTYPE_USER_IPCAM_SETRECORD_REQ = 0x0310;
	public static final int IOTYPE_USER_IPCAM_GETRECORD_REQ = 0x0312;
	public static final int IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL = 0x031A;
	public static final int IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL_RESP = 0x031B;
	public static final int IOTYPE_USER_IPCAM_SETSTREAMCTRL_REQ = 0x0320;
	public static final int IOTYPE_USER_IPCAM_GETSTREAMCTRL_REQ = 0x0322;
	public static final int IOTYPE_USER_IPCAM_SETMOTIONDETECT_REQ = 0x0324;
	public static final int IOTYPE_USER_IPCAM_GETMOTIONDETECT_REQ = 0x0326;
	public static final int IOTYPE_USER_IPCAM_GETSUPPORTSTREAM_REQ = 0x0328;
	public static final int IOTYPE_USER_IPCAM_DEVINFO_REQ = 0x0330;
	public static final int IOTYPE_USER_IPCAM_START_TALK = 0x0332;
	public static final int IOTYPE_USER_IPCAM_LISTWIFIAP_REQ = 0x0340;
	public static final int IOTYPE_USER_IPCAM_GETWIFI_REQ = 0x0344;
	public static final int IOTYPE_USER_IPCAM_SPEAKERSTART = 0x0350;
	public static final int IOTYPE_USER_IPCAM_SPEAKERSTOP = 0x0351;
	public static final int IOTYPE_USER_IPCAM_SET_ENVIRONMENT_REQ = 0x0360;
	public static final int IOTYPE_USER_IPCAM_GET_ENVIRONMENT_REQ = 0x0362;
	public static final int IOTYPE_USER_IPCAM_SET_VIDEOMODE_REQ = 0x0370;
	public static final int IOTYPE_USER_IPCAM_GET_VIDEOMODE_REQ = 0x0372;
	public static final int IOTYPE_USER_IPCAM_FORMATEXTSTORAGE_REQ = 0x0380;
	public static final int IOTYPE_USER_IPCAM_PTZ_COMMAND = 0x1001;
	public static final int IOTYPE_USER_IPCAM_LISTEVENT_REQ = 0x8000;
	public static final int IOTYPE_USER_IPCAM_LISTEVENT_RESP = 0x8001;
	public static final int IOTYPE_USER_IPCAM_PASSWORD = 0x8002;
	public static final int IOTYPE_USEREX_IPCAM_APLINK_SETWIFI_REQ = 0x8006;
	public static final int IOTYPE_USEREX_IPCAM_APLINK_SETWIFI_RESP = 0x8007;
	public static final int IOTYPE_USER_IPCAM_GET_FEATURE_REQ = 0x8024;

	/** Commands of RECORD_PLAYCONTROL; PAUSE toggles between paused and playing. */
	public static final int AVIOCTRL_RECORD_PLAY_PAUSE = 0x00;
	public static final int AVIOCTRL_RECORD_PLAY_STOP = 0x01;
	public static final int AVIOCTRL_RECORD_PLAY_FORWARD = 0x04;
	public static final int AVIOCTRL_RECORD_PLAY_END = 0x07;
	public static final int AVIOCTRL_RECORD_PLAY_START = 0x10;

	/** Media codec ids carried in frame headers. */
	public static final int MEDIA_CODEC_VIDEO_H264 = 0x4E;
	public static final int MEDIA_CODEC_VIDEO_MJPEG = 0x4F;
	public static final int MEDIA_CODEC_VIDEO_HEVC = 0x50;
	public static final int MEDIA_CODEC_AUDIO_AAC = 0x88;
	public static final int MEDIA_CODEC_AUDIO_G711A = 0x8A;
	public static final int MEDIA_CODEC_AUDIO_PCM = 0x8C;

	/**
	 * ByteBuffer.allocate zero-fills, so trailing bytes a builder skips are zero; little-endian
	 * order applies to every putInt, putShort, putFloat and putLong that follows.
	 */
	static ByteBuffer buffer(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	/**
	 * Copies at most length - 1 bytes so the last byte of the field is always zero: a 70-byte
	 * value in a 64-byte field keeps its first 63 bytes, and null gives a field of zeros. Cutting
	 * by bytes can split a multi-byte UTF-8 character at the boundary.
	 */
	static void putString(ByteBuffer buffer, String value, int length) {
		byte[] bytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
		byte[] field = new byte[length];
		System.arraycopy(bytes, 0, field, 0, Math.min(bytes.length, length - 1));
		buffer.put(field);
	}

	/** Request types of the channel opened on a session: one int channel and four reserved bytes. */
	public static byte[] channelContent(int channel) {
		return buffer(8).putInt(channel).array();
	}

	/** Reply to any request that has no reply of its own: the request type and its error code. */
	public static class Tcis_ErrorResp {
		public final int cmd;
		public final int err;

		/**
		 * Reads a field only while four bytes remain: null or empty data gives cmd 0 and err -1,
		 * and exactly four bytes give the cmd with err -1.
		 */
		public Tcis_ErrorResp(byte[] data) {
			ByteBuffer b = ByteBuffer.wrap(data == null ? new byte[0] : data).order(ByteOrder.LITTLE_ENDIAN);
			cmd = b.remaining() >= 4 ? b.getInt() : 0;
			err = b.remaining() >= 4 ? b.getInt() : -1;
		}

		/**
		 * Codes outside the listed ones fall through with the command in hex: err 6 for cmd 0x310
		 * gives "device error 6 (cmd 0x310)".
		 */
		public String asMessage() {
			switch (err) {
				case 0: return "success";
				case 1: return "wrong password";
				case 2: return "invalid parameter";
				case 3: return "instruction not supported";
				case 4: return "device busy";
				case 5: return "no storage card";
				case 7: return "channel being used";
				default: return "device error " + err + " (cmd 0x" + Integer.toHexString(cmd) + ")";
			}
		}
	}

	/** Password sent after the session opens: 64 bytes of text. */
	public static class SMsgAVIoctrlPasswordReq {
		public static byte[] parseContent(String password) {
			// A password longer than 63 UTF-8 bytes is cut to 63.
			ByteBuffer b = buffer(64);
			putString(b, password, 64);
			return b.array();
		}
	}

	/** int channel, byte mode, three reserved bytes. */
	public static class SMsgAVIoctrlSetDoubleLightReq {
		public static byte[] parseContent(int mode) {
			// The channel is always written as 0; the mode fills one byte, so values above 255
			// keep only their low eight bits.
			return buffer(8).putInt(0).put((byte) mode).array();
		}
	}

	/** control, speed, point, limit, aux, channel and two reserved bytes. */
	public static class SMsgAVIoctrlPtzCmd {
		public static byte[] parseContent(byte control, byte speed, byte point, byte limit, byte aux, byte channel) {
			// Six bytes are written into eight; the last two stay zero.
			return buffer(8).put(control).put(speed).put(point).put(limit).put(aux).put(channel).array();
		}
	}

	/** Four text fields of 64 bytes and one int: network or binding content handed to the device. */
	public static class EcpQrcodeContent {
		public static byte[] parseContent(String first, String second, int number, String third) {
			// 64 * 3 + 4 = 196 bytes: two 64-byte text fields at offsets 0 and 64, the int at 128,
			// the third text at 132.
			ByteBuffer b = buffer(64 * 3 + 4);
			putString(b, first, 64);
			putString(b, second, 64);
			b.putInt(number);
			putString(b, third, 64);
			return b.array();
		}
	}

	/** float x, float y, float zoom (each 0..1, -1 keeps the axis), int channel, int flags. */
	public static class Tcis_SetPtzPosReq {
		public static byte[] parseContent(float x, float y, float zoom, int channel, int flags) {
			// Five 4-byte values fill all 20 bytes: x at 0, y at 4, zoom at 8, channel at 12,
			// flags at 16.
			return buffer(20).putFloat(x).putFloat(y).putFloat(zoom).putInt(channel).putInt(flags).array();
		}
	}

	/** int channel, byte on (1) or off (0), three reserved bytes. */
	public static class Tcis_SetMicroPhoneReq {
		public static byte[] parseContent(int on) {
			// Channel fixed at 0; on goes in byte 4.
			return buffer(8).putInt(0).put((byte) on).array();
		}
	}

	/** int status. */
	public static class Tcis_SetCameraStatus {
		public static byte[] parseContent(int status) {
			return buffer(4).putInt(status).array();
		}
	}

	/** int channel, int level. */
	public static class Tcis_PirSens {
		public static byte[] parseContent(int level) {
			// Channel fixed at 0; level at offset 4.
			return buffer(8).putInt(0).putInt(level).array();
		}
	}

	/** int speaker on (1), int volume: the layout of the volume reply, also used to set it. */
	public static class Tcis_GetVolumeResp {
		public static byte[] parseContent(int volume) {
			// The first int is always 1, so this payload always reports the speaker on.
			return buffer(8).putInt(1).putInt(volume).array();
		}
	}

	/** int mask, int flags. */
	public static class Tcis_AiStatus {
		public static byte[] parseContent(int mask, int flags) {
			return buffer(8).putInt(mask).putInt(flags).array();
		}
	}

	/** int channel, four reserved bytes. */
	public static class SMsgAVIoctrlGetVideoModeReq {
		public static byte[] parseContent(int channel) {
			return channelContent(channel);
		}
	}

	/** int channel, byte mode, byte reserved, two reserved bytes. */
	public static class SMsgAVIoctrlSetVideoModeReq {
		public static byte[] parseContent(int channel, int mode, byte reserved) {
			// mode at offset 4, reserved at 5, bytes 6 and 7 zero.
			return buffer(8).putInt(channel).put((byte) mode).put(reserved).array();
		}
	}

	/** int channel, int reserved, byte on (1) or off (0), three reserved bytes. */
	public static class SMsgAVIoctrlSetMotionTrackerReq {
		public static byte[] parseContent(int on) {
			// Both ints are written as 0; on lands at offset 8.
			return buffer(12).putInt(0).putInt(0).put((byte) on).array();
		}
	}

	/** int channel, byte mode (0: 50 Hz, 1: 60 Hz), three reserved bytes. */
	public static class SMsgAVIoctrlSetEnvironmentReq {
		public static byte[] parseContent(int channel, byte mode) {
			return buffer(8).putInt(channel).put(mode).array();
		}
	}

	/** int channel, int command, int param, int UTC time in seconds, four reserved bytes. */
	public static class SMsgAVIoctrlPlayRecord {
		public static byte[] parseContent(int command, int param, int timeSeconds, int channel) {
			// The fields go out as channel, command, param, time, although the parameters list
			// channel last; parseContent(PAUSE, 0, 0, 0) is 20 zero bytes, and the final four
			// bytes are always zero.
			return buffer(20).putInt(channel).putInt(command).putInt(param).putInt(timeSeconds).array();
		}
	}

	/** int channel, four reserved bytes. */
	public static class SMsgAVIoctrlGetRecordReq {
		public static byte[] parseContent(int channel) {
			return channelContent(channel);
		}
	}

	/** int awake time in seconds, four reserved bytes. */
	public static class SMsgAVIoctrlGetMaxAwakeTimeReq {
		public static byte[] parseContent(int seconds) {
			return buffer(8).putInt(seconds).array();
		}
	}

	/** int storage index, four reserved bytes. */
	public static class SMsgAVIoctrlFormatExtStorageReq {
		public static byte[] parseContent(int storage) {
			// The storage index uses the same 8-byte layout as a channel.
			return channelContent(storage);
		}
	}

	/** four reserved bytes. */
	public static class SMsgAVIoctrlDeviceInfoReq {
		public static byte[] parseContent() {
			return new byte[4];
		}
	}

	/** int channel, byte quality, three reserved bytes. */
	public static class SMsgAVIoctrlSetStreamCtrlReq {
		public static byte[] parseContent(int channel, int quality) {
			return buffer(8).putInt(channel).put((byte) quality).array();
		}
	}

	/** int channel, UTC start and end of the day asked for (seconds), byte event filter, three reserved bytes. */
	public static class SMsgAVIoctrlListEventReq {
		public static byte[] parseContent(int channel, int startSeconds, int endSeconds) {
			// Only 12 of 16 bytes are written, so the event filter byte at offset 12 is always 0.
			return buffer(16).putInt(channel).putInt(startSeconds).putInt(endSeconds).array();
		}
	}

	/** Frame sent on a media channel: a 24-byte header and the payload. */
	public static class FrameInfo {
		/**
		 * 2 + 1 + 1 + 1 + 1 + 2 + 4 + 8 + 4 = 24 bytes: codec, flags, camera index, playback, sub
		 * type, reserved, seqno, timestamp, size.
		 */
		public static final int SIZE = 24;
		public static final int FLAG_KEY_FRAME = 0x01;

		public int codecId;
		public int flags;
		public int cameraIndex;
		public int playback;
		public int subType;
		public int seqno;
		public long timestamp;
		public int size;

		public static FrameInfo parse(byte[] header) {
			// A header shorter than 24 bytes makes ByteBuffer throw BufferUnderflowException.
			ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
			FrameInfo info = new FrameInfo();
			// Masks read the short and the bytes as unsigned, so a flags byte of 0xFF reads as 255
			// rather than -1.
			info.codecId = b.getShort() & 0xFFFF;
			info.flags = b.get() & 0xFF;
			info.cameraIndex = b.get() & 0xFF;
			info.playback = b.get() & 0xFF;
			info.subType = b.get() & 0xFF;
			// Skips the two reserved bytes at offsets 6 and 7.
			b.getShort();
			info.seqno = b.getInt();
			info.timestamp = b.getLong();
			info.size = b.getInt();
			return info;
		}

		public static byte[] parseContent(int codecId, int flags, int seqno, long timestamp, byte[] payload) {
			ByteBuffer b = buffer(SIZE + payload.length);
			// Camera index, playback and sub type are always written as 0, with the reserved
			// short; codecId keeps only its low 16 bits.
			b.putShort((short) codecId).put((byte) flags).put((byte) 0).put((byte) 0).put((byte) 0).putShort((short) 0);
			// size is the payload length: a 100-byte payload gives a 124-byte array with 100 at
			// offset 20.
			b.putInt(seqno).putLong(timestamp).putInt(payload.length).put(payload);
			return b.array();
		}
	}
}
