/*
 * Shows the live video of one device. The deviceId arrives as an injected Intent extra, and
 * initView closes the screen when it is null or empty. Otherwise it builds a DeviceFacade, wires
 * it into the player view with a live render, a controller and a control bar, switches to live
 * mode and connects. onDestroy stops playback and disconnects the facade kept in deviceFacade.
 */
package com.braradex.app.device.activity.play

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.braradex.app.device.databinding.ActivityLiveBinding
import com.braradex.app.device.view.player.VideoPlayerController
import com.braradex.app.device.view.player.VideoPlayerRender
import com.braradex.app.device.view.player.component.NormalControlBarComponent
import com.braradex.core.common.base.BaseBindingActivity
import com.brirolin.core.device.facade.DeviceFacade

class DeviceLiveActivity : BaseBindingActivity<ActivityLiveBinding>() {
	
	@Autowired
	@JvmField
	var deviceId: String? = null

	/**
	 * Kept only so onDestroy can disconnect. It stays null when initView finished early, so the
	 * safe call skips the disconnect.
	 */
	private var deviceFacade: DeviceFacade? = null
	
	override fun getBinding(inflater: LayoutInflater): ActivityLiveBinding {
		return ActivityLiveBinding.inflate(inflater)
	}
	
	override fun initView() {
		super.initView()
		if (deviceId.isNullOrEmpty()) {
			finish()
			return
		}
		initVideoPlayer()
	}
	
	private fun initVideoPlayer(){
		// The !! cannot fail because initView returns before this call when deviceId is null or
		// empty.
		val facade = DeviceFacade(deviceId!!)
		deviceFacade = facade
		binding.playerView.initDeviceFacade(facade).createLivePlayerRender()
		// The controller and its components inflate themed layouts, so they take the activity's
		// context.
		val controller = VideoPlayerController(this)
		binding.playerView.addController(controller)
		controller.addPlayerComponent(NormalControlBarComponent(this))
		binding.playerView.switchRenderMode(VideoPlayerRender.MODE_LIVE)
		facade.connect()
	}

	override fun onDestroy() {
		super.onDestroy()
		binding.playerView.stop()
		deviceFacade?.disconnect()
	}
	
}
