/*
 * Shows one day of a device's cloud recordings with a time ruler, an event list and a player, all
 * driven by a CloudPlayBackViewModel shared at activity scope. The flow starts when the device
 * attribute "is_open_service" reads true. Event categories are then queried, and once per open
 * period the record list for the view model's current date is requested. State updates fill the
 * ruler, the empty and error views and the filter label, while one-off view events move the ruler
 * cursor and play, pause or stop the player. Ruler scrolls, event clicks and date picks pause
 * playback before they seek or reload.
 */
package com.braradex.app.device.activity.playback

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.airbnb.mvrx.activityViewModel
import com.blankj.utilcode.util.SizeUtils
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.braradex.app.device.R
import com.braradex.app.device.activity.play.fragment.BasePlayBackFragment
import com.braradex.app.device.vm.CloudPlayBackActions
import com.braradex.app.device.vm.CloudPlayBackEvent
import com.braradex.app.device.vm.CloudPlayBackState
import com.braradex.app.device.vm.CloudPlayBackViewModel
import com.braradex.app.message.popup.CalendarPopup
import com.braradex.app.message.popup.FilterTypePopup
import com.braradex.core.common.ktx.observeFlow
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormat2
import com.braradex.core.ui.view.scheduletimeruler.model.toDayTime
import com.brirolin.core.cloud.message.Message
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class CameraCloudPlaybackFragment : BasePlaybackFragment() {
    private val vm: CloudPlayBackViewModel by activityViewModel()
    /**
     * Makes the first record query run once while the service stays open, even if "open" is
     * reported repeatedly; it is reset to false when the service reports closed, so reopening
     * loads the list again.
     */
    private val firstLoadList = AtomicBoolean(false)
    private val timeFormat = simpleDateFormat2
    /**
     * Corner radius for thumbnails: 8dp converted to pixels once, on the first bind.
     */
    private val iconRadius by lazy {
        SizeUtils.dp2px(8F).toFloat()
    }
    /**
     * Holds the last is_open_service value; the filter confirm and the calendar do nothing while
     * it is false.
     */
    private var isOpenStorage = false
    override val eventAdapter = object : BasePlayBackFragment.BaseEventAdapter<Message>() {
        override fun onBindViewHolder(
            holder: BasePlayBackFragment.BaseEventAdapter.EventVH,
            position: Int,
            item: Message?
        ) {

            super.onBindViewHolder(holder, position, item)
            with(holder.binding) {
                // For a null item only the base binding runs; none of the image or text setup
                // below happens.
                item ?: return
                imgShot.let {
                    val coil = Coil.imageLoader(it.context)
                    val request = ImageRequest.Builder(it.context)
                        .data(item.thumbnail)
                        .target(it)
                        .apply {
                            transformations(RoundedCornersTransformation(iconRadius))
                            // Shown until the thumbnail loads, so a recycled holder does not keep
                            // showing the previous item's image.
                            placeholder(R.mipmap.ic_default_message)
                        }
                        .build()
                    coil.enqueue(request)
                }

                text1.text = item.event?.categoryName ?: ""

                text2.text = item.startTime?.let { timeFormat.format(it) } ?: ""

                eventIcon.let { eventIcon ->
                    val coil = Coil.imageLoader(eventIcon.context)
                    // Any label other than these three, including null, falls back to the common
                    // icon.
                    val resId = when (item.event?.categoryLabel) {
                        "motion" -> R.mipmap.ic_btn_pir_active
                        "body" -> R.mipmap.ic_btn_move_active
                        "sound" -> R.mipmap.ic_btn_sound_active
                        else -> R.mipmap.ic_btn_common_active
                    }
                    val request = ImageRequest.Builder(eventIcon.context)
                        .data(resId)
                        .target(eventIcon)
                        .build()
                    coil.enqueue(request)
                }
            }
        }
    }
    private val filterTypePopup by lazy {
        FilterTypePopup(requireActivity()).onConfirmListener {
            if (isOpenStorage) {
                // A null selection is turned into an empty list before filtering.
                vm.filterEventList(it ?: arrayListOf())
            }
        }
    }

    override fun initView() {
        super.initView()
        // This page's player plays the cloud recordings.
        binding.playerView.switchRender(1)
        vm.deviceId = deviceId
        observeFlow(rootVM.deviceAttrValue(deviceId)) {
            if (it is LatteResult.Success) {
                // Only a real Boolean is used; a missing or non-Boolean value leaves the current
                // UI unchanged.
                val isOpen = it.data.data["is_open_service"] as? Boolean
                if (isOpen != null) {
                    updateCloudStatus(isOpen)
                }
            }
        }
        vm.onEach {
            updateDate(it.date)
        }
        vm.onAsync(CloudPlayBackState::cardModels) { list ->
            updateErrorUi(
                isError = list.isEmpty(),
                resIcon = R.mipmap.ic_no_data_play_back,
                resText = R.string.playback_empty,
                btnIsVisible = true
            )

            // An empty list shows both the error UI above and the empty view; a non-empty one
            // hides the empty container.
            if (list.isEmpty()) {
                showEmpty()
            } else {
                binding.backContainer.llEmpty.isVisible = false
            }
            // The ruler always receives the list, including an empty one, 50 ms after this post.
            binding.backContainer.timeRuler.postDelayed({
                binding.backContainer.timeRuler.setData(list)
            }, 50)
        }
        vm.onAsync(CloudPlayBackState::filterCategories) { args ->
            binding.backContainer.btnAllEvent.text = args.joinToString { it.categoryName ?: "" }
        }
        vm.onAsync(CloudPlayBackState::categories) {
            filterTypePopup.submitList(it)
        }
        initObserveEvents()
    }

    override fun initClicks() {
        super.initClicks()
        binding.backContainer.run {
            btnSelectDate.debouncedClicks {
                showCalendarDialog()
            }
            btnAllEvent.debouncedClicks {
                showCategoryDialog()
            }
        }

        // A click pauses playback, moves the cursor to the item's start (or keeps the current
        // cursor if start is null), then seeks; a null start seeks to 0.
        eventAdapter.debouncedItemClicks {
            eventAdapter.getItem(it)?.let { item ->
                vm.pauseRecord()
                binding.backContainer.run {
                    timeRuler.setCursorTimeValue(item.startTime ?: timeRuler.getCursorTimeValue())
                }

                vm.seekTo(item.startTime ?: 0L)
            }

        }
    }

    override fun initData() {
        rootVM.withFacadeDelegate {

        }
    }

    private fun initObserveEvents() {
        vm.viewEvents.stream().observeOnEach { event ->
            when (event) {
                is CloudPlayBackEvent.PlayRecordIndex -> {
                    // The cursor moves to the seek time before playback starts at that same offset
                    // in the record.
                    binding.backContainer.timeRuler.setCursorTimeValue(event.seekTime)

                    binding.playerView.playCloudRecord(
                        event.record.toDataSource(),
                        event.seekTime
                    )

                }

                is CloudPlayBackEvent.PlayComplete -> {
                    // After a record ends, the play button is shown and a tap asks the view model
                    // to replay.
                    binding.playerView.showPlayButton {
                        vm.replay()
                    }
                }

                is CloudPlayBackEvent.NoFindRecord4List -> {
                    // No record covers the chosen time, so playback is paused and the user is told
                    // to scroll instead.
                    binding.playerView.pauseRecord()
                    updateErrorUi(
                        isError = true,
                        resText = R.string.no_video_please_to_scroll
                    )
                }

                is CloudPlayBackEvent.PauseRecord -> {
                    binding.playerView.pauseRecord()
                }
                else -> {}
            }
        }
    }

    override fun invalidate() {

    }

    override fun timeRulerScrollStart() {
        super.timeRulerScrollStart()
        // Pausing when the drag starts keeps playback from running against a moving cursor; the
        // seek follows in timeRulerScrolled.
        vm.pauseRecord()
    }

    override fun timeRulerScrolled(time: Long) {
        super.timeRulerScrolled(time)
        // Seeks to the time the ruler reports once scrolling ends.
        vm.seekTo(time)
    }

    private fun showCategoryDialog() {
        // The popup opens only when it already holds a type list, which the categories observer
        // fills.
        if (filterTypePopup.getTypeList().isEmpty()) {
            return
        }
        xPopup.enableDrag(false).asCustom(filterTypePopup).show()
    }

    private fun updateCloudStatus(isOpen: Boolean) {
        isOpenStorage = isOpen
        binding.backContainer.run {
            llEmpty.isVisible = isOpen.not()
        }
        if (isOpen) {
            //查询事件分类
            vm.handle(CloudPlayBackActions.QueryCategory(deviceId))
            // Example: open, open, closed, open gives a query on the first open, none on the
            // second, a reset on closed and a new query on the last open.
            if (firstLoadList.compareAndSet(false, true)) {
                lifecycleScope.launch {
                    // Uses the view model's current date rather than today, so a date picked
                    // earlier is kept.
                    queryRecordList(vm.awaitState().date)
                }
            }
        } else {
            firstLoadList.set(false)
            showOpenCloudView()
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks for the service status again on each resume.
        rootVM.queryService()
        binding.playerView.onResume()
    }

    private fun queryRecordList(date: Date) {
        // The ruler spans the given date from hour 0 to hour 24, and the cursor starts at the
        // first of these.
        val startTime = date.toDayTime(0, 0, 0)
        val endTime = date.toDayTime(24, 0, 0)
        binding.backContainer.timeRuler.setRange(startTime, endTime)
        binding.backContainer.timeRuler.setCursorTimeValue(startTime)
        binding.playerView.showLoading()
        // The record list arrives later through the cardModels observer in initView.
        vm.handle(CloudPlayBackActions.QueryRecord(deviceId, date))
    }

    private fun showCalendarDialog() {
        // Without cloud storage the calendar is not opened.
        if (!isOpenStorage) {
            return
        }
        lifecycleScope.launch {
            // The date is read once, when the popup is built, and it is used as the preselected
            // day.
            val curDate = vm.awaitState().date
            val content: BasePopupView = // 日期选择框
                xPopup.isViewMode(true).asCustom(
                    CalendarPopup(requireActivity())
                        .setSelectDate(curDate)
                        .onDateChange {
                            // A date change pauses playback, resets the cursor to the start of the
                            // previously shown day, clears the ruler, and then queryRecordList
                            // moves the range and cursor to the new date.
                            vm.pauseRecord()
                            binding.backContainer.timeRuler.setCursorTimeValue(
                                curDate.toDayTime(0,
                                    0,
                                    0
                                )
                            )
                            binding.backContainer.timeRuler.setData(arrayListOf())
                            queryRecordList(it)
                        }
                )
            content.show()
        }
    }

    private fun showOpenCloudView() {
        binding.backContainer.apply {
            // Hides the player's loading and the error text, so only the empty container shows
            // while the service is closed.
            binding.playerView.hideLoading()
            llEmpty.isVisible = true
            llErrorText.isVisible = false
        }
    }

    companion object {
        /**
         * Builds the fragment with the device id stored in its arguments under the "deviceId" key.
         */
        fun newInstance(deviceId: String): BasePlaybackFragment {
            return CameraCloudPlaybackFragment().apply {
                arguments = bundleOf(
                    Pair("deviceId", deviceId)
                )
            }
        }
    }

}
