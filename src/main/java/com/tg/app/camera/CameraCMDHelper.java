/*
 * Wraps one Camera to send stream-quality requests for a lens; a quality of 0 or below sends
 * nothing, and sendIOCtrl drops the request while not connected.
 */
package com.tg.app.camera;

/**
 * Builds and sends the stream commands of one camera.
 */
public class CameraCMDHelper {

	private final Camera camera;

	public CameraCMDHelper(Camera camera) {
		this.camera = camera;
	}

	/**
	 * Asks one lens for a stream quality (1 is the best, as the device lists them); 0 keeps the
	 * device's choice.
	 */
	public void setStreamCtrlCMD(int cameraIndex, int quality) {
		if (quality <= 0) {
			return;
		}
		camera.sendIOCtrl(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETSTREAMCTRL_REQ,
				AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(cameraIndex, quality));
	}
}
