/*
 * Adapts Camera to the second WebRTC service: the base class's session hooks go to WebrtcNative,
 * and appId appears only in toString. No p2p id is stored, so opening uses uid with the signalling
 * address.
 */
package com.brirolin.module.camera.webrtc;

import android.text.TextUtils;

import com.tg.app.camera.Camera;

/**
 * Camera reached over the second WebRTC service, through the signalling address the device list
 * gives (tgwebrtc2).
 */
public class Webrtc2Camera extends Camera {

	private final String appId;
	private final String signalling;

	public Webrtc2Camera(String appId, String uuid, String deviceName, String password, String signalling) {
		super(uuid, "", deviceName, password);
		this.appId = appId;
		this.signalling = signalling;
	}

	/**
	 * An empty or null signalling address fails with ERROR_INVALID_ID before any native call;
	 * otherwise the library is initialised on every open, so no separate init step is needed here.
	 */
	@Override
	protected int openSession() {
		if (TextUtils.isEmpty(signalling)) {
			return ERROR_INVALID_ID;
		}
		WebrtcNative.initialize();
		return WebrtcNative.connect(uid, signalling);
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
		return super.toString() + "[app " + appId + "]";
	}
}
