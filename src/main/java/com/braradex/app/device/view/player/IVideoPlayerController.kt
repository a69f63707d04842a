/*
 * Declares no members; VideoPlayerCatalysis delegates this type to the controller it wraps.
 */
package com.braradex.app.device.view.player

interface IVideoPlayerController {

}
