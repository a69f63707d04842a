/*
 * Keeps one peer-to-peer session to a camera and turns its channels into listener callbacks.
 * connect() starts a thread that opens the session, starts the IO-control reader and sends the
 * password. Only a passing password reply marks the camera connected and then starts the video and
 * audio readers, the playback dispatcher and the video monitor. Every thread is bound to a session
 * handle and a generation number, so disconnect() or a session error bumps the generation and they
 * stop on their own. Live frames reach the AV listeners on the reader thread, playback frames go
 * through a queue drained by one dispatcher thread.
 */
package com.tg.app.camera;

import com.brirolin.base.toolkit.functions.Observer;
import com.brirolin.core.camera.base.tookit.ConsoleEvents;
import com.brirolin.core.camera.base.tookit.InstructionsStatistic;
import com.brirolin.core.camera.base.tookit.PpcsStatusMapping;
import com.brirolin.core.camera.base.tookit.VideoReceiveMonitor;
import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.AVFrames;
import com.tg.data.media.G711Code;
import com.tg.data.media.OnICameraAVListener;
import com.tg.data.media.OnICameraListener;
import com.tg.data.media.OnICameraPlaybackListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A camera reached over a peer-to-peer session. The session carries four channels: IO control
 * messages (type and length, then the payload), video frames, audio frames and the talk-back audio
 * sent to the device; each frame starts with an {@link AVIOCTRLDEFs.FrameInfo} header.
 * Subclasses open, read, write and close the session over their transport.
 * <p>
 * Connect states told to {@link OnICameraListener}: 1 connecting, 2 connected, 3 disconnected,
 * 4 unknown device, 5 wrong password, 6 timeout, 8 connect failed, 13 session closed by timeout,
 * 15 session closed by the device.
 */
public abstract class Camera {

	public static final int CONNECTION_STATE_NONE = 0;
	public static final int CONNECTION_STATE_CONNECTING = 1;
	public static final int CONNECTION_STATE_CONNECTED = 2;
	public static final int CONNECTION_STATE_DISCONNECTED = 3;
	public static final int CONNECTION_STATE_UNKNOWN_DEVICE = 4;
	public static final int CONNECTION_STATE_WRONG_PASSWORD = 5;
	public static final int CONNECTION_STATE_TIMEOUT = 6;
	public static final int CONNECTION_STATE_CONNECT_FAILED = 8;
	public static final int CONNECTION_STATE_SESSION_CLOSED_TIMEOUT = 13;
	public static final int CONNECTION_STATE_SESSION_CLOSED_REMOTE = 15;

	protected static final int CHANNEL_IOCTRL = 0;
	protected static final int CHANNEL_VIDEO = 1;
	protected static final int CHANNEL_AUDIO = 2;
	protected static final int CHANNEL_SPEAKER = 3;

	/** Status codes of the session layer (PPCS numbering). */
	protected static final int ERROR_TIME_OUT = -3;
	protected static final int ERROR_INVALID_ID = -4;
	protected static final int ERROR_INVALID_PREFIX = -8;
	protected static final int ERROR_SESSION_CLOSED_REMOTE = -12;
	protected static final int ERROR_SESSION_CLOSED_TIMEOUT = -13;

	/**
	 * Each read call waits at most this long, so reader threads recheck the session and generation
	 * about five times a second.
	 */
	private static final int READ_TIMEOUT_MS = 200;

	protected final String TAG = getClass().getSimpleName() + "_";

	public String uid;
	public String p2pid;
	public String deviceName;
	public String checkPwd;
	public long deviceId;
	public int preConnect;
	public String device_type;
	public int is_online;
	public String deviceAttrs;
	public boolean isShared;
	public String desKey;
	public String p2pPlatform;

	/** Handle of the open session, -1 while there is none. */
	public volatile int sessionID = -1;

	/** Told when the device has sent the last frame of a single-part playback. */
	public volatile Observer onEventVideoPlaybackFinished;

	/**
	 * Read by subclasses when they open the session.
	 */
	protected boolean lanSearch = false;
	protected boolean lowPowerDevice = false;

	private final List<OnICameraListener> cameraListeners = new CopyOnWriteArrayList<>();
	private final List<OnICameraAVListener> avListeners = new CopyOnWriteArrayList<>();
	private volatile OnICameraPlaybackListener playbackListener;

