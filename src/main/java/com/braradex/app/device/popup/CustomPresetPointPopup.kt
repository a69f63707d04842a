/*
 * Bottom sheet offering actions on one preset position: toggling it as the watch point, deleting
 * it, or cancelling. Callers chain setPoint and the two listener setters before showing it.
 * beforeShow then fills in the title and button text from the stored numbers, and each button
 * reports through its callback and dismisses. The watch-point button and its label follow one
 * rule: when the watch point is positive and equals the preset, the action clears it, and
 * otherwise it sets the preset as the watch point.
 */
package com.braradex.app.device.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.braradex.app.device.R
import com.lxj.xpopup.core.BottomPopupView

class CustomPresetPointPopup(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId() = R.layout.layout_preset_point_popup

    private lateinit var titleView: TextView
    private lateinit var watchPointView: TextView

    /**
     * Both stay -1 until setPoint runs, and with those defaults the button offers setting the
     * watch point.
     */
    private var presetPosition = -1
    private var watchPoint = -1

    private var onDeletePresetPosition: ((Int) -> Unit)? = null
    private var onWatchPointChange: ((Int) -> Unit)? = null

    override fun onCreate() {
        super.onCreate()

        titleView = findViewById(android.R.id.title)
        watchPointView = findViewById(R.id.btn_watch_point)

        watchPointView.setOnClickListener {
            onWatchPointChange?.invoke(
                if (watchPoint > 0 && watchPoint == presetPosition) {
                    -1
                } else {
                    presetPosition
                }
            )
            dismiss()
        }

        findViewById<View>(R.id.btn_delete).setOnClickListener {
            onDeletePresetPosition?.invoke(presetPosition)
            dismiss()
        }

        findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }

    fun setPoint(
        presetPoint: Int,
        watchPoint: Int
    ): CustomPresetPointPopup {
        this.presetPosition = presetPoint
        this.watchPoint = watchPoint
        return this
    }

    fun setOnDeletePresetPosition(
        listener: (Int) -> Unit
    ): CustomPresetPointPopup {
        this.onDeletePresetPosition = listener
        return this
    }

    fun setOnWatchPointChange(
        listener: (Int) -> Unit
    ): CustomPresetPointPopup {
        this.onWatchPointChange = listener
        return this
    }

    override fun beforeShow() {
        super.beforeShow()
        titleView.text = context.getString(R.string.psp_popup_title, presetPosition)

        watchPointView.setText(
            if (watchPoint > 0 &&
                watchPoint == presetPosition) {
                R.string.remove_watch_point
            } else {
                R.string.set_to_watch_point
            }
        )
    }
}
