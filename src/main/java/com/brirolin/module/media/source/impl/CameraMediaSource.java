/*
 * Adapts one device's camera into a media source that forwards its video and audio frames to the
 * base class data listener, driving either a live or a playback control according to sourceMode.
 * The constructor checks the device, builds the interaction and both controls, creates the
 * listeners and then binds them to the camera. Lifecycle calls forward to the interaction and to
 * the control that matches the current mode. A connect-state callback and a resume on an already
 * connected camera both lead to onCameraConnected, which resumes that control only while
 * isActivated() is true.
 */
package com.brirolin.module.media.source.impl;

import android.text.TextUtils;

import com.brirolin.core.data.structure.Device;
import com.brirolin.module.camera.hub.CameraInteraction;
import com.brirolin.module.media.source.api.MediaSource;
import com.brirolin.module.media.source.control.CameraLiveControl;
import com.brirolin.module.media.source.control.CameraPlaybackControl;
import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.AVFrames;
import com.tg.data.media.OnICameraAVListener;
import com.tg.data.media.OnICameraListener;

/**
 * CameraMediaSource
 *
 * <pre>
 * 设备数据源：
 *        通过 setSourceMode 在实时视频流（SOURCE_MODE_LIVE）
 *        与回放视频流（SOURCE_MODE_PLAYBACK）之间切换，
 *        分别由 cameraLiveControl() 与 cameraPlaybackControl() 控制。
 * </pre>
 */
@Deprecated
public class CameraMediaSource extends MediaSource {

	// --------------- STATIC FIELDS ---------------
	protected static final String TAG = "MediaSource#Camera";

	/**
	 * Any sourceMode value other than SOURCE_MODE_LIVE is handled as playback by destroy, pause,
	 * playType and onCameraConnected.
	 */
	public static final int SOURCE_MODE_LIVE = 0x01;
	public static final int SOURCE_MODE_PLAYBACK = 0x02;

	// --------------- INNER FIELDS ---------------
	public final CameraInteraction interaction;
	public final CameraLiveControl liveControl;
	public final CameraPlaybackControl playbackControl;

	/**
	 * Defaults to live, so the live control is the one resumed on connect unless setSourceMode is
	 * called first.
	 */
	public int sourceMode = SOURCE_MODE_LIVE;

	public OnICameraListener cameraListener;
	public OnICameraAVListener cameraAVListener;

	@Deprecated
	public CameraMediaSource(Device device) {
		// The device must be non-null, have a non-empty uuid and a positive id, otherwise
		// construction fails before any camera work starts.
		if (device == null || TextUtils.isEmpty(device.getUuid()) || device.getId() <= 0) {
			throw new IllegalArgumentException("device is null or uuid is empty");
		}
		TGLog.i(TAG, "[newInstance] device = " + device);
		liveControl = new CameraLiveControl();
		playbackControl = new CameraPlaybackControl();
		interaction = new CameraInteraction(device);

		// createListeners must run before bindCamera, because bindCamera registers the listener
		// fields, which are still null until then.
		createListeners();

		bindCamera();
	}

	/**
	 * Both controls get the same camera, so switching modes later needs no rebinding.
	 */
	public final void bindCamera() {
		interaction.camera().registerCameraAVListener(cameraAVListener);
		interaction.camera().registerICameraListener(cameraListener);
		liveControl.setCamera(interaction.camera());
		playbackControl.setCamera(interaction.camera());
	}

	public final void createListeners() {
		this.cameraListener = new OnICameraListener() {
			@Override
			public void receiveIOCtrlData(int sType, byte[] data) {

			}

			@Override
			public void receiveUpdateConnectStates(int state) {
				// Only state value 2 leads to resuming media; every other state is ignored.
				if (2 == state) {
					CameraMediaSource.this.onCameraConnected();
				}
			}
		};
		this.cameraAVListener = new OnICameraAVListener() {
			@Override
			public void receiveVideoData(AVFrames frames) {
				// Frames that arrive after destroy are dropped.
				if (isDestroyed()) {
					return;
				}
				CameraMediaSource.this.notifyFirstFrameReceived();
				if (mediaSourceDataListener != null) {
					mediaSourceDataListener.onReceiveVideoFrames(frames);
				}
			}

			@Override
			public void receiveAudioData(AVFrames frames) {
				if (isDestroyed()) {
					return;
				}
				if (mediaSourceDataListener != null) {
					mediaSourceDataListener.onReceiveAudioFrames(frames);
				}
			}

			// Sub-stream video goes to the same onReceiveVideoFrames callback as main video but
			// does not call notifyFirstFrameReceived.
			@Override
			public void receiveSubVideoData(AVFrames frames) {
				if (isDestroyed()) {
					return;
				}
				if (mediaSourceDataListener != null) {
					mediaSourceDataListener.onReceiveVideoFrames(frames);
				}
			}

		};
	}