	/**
	 * Guards connecting, connected and sessionID changes together, and is the monitor the connect
	 * thread waits on for the password reply.
	 */
	private final Object lock = new Object();
	/**
	 * Shared by the IO-control senders and the talk-back sender, so only one writeChannel call
	 * runs at a time.
	 */
	private final Object writeLock = new Object();
	private volatile boolean connecting = false;
	private volatile boolean connected = false;
	private volatile boolean passwordChecked = false;
	/**
	 * Bumped by connect(), disconnect() and closeInternal(); a reader or connect thread holding an
	 * older value stops, which is how stale threads are retired without being interrupted.
	 */
	private volatile int connectGeneration = 0;
	/**
	 * Sequence number of talk-back frames, counted up once per frame sent and never reset by the
	 * code here.
	 */
	private int talkSeqno = 0;

	/**
	 * Playback frames waiting for the dispatcher thread; a QueuedFrame whose frames is null marks
	 * the end of a playback.
	 */
	private final LinkedBlockingQueue<QueuedFrame> playbackFrames = new LinkedBlockingQueue<>();
	private Thread playbackDispatcher;
	private VideoReceiveMonitor videoMonitor;

	public Camera(String uid, String p2pid, String deviceName, String password) {
		this.uid = uid;
		this.p2pid = p2pid;
		this.deviceName = deviceName;
		this.checkPwd = password;
	}

	// ------------------------------------------------------------------ transport

	/** @return a session handle (0 or more), or a negative session status */
	protected abstract int openSession();

	/** @return the number of bytes written, or a negative session status */
	protected abstract int writeChannel(int session, int channel, byte[] data);

	/**
	 * Reads exactly size[0] bytes; on a timeout size[0] holds what was read.
	 * @return 0, or a negative session status
	 */
	protected abstract int readChannel(int session, int channel, byte[] buffer, int[] size, int timeoutMs);

	protected abstract void closeSession(int session);

	// ------------------------------------------------------------------ connection

