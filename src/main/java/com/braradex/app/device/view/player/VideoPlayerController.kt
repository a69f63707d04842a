/*
 * A FrameLayout that hosts player components and links them to the player. setVideoPlayer wraps
 * the player in a VideoPlayerCatalysis. addPlayerComponent records each component and whether its
 * view is shown, attaches it to that wrapper if one exists, and inserts its view. The remaining
 * methods are empty event hooks.
 */
package com.braradex.app.device.view.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class VideoPlayerController @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), IVideoPlayerController {

    private var controlCatalysis: VideoPlayerCatalysis? = null

    /**
     * Maps each component to whether its view was added, so removal only takes out views that were
     * actually inserted.
     */
    private val playerComponents = LinkedHashMap<IVideoPlayerComponent, Boolean>()


    /**
     * Components added before this call are not attached to the new wrapper; only later additions
     * receive it.
     */
    internal fun setVideoPlayer(delegate: VideoPlayerControl) {
        controlCatalysis = VideoPlayerCatalysis(
            delegate, this
        )
    }

    fun addPlayerComponent(component: IVideoPlayerComponent, isAttach: Boolean = true) {
        playerComponents[component] = isAttach
        controlCatalysis?.let {
            component.attach(it)
        }
        if (isAttach) {
            // Index 0 puts each new view beneath the existing children, so earlier components draw
            // on top.
            addView(component.getView(), 0)
        }
    }

    fun removeComponent(component: IVideoPlayerComponent,) {
        // An unknown component maps to null, so no view is removed.
        if (playerComponents[component] == true) {
            removeView(component.getView())
        }
        playerComponents.remove(component)
    }

    fun clearComponents() {
        playerComponents.forEach { (component, attach) ->
            if (attach) {
                removeView(component.getView())
            }
        }
        playerComponents.clear()
    }

    open fun cloudPlayTimeUpdate(time: Long) {

    }

    open fun cloudPlayError(code: Int, message: String) {

    }

    open fun cloudPlayComplete(startTime: Long) {

    }

    open fun cardPlayTimeUpdate(time: Long) {

    }

    open fun cardPlayError(code: Int, message: String) {

    }

    open fun cardPlayComplete(startTime: Long) {

    }

    open fun showError(type: String) {

    }

    open fun onRecordStart() {

    }

    open fun onRecordDurationUpdate(duration: Long) {

    }
}
