/*
 * Sends the device's play-control command for storage-card playback, tracking paused locally
 * because the same command both pauses and resumes.
 */
package com.brirolin.module.media.source.control;

import com.tg.app.camera.Camera;

/**
 * Pauses, resumes and ends the storage-card playback of a camera.
 */
@Deprecated
public class CameraPlaybackControl {

	private Camera camera;
	private boolean paused = false;

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	/** The device toggles pause with the same command, so a resume is sent only after a pause. */
	public void pause() {
		if (camera != null && camera.isConnected() && !paused) {
			// Arguments are command, param, time and channel, so this sends PAUSE with everything
			// else 0 on channel 0; since PAUSE is 0 the payload is 20 zero bytes.
			camera.sendIOCtrl(com.tg.app.camera.AVIOCTRLDEFs.IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL,
					com.tg.app.camera.AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent(
							com.tg.app.camera.AVIOCTRLDEFs.AVIOCTRL_RECORD_PLAY_PAUSE, 0, 0, 0));
			paused = true;
		}
	}

	public void resume() {
		if (camera != null && camera.isConnected() && paused) {
			camera.sendIOCtrl(com.tg.app.camera.AVIOCTRLDEFs.IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL,
					com.tg.app.camera.AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent(
							com.tg.app.camera.AVIOCTRLDEFs.AVIOCTRL_RECORD_PLAY_PAUSE, 0, 0, 0));
			paused = false;
		}
	}

	public void destroy() {
		if (camera != null && camera.isConnected()) {
			// Playback is stopped only while connected, but the camera is dropped either way.
			camera.playback_stopShow();
		}
		camera = null;
	}
}
