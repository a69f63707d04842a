/*
 * Shows the microphone sensitivity as a percentage with a seek bar in a bottom popup and reports
 * the user's changes through a callback. Callers build it with with(activity), set the starting
 * value and the listener through the chainable updateMicSensValue and setOnValueChange, then show
 * it. onCreate binds the views and collects the seek bar's progress in the activity's
 * lifecycleScope, and beforeShow pushes the stored value into the label and the bar. micSensValue
 * is both the value shown and the filter against repeated callbacks.
 */
package com.braradex.app.device.activity.play.popup

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.lifecycle.lifecycleScope
import com.braradex.app.device.R
import com.braradex.core.ui.ktx.onProgressChangedFlow
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@SuppressLint("ViewConstructor")
class MicSensPopup private constructor(context: Context) : BottomPopupView(context) {

    private lateinit var tvMicSensValue: TextView
    private lateinit var micSensSeekBar: AppCompatSeekBar

    /**
     * Stays 0 unless updateMicSensValue runs before the popup is shown.
     */
    private var micSensValue = 0

    private var onValueChange: ((value: Int) -> Unit)? = null


    override fun onCreate() {
        super.onCreate()
        tvMicSensValue = findViewById(R.id.mic_sens_value)
        micSensSeekBar = findViewById(R.id.mic_sens_seekbar)

        (context as? AppCompatActivity)?.apply {
            // Runs only when the context is an AppCompatActivity, which with() always passes; for
            // any other context the label and callback never follow the bar.
            micSensSeekBar
                .onProgressChangedFlow()
                .onEach {
                    // Skips the emission equal to the stored value, so setting the bar in
                    // beforeShow does not call back with the value that was passed in. The stored
                    // value follows each change, so later drags back to an earlier value still
                    // call back.
                    if (it != micSensValue) {
                        micSensValue = it
                        tvMicSensValue.text = "${it}%"
                        onValueChange?.invoke(it)
                    }
                }.launchIn(lifecycleScope)
        }
    }

    /**
     * Only stores the value, and the views pick it up at the next beforeShow. For example, calling
     * updateMicSensValue(40) and then showing the popup displays "40%" with the bar at 40 and no
     * callback.
     */
    fun updateMicSensValue(value: Int) = apply {
        micSensValue = value
    }

    fun setOnValueChange(update: (value: Int) -> Unit) = apply {
        this.onValueChange = update
    }

    override fun beforeShow() {
        super.beforeShow()
        tvMicSensValue.text = "${micSensValue}%"
        micSensSeekBar.progress = micSensValue
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_mic_sens_popup
    }

    companion object {

        @SuppressLint("ViewConstructor")
        fun with(activity: AppCompatActivity): MicSensPopup {
            return MicSensPopup(activity)
        }
    }

}
