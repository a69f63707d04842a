/*
 * Bottom popup that lists cruise tracks through CruiseItemAdapter. Builder-style setters return
 * the popup for chaining and set the max height, click callback, selection, device id and track
 * data. setCruiseTrack fills the list with two fixed entries, -1 and -2, and takes the selection
 * from the response's active value. A row tap hands the tapped track and the current selection to
 * the callback; the popup itself never changes the selection. The settings button starts hidden
 * and, when clicked, opens the cruise settings route with deviceId.
 */
package com.braradex.app.device.activity.play.popup

import android.content.Context
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.braradex.app.device.R
import com.lxj.xpopup.core.BottomPopupView
import com.brirolin.core.universal.instructions.CruiseInstruction

class CustomCruisePopup(context: Context) : BottomPopupView(context) {

    private var cruiseTrack: CruiseInstruction.CruiseTrackResp? = null
    private var onItemClickListener: ((CruiseInstruction.Track, Short) -> Unit)? = null
    /**
     * getMaxHeight returns this as is; it stays -1 until setMaxHeight is called.
     */
    private var maxHeight = -1
    private val adapter = CruiseItemAdapter()
    /**
     * Read only when the settings button is clicked, so setDeviceId may be called before or after
     * the popup is created.
     */
    private var deviceId: String = String()

    override fun getImplLayoutId(): Int {
        return R.layout.layout_cruise_popup
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(android.R.id.closeButton).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.btn_cruise_setting).setOnClickListener { }
        val list = findViewById<RecyclerView>(android.R.id.list)
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        // Hides the button and sets the navigating listener, which replaces the empty listener set
        // just above.
        findViewById<View>(R.id.btn_cruise_setting).run {
            isVisible = false
            setOnClickListener {
                ARouter.getInstance().build("/device/cruise_setting")
                    .withString("deviceId", deviceId)
                    .navigation()
            }
        }

        // The second argument is the selection before this tap, because nothing here updates it;
        // the callback must call setSelected to move the highlight.
        adapter.setOnItemClickListener { adapter, view, position ->
            this.adapter.getItem(position)?.let {
                onItemClickListener?.invoke(it, this.adapter.selectedIndex)
            }
        }
    }

    fun setMaxHeight(maxHeight: Int): CustomCruisePopup {
        this.maxHeight = maxHeight
        return this
    }

    override fun getMaxHeight(): Int {
        return maxHeight
    }

    fun setOnItemClickListener(listener: (CruiseInstruction.Track, Short) -> Unit): CustomCruisePopup {
        this.onItemClickListener = listener
        return this
    }

    /**
     * The adapter setter rebinds all rows at once when items are present.
     */
    fun setSelected(trackIndex: Short): CustomCruisePopup {
        this.adapter.selectedIndex = trackIndex
        return this
    }

    fun setDeviceId(deviceId: String): CustomCruisePopup {
        this.deviceId = deviceId
        return this
    }

    /**
     * Works before onCreate because the adapter exists from construction; the RecyclerView picks
     * up the list once it is attached.
     */
    fun setCruiseTrack(cruiseTrack: CruiseInstruction.CruiseTrackResp?): CustomCruisePopup {
        this.cruiseTrack = cruiseTrack
        val list = mutableListOf<CruiseInstruction.Track>()
        list.add(
            CruiseInstruction.Track(
                CruiseInstruction.TrackType.BY_INDEX_NO_NAME,
                (-1).toShort(),
                mutableListOf()
            )
        )
        list.add(
            CruiseInstruction.Track(
                CruiseInstruction.TrackType.BY_INDEX_NO_NAME,
                (-2).toShort(),
                mutableListOf()
            )
        )
        cruiseTrack?.array
        adapter.submitList(list)
        // The list is submitted first so this rebind covers the new rows. With a null response or
        // null active, the value is 0, which matches neither fixed entry, so no row is
        // highlighted. With active = -2, the line-cruise row is highlighted.
        adapter.selectedIndex = (cruiseTrack?.active ?: 0).toShort()
        return this
    }

}
