/*
 * Shows a full-size overlay that pins the inflated control bar to its bottom edge, and a tap on
 * its screen-change button calls startFullScreen on the VideoPlayerCatalysis handed in through
 * attach. controlCatalysis is lateinit, so attach must run before the first tap, or the click
 * throws UninitializedPropertyAccessException.
 */
package com.braradex.app.device.view.player.component

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.braradex.app.device.databinding.LayoutNormalControlBarBinding
import com.braradex.app.device.view.player.IVideoPlayerComponent
import com.braradex.app.device.view.player.VideoPlayerCatalysis

class NormalControlBarComponent(context: Context) : FrameLayout(context), IVideoPlayerComponent {

    private val binding: LayoutNormalControlBarBinding

    private lateinit var controlCatalysis: VideoPlayerCatalysis

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The layout is inflated without attaching to this frame and then added with its own
        // params. This way the bar gets full width, wrap-content height and bottom gravity,
        // whatever the layout root declares.
        binding = LayoutNormalControlBarBinding.inflate(LayoutInflater.from(context), this, false)
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM
        addView(binding.root, params)
        initClick()
    }

    override fun getView(): View {
        return this
    }

    override fun attach(catalysis: VideoPlayerCatalysis) {
        this.controlCatalysis = catalysis
    }

    private fun initClick() {
        binding.btnScreenChange.setOnClickListener {
            controlCatalysis.startFullScreen()
        }
    }
}
