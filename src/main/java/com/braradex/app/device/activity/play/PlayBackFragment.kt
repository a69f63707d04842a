/*
 * An abstract base fragment for a device playback screen. It wires a time ruler, a horizontal
 * strip of dates and a picker-style list, and leaves the playback behaviour to subclasses through
 * four abstract hooks. `initView` sets these up in a fixed order, and `pickerLayoutManager` is
 * assigned only in the last step. The scroll-state fields carry drag tracking between ruler
 * callbacks. The host activity is expected to implement `IPlayView`: `withDeviceId` and
 * `withSDCard` cast to it directly, while `setVideoLoading` uses a safe cast and does nothing
 * otherwise.
 */
package com.braradex.app.device.activity.play

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.activityViewModel
import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.activity.play.adapter.DateAdapter
import com.braradex.app.device.databinding.FragmentPlayBackBinding
import com.braradex.app.device.utils.PickerAdapter
import com.braradex.app.device.utils.PickerLayoutManager
import com.braradex.app.device.vm.DevicePlayViewModel
import com.braradex.core.common.base.BaseBindingFragment
import com.braradex.core.ui.view.scheduletimeruler.ScaleTimeRulerView
import com.braradex.core.ui.view.scheduletimeruler.TimeRulerView
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormat2
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormat4
import com.michalsvec.singlerowcalendar.utils.DateUtils
import java.util.Date

abstract class PlayBackFragment : BaseBindingFragment<FragmentPlayBackBinding>() {

    protected val vm: DevicePlayViewModel by activityViewModel()

    /**
     * Remembers the last drag state (2 or 3) until the ruler settles back to 0.
     */
    private var proTimeRulerScrollState = 0
    /**
     * Latest raw ruler state, updated on every callback so subclasses can read it.
     */
    protected var timeRulerScrollState = 0
    private val dateAdapter = DateAdapter()
    /**
     * Reading this before `initView` has run `initVideoList` throws
     * `UninitializedPropertyAccessException`.
     */
    protected lateinit var pickerLayoutManager: PickerLayoutManager

    /**
     * The block runs only when the activity reports a non-null device id; a null id skips it
     * silently.
     */
    protected fun withDeviceId(block: (deviceId: String) -> Unit) {
        (requireActivity() as IPlayView).deviceId?.let {
            block(it)
        }
    }

    protected fun withSDCard(block: (hasSdcard: Boolean) -> Unit) {
        block((requireActivity() as IPlayView).hasSDCard())
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPlayBackBinding {
        return FragmentPlayBackBinding.inflate(inflater, container, false)
    }

    /**
     * The initial date selection is set directly, so `calendarChanged` is not called for it; only
     * later clicks reach the subclass.
     */
    override fun initView() {
        initTimeRuler()
        initCalendarView()
        initVideoList()
    }

    /**
     * 显示关闭视频 loading
     */
    protected fun setVideoLoading(isShow: Boolean) {
        (requireActivity() as? IPlayView)?.setVideoLoading(isShow)
    }

    private fun initTimeRuler() {
        binding.timeRuler.setScaleLevel(ScaleTimeRulerView.Level.LEVEL_UNIT_10_MIN)
        binding.timeRuler.setOnScrollListener(object : TimeRulerView.OnScrollListener {
            override fun onScrollStateChanged(newState: Int) {
                timeRulerScrollState = newState
                // Trace: states 2 then 0 store 2 and then fire `timeRulerScrolled` once. A 0 that
                // follows no drag state fires nothing.
                if (proTimeRulerScrollState != 0 && newState == 0) {
                    LogUtils.e(">>>>>> 用户有拖动 <<<<<<")
                    proTimeRulerScrollState = 0
                    timeRulerScrolled()
                }
                // The cursor time is shown only while the ruler is in scroll states 2 or 3
                val isDrag = newState == 2 || newState == 3
                if (isDrag) {
                    // proTimeRulerScrollState is reset to 0 once the drag is reported, so a later
                    // return to state 0 reports only after a new drag.
                    proTimeRulerScrollState = newState
                }
                binding.tvCursorTime.isVisible = isDrag
            }

            override fun onScrolled(directionX: Int, directionY: Int) {

            }
        })

        binding.timeRuler.setOnCursorListener(object : TimeRulerView.OnCursorListener {
            override fun onProgressChanged(timeInMillis: Long) {
                // Runs on each cursor move, so the label tracks the ruler while it is visible
                // during a drag.
                binding.tvCursorTime.text = simpleDateFormat2.format(timeInMillis)
            }
        })
    }

    private fun initCalendarView() {
        binding.playbackDateList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.playbackDateList.adapter = dateAdapter
        // A click on the already selected date is ignored. The selection moves before the item is
        // read, so a null item changes the highlight without notifying the subclass.
        dateAdapter.debouncedItemClicks { position ->
            if (dateAdapter.selectedPosition != position) {
                dateAdapter.selectedPosition = position
                val date = dateAdapter.getItem(position)
                if (date != null) {
                    LogUtils.e("click ==> ${simpleDateFormat4.format(date)}")
                    calendarChanged(true, position, date)
                }
            }
        }
        // The past dates are reversed and the current date is appended as the last item, which is
        // then selected.
        val list = DateUtils.getPastDates(30).reversed().toList() + Date()
        dateAdapter.submitList(list)
        dateAdapter.selectedPosition = list.size - 1
        // The scroll is posted 50 ms later rather than run at once, so it happens after the
        // submitted list has had a chance to be laid out.
        binding.playbackDateList.postDelayed({
            binding.playbackDateList.scrollToPosition(dateAdapter.selectedPosition)
        }, 50)
    }

    private fun initVideoList() {
        val list = binding.list
        val context = list.context
        val adapter = createPickerAdapter()
        // The picker shows at most 5 items, and every settled pick is forwarded to
        // `onPickerChanged` with its adapter position.
        pickerLayoutManager = PickerLayoutManager.Builder(context, adapter)
            .setMaxItem(5)
            .setOnPickerListener(object : PickerLayoutManager.OnPickerListener {
                override fun onPicked(recyclerView: RecyclerView, position: Int) {
                    LogUtils.e("position :: >>>>>>>>>>> $position")
                    onPickerChanged(position)
                }
            }).build()
        list.layoutManager = pickerLayoutManager
    }

    protected abstract fun createPickerAdapter(): PickerAdapter<*>

    protected abstract fun calendarChanged(isSelected: Boolean, position: Int, date: Date)

    protected abstract fun timeRulerScrolled()

    protected abstract fun onPickerChanged(position: Int)

    protected fun createCenterLayoutParams(): FrameLayout.LayoutParams {
        // Both dimensions are -1, which is `MATCH_PARENT`, so the child fills the `FrameLayout`
        // and is centred.
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        layoutParams.gravity = Gravity.CENTER
        return layoutParams
    }
}
