/*
 * Adapts Camera to WebRTC through ICE servers: the base class's session hooks go to WebrtcNative,
 * and userId appears only in toString. No p2p id is stored, so opening uses uid with the ICE
 * server list.
 */
package com.brirolin.module.camera.webrtc;

import android.content.Context;
import android.text.TextUtils;

import com.tg.app.camera.Camera;

/**
 * Camera reached over WebRTC, through the ICE servers the device list gives.
 */
public class WebrtcCamera extends Camera {

	private final String userId;
	private final String iceServers;

	public WebrtcCamera(String userId, String uuid, String deviceName, String password, String iceServers) {
		super(uuid, "", deviceName, password);
		this.userId = userId;
		this.iceServers = iceServers;
	}

	/** Loads the WebRTC library once per process. */
	public static void initSDK(Context context) {
		WebrtcNative.initialize();
	}

	/**
	 * An empty or null ICE server list fails with ERROR_INVALID_ID. This path does not initialise
	 * WebrtcNative itself, so initSDK has to have run before the first open.
	 */
	@Override
	protected int openSession() {
		if (TextUtils.isEmpty(iceServers)) {
			return ERROR_INVALID_ID;
		}
		return WebrtcNative.connect(uid, iceServers);
	}

	@Override
	protected int writeChannel(int session, int channel, byte[] data) {
		return WebrtcNative.write(session, channel, data);
	}

	@Override
	protected int readChannel(int session, int channel, byte[] buffer, int[] size, int timeoutMs) {
		return WebrtcNative.read(session, channel, buffer, size, timeoutMs);
	}

	@Override
	protected void closeSession(int session) {
		WebrtcNative.close(session);
	}

	@Override
	public String toString() {
		return super.toString() + "[user " + userId + "]";
	}
}
