/*
 * Drives the SD card playback tab: it tracks whether the device has a card, asks the card for the
 * selected day's recordings, and keeps the time ruler, the event list and the activity's player in
 * step. Card presence comes from rootVM's attribute values. A change is pushed into vm as
 * UpdateSDCardAction and, while the tab is visible, triggers checkPlayList. checkPlayList either
 * queries the day's list through queryStorageList or seeks to the ruler cursor. Ruler scrolls,
 * event taps and date picks pause playback and then seek or requery, and PlayTimeUpdate events
 * move the cursor back only while the ruler is idle.
 */
package com.braradex.app.device.activity.play.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.braradex.app.device.R
import com.braradex.app.device.utils.hasSDCard
import com.braradex.app.device.vm.CardPlayBackAction
import com.braradex.app.device.vm.CardPlayBackEvent
import com.braradex.app.device.vm.CardPlayBackState
import com.braradex.app.device.vm.CardPlayBackViewModel
import com.braradex.app.device.vm.DevicePlayEvents
import com.braradex.app.device.vm.DevicePlayViewModel
import com.braradex.app.message.popup.CalendarPopup
import com.braradex.app.message.popup.FilterTypePopup
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.view.scheduletimeruler.model.toDayTime
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormat2
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormatMD
import com.brirolin.core.cloud.message.Message
import kotlinx.coroutines.launch
import java.util.Date

/**
 * SD card playback tab of the live view: the day's recordings on the card on the time ruler, the
 * day's alarm messages below it; the player itself is the activity's (play mode 2).
 */
class CardPlayBackFragment : BasePlayBackFragment() {

    /**
     * Scoped to the host activity, so this state lives as long as the activity rather than the
     * fragment.
     */
    internal val vm: CardPlayBackViewModel by activityViewModel()
    private val rootVM: DevicePlayViewModel by activityViewModel()

    /** Null until the device's attribute values tell whether a card is in. */
    internal var hasSDCard: Boolean? = null
    private val timeFormat = simpleDateFormat2
    private val iconRadius: Float by lazy { SizeUtils.dp2px(8f).toFloat() }