	@Deprecated
	public CameraInteraction cameraInteraction() {
		return interaction;
	}

	@Deprecated
	public CameraLiveControl cameraLiveControl() {
		return liveControl;
	}

	@Deprecated
	public CameraPlaybackControl cameraPlaybackControl() {
		return playbackControl;
	}

	@Override
	public void create() {
		super.create();
		interaction.create();
	}

	@Override
	public void destroy() {
		super.destroy();
		// Listeners are removed before the controls and interaction are torn down, so the camera
		// stops calling back into this source.
		interaction.camera().unregisterICameraListener(cameraListener);
		interaction.camera().unregisterCameraAVListener(cameraAVListener);
		// Only the control for the current mode is destroyed; the other one is left untouched.
		if (sourceMode == SOURCE_MODE_LIVE) {
			if (liveControl != null) {
				liveControl.destroy();
			}
		} else {
			if (playbackControl != null) {
				playbackControl.destroy();
			}
		}
		interaction.destroy();
	}

	@Override
	public void pause() {
		super.pause();
		interaction.pause();
		// Only the AV listener is removed while paused; the connection listener stays registered,
		// and resume registers the AV listener again.
		interaction.camera().unregisterCameraAVListener(cameraAVListener);
		if (sourceMode == SOURCE_MODE_LIVE) {
			if (liveControl != null) {
				liveControl.pause();
			}
		} else {
			if (playbackControl != null) {
				playbackControl.pause();
			}
		}
	}

	@Override
	public int playType() {
		// Live reports play type 2 and every other mode reports 3, while the cloud source reports
		// 1.
		return (sourceMode == SOURCE_MODE_LIVE) ? 2 : 3;
	}

	@Override
	public void resume() {
		super.resume();
		interaction.resume();
		interaction.camera().registerCameraAVListener(cameraAVListener);
		// When the camera is already connected, media is resumed here; otherwise resuming waits
		// for receiveUpdateConnectStates to report state 2.
		if (interaction.camera().isConnected()) {
			TGLog.i(TAG, "[resume] camera connected, resume media.");
			onCameraConnected();
		} else {
			TGLog.i(TAG, "[resume] camera not connected.");
		}
	}

	@Deprecated
	public void setSourceMode(int sourceMode) {
		TGLog.i(TAG, "[setSourceMode] ");
		int lastMode = this.sourceMode;
		this.sourceMode = sourceMode;
		// Switching from live only pauses the live control, leaving playback to be resumed by
		// onCameraConnected; switching from playback pauses playback and resumes live directly.
		if (lastMode != this.sourceMode) {
			if (lastMode == SOURCE_MODE_LIVE) {
				liveControl.pause();
			} else {
				playbackControl.pause();
				liveControl.resume();
			}
		}
	}

	public final void onCameraConnected() {
		// A connect event while the source is not activated does nothing; the next resume calls
		// this method again if the camera is connected.
		if (!isActivated()) {
			TGLog.i(TAG, "[onCameraConnected] component not activated.");
			return;
		}
		TGLog.i(TAG, "[onCameraConnected] life-cycle active, resume media transport");
		if (SOURCE_MODE_LIVE == this.sourceMode) {
			CameraLiveControl liveControl = this.liveControl;
			if (liveControl != null) {
				liveControl.resume();
			}
		} else {
			CameraPlaybackControl playbackControl = this.playbackControl;
			if (playbackControl != null) {
				playbackControl.resume();
			}
		}
	}
}
