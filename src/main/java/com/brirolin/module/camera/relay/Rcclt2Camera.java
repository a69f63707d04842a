/*
 * Adapts Camera to a relay connection: each session hook the base class calls goes straight to the
 * matching RccltNative call, and the relay address is used only when opening.
 */
package com.brirolin.module.camera.relay;

import android.text.TextUtils;

import com.tg.app.camera.Camera;

/**
 * Camera reached through a relay server (tg_relay).
 */
public class Rcclt2Camera extends Camera {

	public final String relay;

	public Rcclt2Camera(String uuid, String p2pid, String deviceName, String password, String relay) {
		super(uuid, p2pid, deviceName, password);
		this.relay = relay;
	}

	/**
	 * Only the first comma-separated id is sent, so a p2pid of "a,b" reaches the relay as "a"; an
	 * empty or null p2pid sends uid instead.
	 */
	@Override
	protected int openSession() {
		// the relay knows the device by its p2p id, or by its uuid when it has none
		return RccltNative.connect(TextUtils.isEmpty(p2pid) ? uid : p2pid.split(",")[0], relay);
	}

	@Override
	protected int writeChannel(int session, int channel, byte[] data) {
		return RccltNative.write(session, channel, data);
	}

	@Override
	protected int readChannel(int session, int channel, byte[] buffer, int[] size, int timeoutMs) {
		return RccltNative.read(session, channel, buffer, size, timeoutMs);
	}

	@Override
	protected void closeSession(int session) {
		RccltNative.close(session);
	}
}
