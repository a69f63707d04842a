/*
 * A bottom popup for choosing an hour and minute in 24-hour form. setTime, setTitle and
 * setOnTimeSelectedListener store values and return the popup, so calls can be chained. beforeShow
 * pushes the stored time and title into the views on each show. Confirm passes the picker's
 * current hour and minute to the listener and then closes the popup. Cancel only closes it.
 */
package com.braradex.app.device.popup

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.braradex.app.device.R
import com.lxj.xpopup.core.BottomPopupView
import com.zyyoona7.picker.TimePickerView

class NoDisturbTimePickerPopup(context: Context) : BottomPopupView(context) {

    private lateinit var timePicker: TimePickerView
    private var hour: Int = 0
    private var minute: Int = 0
    /**
     * Nothing shown sets this value, so the picker is given 0 seconds.
     */
    private var second: Int = 0
    private var onTimeSelectedListener: ((hour: Int, minute: Int) -> Unit)? = null

    private var titleText: String? = null
    private lateinit var titleView: AppCompatTextView

    override fun getImplLayoutId(): Int {
        return R.layout.layout_not_disturb_time_popup
    }

    override fun onCreate() {
        super.onCreate()
        timePicker = findViewById(R.id.picker)
        titleView = findViewById(android.R.id.title)

        findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            // The listener gets what the picker currently shows, not the values stored by setTime.
            onTimeSelectedListener?.invoke(timePicker.selectedHour, timePicker.selectedMinute)
            dismiss()
        }
    }

    /**
     * This runs before each show, after onCreate has found the views. That means setTime and
     * setTitle calls made before showing are applied here.
     */
    override fun beforeShow() {
        super.beforeShow()
        timePicker.setTimeFor24(hour, minute, second)
        titleView.text = titleText
    }

    fun setTime(hour: Int, minute: Int): NoDisturbTimePickerPopup {
        this.hour = hour
        this.minute = minute
        return this
    }

    fun setTitle(title: String): NoDisturbTimePickerPopup {
        this.titleText = title
        return this
    }

    fun setOnTimeSelectedListener(listener: (Int, Int) -> Unit): NoDisturbTimePickerPopup {
        this.onTimeSelectedListener = listener
        return this
    }

}