	public void connect() {
		// The check and the set under one lock make a second connect() a no-op while a connect is
		// pending or open.
		synchronized (lock) {
			if (connecting || connected) {
				TGLog.i(TAG, "[connect] " + uid + " already " + (connected ? "connected" : "connecting"));
				return;
			}
			connecting = true;
		}
		// Captured for the connect thread; if disconnect() bumps the counter meanwhile, the thread
		// closes whatever session it opens.
		final int generation = ++connectGeneration;
		ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "connect", "p2pid=" + p2pid + ", " + getClass().getSimpleName());
		notifyConnectState(CONNECTION_STATE_CONNECTING);
		new Thread(() -> connectInternal(generation), "camera-connect-" + uid).start();
	}

	private void connectInternal(int generation) {
		// Blocks on the transport, which is why connecting runs on its own thread.
		int session = openSession();
		TGLog.i(TAG, "[connect] " + uid + " session = " + PpcsStatusMapping.readable(session));
		ConsoleEvents.enqueue(ConsoleEvents.Level.DEBUG, uid, "framework-connect-session-id", PpcsStatusMapping.readable(session));
		if (session < 0) {
			synchronized (lock) {
				connecting = false;
			}
			// Negative statuses go through stateOfError, e.g. -3 becomes state 6; connecting is
			// cleared first so connect() can be tried again.
			notifyConnectState(stateOfError(session));
			return;
		}
		synchronized (lock) {
			if (generation != connectGeneration) {
				// disconnect() was called while the session was opening
				closeSession(session);
				return;
			}
			// Set under the same lock as the generation check, so disconnect() either sees this
			// session and closes it or has already made this thread close it.
			sessionID = session;
		}
		ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "core-connect-success", "session=" + session);
		passwordChecked = false;
		// The IO-control reader must run before the password goes out, since it is the thread that
		// hands the reply to onPasswordResult.
		startReader(session, CHANNEL_IOCTRL, generation);
		sendPassword();
		// A low-power device gets 20 s to answer the password instead of 10 s.
		long waitMs = lowPowerDevice ? 20_000 : 10_000;
		long deadline = System.currentTimeMillis() + waitMs;
		synchronized (lock) {
			// The wait ends on notifyAll from onPasswordResult, closeInternal or disconnect, on a
			// session change, or at the deadline; the loop absorbs early wakeups.
			while (connecting && !passwordChecked && sessionID == session && System.currentTimeMillis() < deadline) {
				try {
					lock.wait(Math.max(1, deadline - System.currentTimeMillis()));
				} catch (InterruptedException e) {
					break;
				}
			}
		}
		// Only a session still open and still unanswered is closed with state 6; a session closed
		// meanwhile has already had its state reported by its closer.
		if (sessionID == session && connecting && !passwordChecked) {
			TGLog.i(TAG, "[connect] " + uid + " no answer to the password");
			closeInternal(CONNECTION_STATE_TIMEOUT);
		}
	}

	private void sendPassword() {
		ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "pwd-sent", "");
		writeIOCtrl(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_PASSWORD, AVIOCTRLDEFs.SMsgAVIoctrlPasswordReq.parseContent(checkPwd));
	}

	/** Sends {@link #checkPwd} again on the open session, after it has been replaced. */
	public void reSendPwd() {
		// A password is sent only to a session still waiting for one; once connected this does
		// nothing.
		if (sessionID >= 0 && !connected) {
			sendPassword();
		} else {
			TGLog.i(TAG, "[reSendPwd] " + uid + " no session waiting for a password");
		}
	}

	private void onPasswordResult(int err) {
		if (err == 0) {
			synchronized (lock) {
				// The flags flip under the lock before notifyAll, so the waiting connect thread
				// sees passwordChecked and leaves its wait.
				passwordChecked = true;
				connecting = false;
				connected = true;
				lock.notifyAll();
			}
			ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "pwd-pass", "");
			int session = sessionID;
			int generation = connectGeneration;
			// The media readers are bound to the same session and generation as the IO-control
			// reader, so one close ends them all.
			startReader(session, CHANNEL_VIDEO, generation);
			startReader(session, CHANNEL_AUDIO, generation);
			startPlaybackDispatcher();
			videoMonitor = new VideoReceiveMonitor(uid);
			videoMonitor.launch();
			notifyConnectState(CONNECTION_STATE_CONNECTED);
		} else {
			ConsoleEvents.enqueue(ConsoleEvents.Level.NOTICE, uid, "pwd-error", "err=" + err);
			// closeInternal reports state 5 and bumps the generation, which ends the IO-control
			// reader.
			closeInternal(CONNECTION_STATE_WRONG_PASSWORD);
		}
	}

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() {
		TGLog.i(TAG, "[disconnect] " + uid);
		synchronized (lock) {
			// Bumping first makes a connect thread still inside openSession close its new session
			// instead of keeping it.
			connectGeneration++;
			// With no open session only the connecting flag is cleared and no state is reported.
			if (sessionID < 0) {
				connecting = false;
				lock.notifyAll();
				return;
			}
		}
		closeInternal(CONNECTION_STATE_DISCONNECTED);
	}

	private void closeInternal(int state) {
		int session;
		synchronized (lock) {
			// Reading and clearing sessionID under the lock lets only the first of several
			// concurrent callers go on; the rest see -1 and return.
			session = sessionID;
			if (session < 0) {
				return;
			}
			sessionID = -1;
			connecting = false;
			connected = false;
			passwordChecked = false;
			// Every reader loop and readFully call exits on its next check of the generation.
			connectGeneration++;
			lock.notifyAll();
		}
		if (videoMonitor != null) {
			videoMonitor.cancel();
		}
		if (playbackDispatcher != null) {
			playbackDispatcher.interrupt();
			playbackDispatcher = null;
		}
		// Frames of the closed session are dropped so a later session doesn't start with them.
		playbackFrames.clear();
		closeSession(session);
		// The state is reported after closeSession, once the handle is gone.
		notifyConnectState(state);
	}

	/**
	 * Maps a negative session status to a connect state, e.g. -4 or -8 give 4 and any status not
	 * listed gives 8.
	 */
	private static int stateOfError(int status) {
		switch (status) {
			case ERROR_TIME_OUT:
				return CONNECTION_STATE_TIMEOUT;
			case ERROR_INVALID_ID:
			case ERROR_INVALID_PREFIX:
				return CONNECTION_STATE_UNKNOWN_DEVICE;
			case ERROR_SESSION_CLOSED_REMOTE:
				return CONNECTION_STATE_SESSION_CLOSED_REMOTE;
			case ERROR_SESSION_CLOSED_TIMEOUT:
				return CONNECTION_STATE_SESSION_CLOSED_TIMEOUT;
			default:
				return CONNECTION_STATE_CONNECT_FAILED;
		}
	}

	public void setPreConnect(int preConnect) {
		this.preConnect = preConnect;
	}

	/** A battery device may sleep: it is given longer to answer after waking. */
	public void setLowPowerDevice(boolean lowPower) {
		this.lowPowerDevice = lowPower;
	}

	/** Looks for the device on the local network before going through the servers. */
	public void enableLanSearch() {
		this.lanSearch = true;
	}

	// ------------------------------------------------------------------ listeners

	public void registerICameraListener(OnICameraListener listener) {
		// Null and duplicates are ignored, so each listener is told once per event; the
		// copy-on-write lists allow changes while a reader thread iterates.
		if (listener != null && !cameraListeners.contains(listener)) {
			cameraListeners.add(listener);
		}
	}

	public void unregisterICameraListener(OnICameraListener listener) {
		cameraListeners.remove(listener);
	}

	public void registerCameraAVListener(OnICameraAVListener listener) {
		if (listener != null && !avListeners.contains(listener)) {
			avListeners.add(listener);
		}
	}

	public void unregisterCameraAVListener(OnICameraAVListener listener) {
		avListeners.remove(listener);
	}

	public void setPlaybackListener(OnICameraPlaybackListener listener) {
		this.playbackListener = listener;
	}

	public void clearListener() {
		cameraListeners.clear();
		avListeners.clear();
		playbackListener = null;
	}

	private void notifyConnectState(int state) {
		TGLog.i(TAG, "[state] " + uid + " -> " + state);
		String name;
		switch (state) {
			case CONNECTION_STATE_CONNECTED: name = "connect-status-success"; break;
			case CONNECTION_STATE_CONNECTING: name = "connect-status-ing"; break;
			case CONNECTION_STATE_DISCONNECTED: name = "connect-status-disconnected"; break;
			// Every state other than 1, 2 and 3, including 5 and 6, is logged under the failure
			// name.
			default: name = "connect-status-failed"; break;
		}
		ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, name, String.valueOf(state));
		// Listeners run on the thread that changed the state: the caller, the connect thread or a
		// reader.
		for (OnICameraListener listener : cameraListeners) {
			listener.receiveUpdateConnectStates(state);
		}
	}

	// ------------------------------------------------------------------ IO control

	public void sendIOCtrl(int type, byte[] data) {
		// Messages sent before the password passes are dropped, not queued.
		if (!connected) {
			TGLog.i(TAG, "[sendIOCtrl] " + uid + " not connected, 0x" + Integer.toHexString(type) + " dropped");
			return;
		}
		InstructionsStatistic.sent(uid, type, data);
		writeIOCtrl(type, data);
	}

	private void writeIOCtrl(int type, byte[] data) {
		// Wire form is an 8-byte little-endian header, type then payload length, followed by the
		// payload; a 4-byte payload makes a 12-byte message, a null one the header alone.
		byte[] payload = data == null ? new byte[0] : data;
		byte[] message = ByteBuffer.allocate(8 + payload.length).order(ByteOrder.LITTLE_ENDIAN)
				.putInt(type).putInt(payload.length).put(payload).array();
		// Read once, so the same handle is written and, on failure, reported.
		int session = sessionID;
		if (session < 0) {
			return;
		}
		int ret;
		synchronized (writeLock) {
			ret = writeChannel(session, CHANNEL_IOCTRL, message);
		}
		if (ret < 0) {
			TGLog.i(TAG, "[writeIOCtrl] " + uid + " " + PpcsStatusMapping.readable(ret));
			// onSessionError ignores the failure if this session was already replaced.
			onSessionError(session, ret);
		}
	}

	private void onIOCtrl(int type, byte[] data) {
		// The password reply is taken even before connected; a repeat reply after connecting is
		// swallowed.
		if (type == AVIOCTRLDEFs.IOTYPE_UNIVERSAL_RESP) {
			AVIOCTRLDEFs.Tcis_ErrorResp resp = new AVIOCTRLDEFs.Tcis_ErrorResp(data);
			if (resp.cmd == AVIOCTRLDEFs.IOTYPE_USER_IPCAM_PASSWORD) {
				if (!connected) {
					onPasswordResult(resp.err);
				}
				return;
			}
		} else if (type == AVIOCTRLDEFs.IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL_RESP) {
			// Play-control replies are parsed for the playback listener and, when connected, also
			// passed on like any other message.
			onPlayControlResp(data);
		}
		// Everything but the password reply is dropped until the password has passed.
		if (!connected) {
			return;
		}
		InstructionsStatistic.receive(uid, type, data);
		for (OnICameraListener listener : cameraListeners) {
			listener.receiveIOCtrlData(type, data);
		}
	}

	// ------------------------------------------------------------------ readers

	private void startReader(final int session, final int channel, final int generation) {
		Thread thread = new Thread(() -> readLoop(session, channel, generation), "camera-read-" + channel + "-" + uid);
		// Daemon threads don't keep the process alive; each reader ends by itself once its session
		// or generation changes.
		thread.setDaemon(true);
		thread.start();
	}

	private void readLoop(int session, int channel, int generation) {
		// IO-control messages start with the 8-byte type-and-length header, media frames with a
		// FrameInfo header whose size gives the payload length.
		int headerSize = channel == CHANNEL_IOCTRL ? 8 : AVIOCTRLDEFs.FrameInfo.SIZE;
		byte[] header = new byte[headerSize];
		while (sessionID == session && connectGeneration == generation) {
			int ret = readFully(session, channel, header, generation);
			if (ret != 0) {
				// readFully returns the timeout status only when the session or generation
				// changed, so the loop then ends without closing anything.
				if (ret != ERROR_TIME_OUT) {
					onSessionError(session, ret);
				}
				return;
			}
			if (channel == CHANNEL_IOCTRL) {
				ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
				int type = b.getInt();
				byte[] payload = new byte[b.getInt()];
				if (readFully(session, channel, payload, generation) != 0) {
					return;
				}
				onIOCtrl(type, payload);
			} else {
				AVIOCTRLDEFs.FrameInfo info = AVIOCTRLDEFs.FrameInfo.parse(header);
				byte[] payload = new byte[info.size];
				if (readFully(session, channel, payload, generation) != 0) {
					return;
				}
				onFrame(channel, info, payload);
			}
		}
	}

	/** Reads the whole buffer, waiting through timeouts while the session lasts. */
	private int readFully(int session, int channel, byte[] buffer, int generation) {
		int offset = 0;
		while (offset < buffer.length) {
			// Returning the timeout status makes readLoop stop quietly when the session is closed
			// or a new generation begins.
			if (sessionID != session || connectGeneration != generation) {
				return ERROR_TIME_OUT;
			}
			// The first read fills the caller's buffer in place; later reads go into a fresh array
			// of the remainder, copied across at the offset. E.g. a 16-byte header whose first
			// read times out after 10 bytes is finished by a 6-byte read copied to offset 10.
			byte[] part = offset == 0 ? buffer : new byte[buffer.length - offset];
			int[] size = {buffer.length - offset};
			int ret = readChannel(session, channel, part, size, READ_TIMEOUT_MS);
			if (part != buffer && size[0] > 0) {
				System.arraycopy(part, 0, buffer, offset, size[0]);
			}
			// Math.max keeps a negative size from moving the offset back.
			offset += Math.max(0, size[0]);
			// A timeout keeps the loop going with what arrived; any other negative status ends it
			// and is passed back.
			if (ret < 0 && ret != ERROR_TIME_OUT) {
				return ret;
			}
		}
		return 0;
	}

	private void onSessionError(int session, int status) {
		// Errors from a session already closed or replaced are ignored so they can't close a newer
		// one.
		if (sessionID != session) {
			return;
		}
		TGLog.i(TAG, "[session] " + uid + " " + PpcsStatusMapping.readable(status));
		// -13 gives state 13; every other status gives 15.
		closeInternal(status == ERROR_SESSION_CLOSED_TIMEOUT ? CONNECTION_STATE_SESSION_CLOSED_TIMEOUT
				: CONNECTION_STATE_SESSION_CLOSED_REMOTE);
	}

	private void onFrame(int channel, AVIOCTRLDEFs.FrameInfo info, byte[] payload) {
		// AVFrames is built with 1 for video and 2 for audio.
		AVFrames frames = new AVFrames(channel == CHANNEL_VIDEO ? 1 : 2, payload, info.timestamp);
		frames.setMediaCodec(info.codecId);
		frames.setKeyFrame((info.flags & AVIOCTRLDEFs.FrameInfo.FLAG_KEY_FRAME) != 0);
		if (channel == CHANNEL_VIDEO && videoMonitor != null) {
			// The timestamp is cut to its low 31 bits so it fits a non-negative int.
			videoMonitor.update(info.codecId, info.playback, info.seqno, (int) (info.timestamp & 0x7FFFFFFF), info.subType, frames);
		}
		// Playback frames go through the queue and the dispatcher thread; live frames are handed
		// out right here on the reader thread.
		if (info.playback != 0) {
			playbackFrames.offer(new QueuedFrame(frames, channel == CHANNEL_VIDEO, info.subType));
			return;
		}
		dispatchFrame(frames, channel == CHANNEL_VIDEO, info.subType);
	}

	/** A playback frame waiting for the listeners; no frame marks the end of a single-part playback. */
	private static final class QueuedFrame {
		final AVFrames frames;
		final boolean video;
		final int subType;

		QueuedFrame(AVFrames frames, boolean video, int subType) {
			this.frames = frames;
			this.video = video;
			this.subType = subType;
		}
	}

	@SuppressWarnings("deprecation")
	private void dispatchFrame(AVFrames frames, boolean video, int subType) {
		for (OnICameraAVListener listener : avListeners) {
			if (!video) {
				listener.receiveAudioData(frames);
			} else if (subType == 0) {
				listener.receiveVideoData(frames);
			} else {
				listener.receiveSubVideoData(frames);
			}
		}
	}

	/** Playback frames pass through a queue, so a seek can drop what the device had already sent. */
	private void startPlaybackDispatcher() {
		Thread thread = new Thread(() -> {
			try {
				// take() blocks until a frame arrives; closeInternal interrupts the thread, which
				// ends the loop through InterruptedException or this check.
				while (!Thread.currentThread().isInterrupted()) {
					QueuedFrame queued = playbackFrames.take();
					if (queued.frames != null) {
						dispatchFrame(queued.frames, queued.video, queued.subType);
					} else {
						// Read once into a local so a concurrent change of the field can't null it
						// between check and call.
						Observer finished = onEventVideoPlaybackFinished;
						if (finished != null) {
							finished.onChanged();
						}
					}
				}
			} catch (InterruptedException ignored) {
			}
		}, "camera-playback-" + uid);
		thread.setDaemon(true);
		// Kept so closeInternal can interrupt it; a new one starts on each passing password.
		playbackDispatcher = thread;
		thread.start();
	}

	// ------------------------------------------------------------------ live

	/** Starts the video of the main lens. */
	public void startShow() {
		startShowOnSharedChannel(0);
	}

	public void stopShow() {
		stopShowOnSharedChannel(0);
	}

	/** Starts the video of one lens; every lens sends on the same video channel. */
	public void startShowOnSharedChannel(int cameraIndex) {
		ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, uid, "start-show", "camera " + cameraIndex);
		// The lens index travels in the message body, since all lenses share CHANNEL_VIDEO.
		sendIOCtrl(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_START, AVIOCTRLDEFs.channelContent(cameraIndex));
	}

	public void stopShowOnSharedChannel(int cameraIndex) {
		sendIOCtrl(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_STOP, AVIOCTRLDEFs.channelContent(cameraIndex));
	}

	public void startAudio() {
		sendIOCtrl(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_AUDIOSTART, AVIOCTRLDEFs.channelContent(0));
	}

	public void stopAudio() {
		sendIOCtrl(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_AUDIOSTOP, AVIOCTRLDEFs.channelContent(0));
	}

	// ------------------------------------------------------------------ talk back

	/** Opens the talk channel; the device answers with a universal reply for {@link AVIOCTRLDEFs#IOTYPE_USER_IPCAM_START_TALK}. */
	public void startSpeaking() {
		sendIOCtrl(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_START_TALK, AVIOCTRLDEFs.channelContent(0));
	}

	/** The talk instruction of devices that don't know {@link #startSpeaking()}. */
	public void startSpeakingOld() {
		sendIOCtrl(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SPEAKERSTART, AVIOCTRLDEFs.channelContent(0));
	}

	public void stopSpeaking() {
		sendIOCtrl(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SPEAKERSTOP, AVIOCTRLDEFs.channelContent(0));
	}

	/**
	 * Sends captured PCM (16 bit little endian, mono) to the device as G.711 A-law.
	 * @param audioFlags sample rate, sample size and channel bits of the frame header
	 */
	public void sendAudioData(byte[] pcm, int audioFlags) {
		int session = sessionID;
		// Talk-back audio is sent only while connected; a null buffer is ignored.
		if (!connected || session < 0 || pcm == null) {
			return;
		}
		// Two bytes per sample: 320 bytes of PCM give 160 samples and 160 A-law bytes; an odd
		// trailing byte is dropped.
		short[] samples = new short[pcm.length / 2];
		ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
		byte[] encoded = new byte[samples.length];
		G711Code.G711aEncoder(samples, encoded, samples.length);
		byte[] frame = AVIOCTRLDEFs.FrameInfo.parseContent(AVIOCTRLDEFs.MEDIA_CODEC_AUDIO_G711A, audioFlags,
				talkSeqno++, System.currentTimeMillis(), encoded);
		int ret;
		synchronized (writeLock) {
			// The frame, FrameInfo header plus A-law payload, goes on CHANNEL_SPEAKER under the
			// same lock as IO control.
			ret = writeChannel(session, CHANNEL_SPEAKER, frame);
		}
		if (ret < 0) {
			onSessionError(session, ret);
		}
	}

	// ------------------------------------------------------------------ storage card playback

	/** Asks for the records of one day ("yyyy-MM-dd"); the device answers with LISTEVENT replies. */
	public void playback_GetRecordList(String date) {
		try {
			// Parsed in the default time zone, so the range runs from that local midnight in UTC
			// seconds to 86399 seconds later.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			long start = format.parse(date).getTime() / 1000;
			sendIOCtrl(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_LISTEVENT_REQ,
					AVIOCTRLDEFs.SMsgAVIoctrlListEventReq.parseContent(0, (int) start, (int) (start + 86400 - 1)));
		} catch (Exception e) {
			TGLog.i(TAG, "[playback_GetRecordList] bad date " + date);
		}
	}

	/**
	 * Plays the records from a moment on.
	 * @param single true to stop after the record holding that moment
	 */
	public void playback_PlayRecord(long timeMillis, boolean single) {
		// Cleared before the request so frames from the earlier position aren't shown after the
		// jump.
		playbackFrames.clear();
		sendIOCtrl(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent(
				AVIOCTRLDEFs.AVIOCTRL_RECORD_PLAY_START, single ? 1 : 0, (int) (timeMillis / 1000), 0));
	}

	public void playback_speed(int speed) {
		sendIOCtrl(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent(
				AVIOCTRLDEFs.AVIOCTRL_RECORD_PLAY_FORWARD, speed, 0, 0));
	}

	public void playback_stopShow() {
		sendIOCtrl(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent(
				AVIOCTRLDEFs.AVIOCTRL_RECORD_PLAY_STOP, 0, 0, 0));
		// Cleared after the stop request, dropping frames queued before it.
		playbackFrames.clear();
	}

	/** Drops the playback frames received and not yet handed to the listeners. */
	public void playback_clearBuffer() {
		playbackFrames.clear();
	}

	/** int command, int result, int UTC start (seconds) of the record part being sent. */
	private void onPlayControlResp(byte[] data) {
		// Replies shorter than the three ints are ignored.
		if (data == null || data.length < 12) {
			return;
		}
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		int command = b.getInt();
		int result = b.getInt();
		// Read as unsigned, so starts above 2^31 stay positive.
		long start = b.getInt() & 0xFFFFFFFFL;
		// Only a successful start tells the playback listener; other results just reach the
		// IO-control listeners.
		if (command == AVIOCTRLDEFs.AVIOCTRL_RECORD_PLAY_START && result == 0) {
			OnICameraPlaybackListener listener = playbackListener;
			if (listener != null) {
				listener.onPlaybackPartStarted(start);
			}
		} else if (command == AVIOCTRLDEFs.AVIOCTRL_RECORD_PLAY_END) {
			// told after the frames already queued
			playbackFrames.offer(new QueuedFrame(null, true, 0));
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{uid=" + uid + ", p2pid=" + p2pid + ", session=" + sessionID + ", connected=" + connected + "}";
	}
}