    override fun onResume() {
        super.onResume()
        LogUtils.e("CardPlayBackFragment onResume $isHidden")
        // A hidden tab resumes with the activity too; only the visible one switches the player to
        // mode 2 and requests its playback.
        if (isAdded && !isHidden) {
            withCameraView { onChangeMedia(2) }
            // Unknown (null) or false skips the query; the attribute observer in initData starts
            // it once a card is seen.
            if (hasSDCard == true) checkPlayList()
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the fragment leaves the foreground.
        vm.pauseRecord()
    }

    private val recordAdapter = object : BaseEventAdapter<Message>() {
        override fun onBindViewHolder(holder: EventVH, position: Int, item: Message?) {
            super.onBindViewHolder(holder, position, item)
            item ?: return
            holder.binding.imgShot.load(item.thumbnail) {
                transformations(RoundedCornersTransformation(iconRadius))
                placeholder(R.mipmap.ic_default_message)
            }
            holder.binding.text1.text = item.event?.categoryName ?: ""
            holder.binding.text2.text = item.startTime?.let { timeFormat.format(it) } ?: ""
            // The category label picks the icon; null or unknown labels get the common icon.
            holder.binding.eventIcon.load(
                when (item.event?.categoryLabel) {
                    "motion" -> R.mipmap.ic_btn_pir_active
                    "body" -> R.mipmap.ic_btn_move_active
                    "sound" -> R.mipmap.ic_btn_sound_active
                    else -> R.mipmap.ic_btn_common_active
                }
            )
        }
    }
    override val eventAdapter: BaseEventAdapter<Message> get() = recordAdapter

    private val filterTypePopup by lazy {
        FilterTypePopup(requireActivity()).onConfirmListener {
            vm.filterEventList(it ?: arrayListOf())
        }
    }

    private val calendarPopup by lazy {
        xPopup.isViewMode(true).asCustom(CalendarPopup(requireActivity())) as CalendarPopup
    }

    override fun initView() {
        super.initView()
        binding.btnSelectDate.debouncedClicks { showCalendarDialog() }
        binding.btnAllEvent.debouncedClicks {
            // The popup opens only once the categories observer has submitted a list to it.
            if (filterTypePopup.getTypeList().isNotEmpty()) {
                xPopup.enableDrag(false).asCustom(filterTypePopup).show()
            }
        }
        eventAdapter.debouncedItemClicks {
            // Events without a start time are ignored; otherwise the cursor jumps to the event and
            // playback seeks there.
            eventAdapter.getItem(it)?.startTime?.let { time ->
                vm.pauseRecord()
                binding.timeRuler.cursorTimeValue = time
                vm.seekTo(time)
            }
        }
    }

    override fun timeRulerScrollStart() {
        super.timeRulerScrollStart()
        // Pausing at scroll start keeps playback from moving the cursor while the user drags;
        // timeRulerScrolled then seeks.
        vm.pauseRecord()
    }

    override fun timeRulerScrolled(time: Long) {
        super.timeRulerScrolled(time)
        vm.seekTo(time)
    }

    override fun initData() {
        vm.onEach { binding.btnSelectDate.text = simpleDateFormatMD.format(it.date) }
        vm.onAsync(CardPlayBackState::storageList) { list ->
            getCameraPlayView()?.hideLoading()
            if (isHidden) return@onAsync
            binding.llEmpty.isVisible = list.isEmpty()
            binding.llErrorText.isVisible = list.isEmpty()
            // The player's error overlay is only touched in mode 2, so a list arriving after
            // leaving that mode does not cover another view.
            if (getCameraPlayView()?.currentPlayMode() == 2) {
                getCameraPlayView()?.updateErrorUi(
                    visible = list.isEmpty(),
                    iconRes = R.mipmap.ic_no_data_play_back,
                    messageRes = R.string.sd_playback_empty,
                    hideButton = true
                )
            }
            binding.timeRuler.postDelayed({ binding.timeRuler.setData(list) }, 50)
        }
        // A failed query clears the list instead of leaving the previous day's events.
        vm.onAsync(CardPlayBackState::messages, onFail = { eventAdapter.submitList(emptyList()) }) {
            eventAdapter.submitList(it)
            binding.eventList.scrollToPosition(0)
        }
        vm.onAsync(CardPlayBackState::categories) { filterTypePopup.submitList(it) }
        vm.onAsync(CardPlayBackState::filterCategories) {
            // For example, categories named Motion and Sound give "Motion, Sound"; a null name
            // adds an empty entry.
            binding.btnAllEvent.text = it.joinToString { category -> category.categoryName ?: "" }
        }
        vm.onAsync(CardPlayBackState::hasSDCard) { hasCard ->
            // The no-card view sits in the empty area, hidden until something shows it.
            binding.llEmpty.isVisible = !hasCard
            binding.llNoCard.isVisible = !hasCard
            binding.playbackContainer.isVisible = hasCard
        }

        // Without a delegate or device id, neither categories nor card state are ever queried.
        rootVM.deviceFacadeDelegate?.deviceId?.let { deviceId ->
            vm.queryCategory(deviceId)
            rootVM.getDeviceAttrValue(deviceId).observeOnEach {
                if (it is LatteResult.Success) {
                    val hasCard = it.data.hasSDCard()
                    // Only changes count, so repeated emissions with the same card state do not
                    // requery. The first Success always counts because hasSDCard starts null.
                    if (hasCard != hasSDCard) {
                        hasSDCard = hasCard
                        vm.handle(CardPlayBackAction.UpdateSDCardAction(hasCard))
                        if (hasCard && !isHidden && isAdded) checkPlayList()
                    }
                }
            }
        }
        vm.observeViewEvents {
            when (it) {
                // The connection is (back) up: the card's list can be asked for now.
                is CardPlayBackEvent.DeviceConnected -> if (hasSDCard == true && !isHidden) checkPlayList()
                is CardPlayBackEvent.QueryEmpty -> LogUtils.e("CardPlayBackFragment ${it.message}")
                is CardPlayBackEvent.PlayTimeUpdate -> {
                    // While the ruler is being dragged or is settling, playback time must not pull
                    // the cursor away.
                    if (timeRulerScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding.timeRuler.cursorTimeValue = it.time
                    }
                }
                else -> {}
            }
        }
        rootVM.viewEvents.stream().observeOnEach {
            if (it is DevicePlayEvents.ScreenRecordEvent) {
                binding.invalidArea.visibility = if (it.isRecording) View.VISIBLE else View.GONE
            }
        }
    }

    /** Asks for the day's list when none is loaded yet, otherwise plays again from the cursor. */
    private fun checkPlayList() {
        lifecycleScope.launch {
            val state = vm.awaitState()
            val list = state.storageList()
            // An uninitialized or empty list is fetched again; a loaded one resumes from the ruler
            // cursor without a refetch.
            if (state.storageList is Uninitialized || list.isNullOrEmpty()) {
                queryStorageList(state.date)
            } else {
                vm.seekTo(binding.timeRuler.cursorTimeValue)
            }
        }
    }

    private fun showCalendarDialog() {
        // Date picking does nothing until a card is known to be present.
        if (hasSDCard != true) return
        lifecycleScope.launch {
            val date = vm.awaitState().date
            calendarPopup.setSelectDate(date)
                .onDateChange {
                    vm.pauseRecord()
                    // Clearing the ruler at once keeps the old day's recordings off screen while
                    // the new day loads.
                    binding.timeRuler.setData(arrayListOf())
                    queryStorageList(it)
                }
                .show()
        }
    }

    /** The ruler covers the day from midnight to midnight; the card's index of that day is asked for. */
    internal fun queryStorageList(date: Date) {
        val dayStart = date.toDayTime(0, 0, 0)
        binding.timeRuler.setRange(dayStart, date.toDayTime(24, 0, 0))
        // The cursor starts at the day's first moment, before any recording of the new day is
        // known.
        binding.timeRuler.cursorTimeValue = dayStart
        withDeviceFacade {
            // The spinner shown here is hidden by the storageList observer in initData.
            getCameraPlayView()?.showLoading()
            vm.queryStorageList(this, date)
        }
    }

    /**
     * Nothing is redrawn here; all rendering happens in the subscriptions set up in initData.
     */
    override fun invalidate() {
    }
}
