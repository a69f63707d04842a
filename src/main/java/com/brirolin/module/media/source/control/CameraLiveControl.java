/*
 * Starts video and audio on a connected camera and stops both again, with showing ensuring a stop
 * is sent only after a start.
 */
package com.brirolin.module.media.source.control;

import com.tg.app.camera.Camera;

/**
 * Starts and stops the live video and audio of a camera.
 */
@Deprecated
public class CameraLiveControl {

	private Camera camera;
	private boolean showing = false;

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	/** Starts the live stream, when the camera is connected. */
	public void resume() {
		// Nothing starts while disconnected, and showing stays false.
		if (camera != null && camera.isConnected()) {
			camera.startShow();
			camera.startAudio();
			showing = true;
		}
	}

	public void pause() {
		if (camera != null && showing) {
			camera.stopShow();
			camera.stopAudio();
		}
		showing = false;
	}

	public void destroy() {
		pause();
		camera = null;
	}
}
