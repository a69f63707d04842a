/*
 * Builds the card playback view model through Hilt assisted injection. Mavericks asks the
 * companion object for a factory, and that object delegates to HiltMavericksViewModelFactory. That
 * factory uses the generated Factory below to combine the Mavericks-supplied initial state with
 * the Hilt-injected Context.
 */
package com.braradex.app.device.activity.playback.vm

import android.content.Context

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.braradex.core.common.platform.LatteViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class CameraCardPlaybackViewModel @AssistedInject constructor(
    @Assisted initialState: CameraCardPlaybackState,
    private val context: Context
) : LatteViewModel<CameraCardPlaybackState, CameraCardPlaybackActions, CameraCardPlaybackEvents>(
    initialState
) {

    /**
     * Hilt generates the implementation; create takes the state Mavericks built and returns the
     * view model.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<CameraCardPlaybackViewModel, CameraCardPlaybackState> {
        override fun create(state: CameraCardPlaybackState): CameraCardPlaybackViewModel
    }

    /**
     * By delegation, the companion becomes the factory Mavericks looks up, without per-class
     * factory code.
     */
    companion object :
        MavericksViewModelFactory<CameraCardPlaybackViewModel, CameraCardPlaybackState> by HiltMavericksViewModelFactory<CameraCardPlaybackViewModel, CameraCardPlaybackState>(
            CameraCardPlaybackViewModel::class.java
        )

    override fun handle(action: CameraCardPlaybackActions) {

    }
}
