/*
 * Adds full-screen handling and render-mode switching to the basic playback actions.
 */
package com.braradex.app.device.view.player

interface VideoPlayerControl : IVideoPlayerAction {
    fun startFullScreen()

    fun stopFullScreen()

    fun switchRenderMode(mode: String, enableAudio: Boolean = false)

    fun isFullScreen(): Boolean
}
