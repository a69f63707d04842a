/*
 * Carries out Camera's session calls with the PPCS library. openSession initialises the library
 * once per process, then tries each comma-separated p2p id in turn, through the state server when
 * one is set and with or without LAN search as lanSearch says. Reads, writes and close map
 * straight onto the PPCS calls, and closing also stops the state-server logging that openSession
 * started.
 */
package com.tg.app.camera;

import android.text.TextUtils;

import com.brirolin.core.camera.base.tookit.PeerServerLogging;
import com.brirolin.core.camera.base.tookit.PpcsStatusMapping;
import com.p2p.pppp_api.PPCS_APIs;
import com.tg.appcommon.android.TGLog;

/**
 * Camera reached through the PPCS peer-to-peer library. The p2p id may list several ids separated
 * by commas; they are tried in turn.
 */
public class Cs2Camera extends Camera {

	private static final String TAG_CS2 = "Cs2Camera_";
	/** Initialisation string of the PPCS library; the servers come with each device. */
	private static final String PPCS_INIT_STRING = "";
	/** LAN search first, then the servers. */
	private static final byte LAN_SEARCH_AND_SERVER = 1;
	/** Servers only. */
	private static final byte SERVER_ONLY = 0;

	/**
	 * Static and set only inside the synchronized initPPCS, so all instances share one
	 * initialisation; a failed one is tried again on the next open.
	 */
	private static boolean initialized = false;

	private String p2pStateServer = "";
	private PeerServerLogging peerServerLogging;

	public Cs2Camera(String uid, String p2pid, String deviceName, String password) {
		super(uid, p2pid, deviceName, password);
	}

	/** Initialises the PPCS library once per process. */
	public static synchronized void initPPCS() {
		if (initialized) {
			return;
		}
		int ret = PPCS_APIs.PPCS_Initialize(PPCS_INIT_STRING.getBytes());
		TGLog.i(TAG_CS2, "[initPPCS] " + PpcsStatusMapping.readable(ret));
		// -2: already initialised
		initialized = ret == 0 || ret == -2;
	}

	/** Server that knows the device's online state; connections go through it when set. */
	public void setP2pStateServer(String server) {
		this.p2pStateServer = server == null ? "" : server;
	}

	/** Goes back to connecting through the servers, once the device has joined the network. */
	public void disableLanSearch(String reason) {
		TGLog.i(TAG_CS2, "[disableLanSearch] " + uid + " " + reason);
		this.lanSearch = false;
	}

	@Override
	protected int openSession() {
		initPPCS();
		if (TextUtils.isEmpty(p2pid)) {
			return ERROR_INVALID_ID;
		}
		// A logging helper left from an earlier open is stopped before a new one replaces it.
		if (!TextUtils.isEmpty(p2pStateServer)) {
			if (peerServerLogging != null) {
				peerServerLogging.stop();
			}
			peerServerLogging = new PeerServerLogging(uid, p2pStateServer, p2pid);
			peerServerLogging.start();
		}
		int ret = ERROR_INVALID_ID;
		// The first id that yields a session wins: for "A, B" A is tried, then B only if A fails.
		// If all fail the last status is returned, and if no id is left after trimming the result
		// is -4.
		for (String id : p2pid.split(",")) {
			String did = id.trim();
			if (did.isEmpty()) {
				continue;
			}
			// lanSearch is read per attempt, so disableLanSearch takes effect on the next open.
			byte mode = lanSearch ? LAN_SEARCH_AND_SERVER : SERVER_ONLY;
			ret = TextUtils.isEmpty(p2pStateServer)
					? PPCS_APIs.PPCS_Connect(did, mode, 0)
					: PPCS_APIs.PPCS_ConnectByServer(did, mode, 0, p2pStateServer);
			TGLog.i(TAG_CS2, "[openSession] " + did + " -> " + PpcsStatusMapping.readable(ret));
			if (ret >= 0) {
				break;
			}
		}
		return ret;
	}

	@Override
	protected int writeChannel(int session, int channel, byte[] data) {
		// The channel numbers 0 to 3 fit in the byte the library takes.
		return PPCS_APIs.PPCS_Write(session, (byte) channel, data, data.length);
	}

	@Override
	protected int readChannel(int session, int channel, byte[] buffer, int[] size, int timeoutMs) {
		return PPCS_APIs.PPCS_Read(session, (byte) channel, buffer, size, timeoutMs);
	}

	@Override
	protected void closeSession(int session) {
		PPCS_APIs.PPCS_Close(session);
		// Stopped with the session so no logging outlives it; openSession makes a new one on the
		// next connect.
		if (peerServerLogging != null) {
			peerServerLogging.stop();
			peerServerLogging = null;
		}
	}
}
