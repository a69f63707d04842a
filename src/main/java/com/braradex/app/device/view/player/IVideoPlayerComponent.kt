/*
 * A UI piece that supplies a view and receives the player's control wrapper.
 */
package com.braradex.app.device.view.player

import android.view.View

interface IVideoPlayerComponent {
    fun getView(): View

    fun attach(controlDelegate: VideoPlayerCatalysis)
}
