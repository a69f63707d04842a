/*
 * Runs the cloud playback tab of the device screen. It reads the device attributes from the shared
 * device view model: if cloud storage is off it shows the open-service prompt, and if it is on it
 * works out "today" in the device's time zone and asks the playback view model for that day's
 * records. Data flows in one direction: view model state feeds the time ruler, the event list and
 * the filter popup, and view model events move the ruler cursor. User actions (event taps, ruler
 * drags, calendar picks) pause playback and seek through the view model. `isOpenStorage` gates
 * most of these paths, and `firstLoaded` limits the first-load setup.
 */
package com.braradex.app.device.activity.play.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.airbnb.mvrx.activityViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.braradex.app.device.R
import com.braradex.app.device.databinding.FragmentCamPlayBackBinding
import com.braradex.app.device.vm.CloudPlayBackActions
import com.braradex.app.device.vm.CloudPlayBackEvent
import com.braradex.app.device.vm.CloudPlayBackState
import com.braradex.app.device.vm.CloudPlayBackViewModel
import com.braradex.app.device.vm.DeviceState
import com.braradex.app.device.vm.DevicePlayEvents
import com.braradex.app.device.vm.DevicePlayViewModel
import com.braradex.app.message.popup.CalendarPopup
import com.braradex.app.message.popup.FilterTypePopup
import com.braradex.core.common.utils.UrlCommon
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.view.scheduletimeruler.model.toDayTime
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormat2
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormatMD
import com.brirolin.base.toolkit.DateUtil
import com.brirolin.core.cloud.message.Message
import com.brirolin.core.device.manage.DeviceTimezone
import kotlinx.coroutines.launch
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

class CloudPlayBackFragment : BasePlayBackFragment() {
    override fun onResume() {
        super.onResume()
        LogUtils.e("CloudPlayBackFragment onResume $isHidden")
        // Runs only while the tab is attached and visible. The else branch seeks to the cursor
        // both when storage is known to be open and while `isOpenStorage` is still null because
        // the attributes have not arrived yet.
        if (isAdded && !isHidden) {
            withCameraView { onChangeMedia(1) }
            if (isOpenStorage == false) {
                showOpenCloudView()
            } else {
                vm.seekTo(binding.timeRuler.cursorTimeValue)
            }
        }
    }

    /**
     * Scoped to the activity, so this fragment and any other fragment of the same activity share
     * the same playback state.
     */
    internal val vm: CloudPlayBackViewModel by activityViewModel()
    private val rootVM: DevicePlayViewModel by activityViewModel()
    private var timeZone: TimeZone? = null
    /**
     * Starts true and is cleared only inside `queryStorageService` once the camera view is
     * available. Until then, every successful attribute emission with storage open repeats the
     * date setup.
     */
    private val firstLoaded = AtomicBoolean(true)
    /**
     * Tri-state: null until the device attributes load, then true or false from the
     * `is_open_storage` attribute.
     */
    internal var isOpenStorage: Boolean? = null
    private val timeFormat = simpleDateFormat2

    /**
     * Does nothing unless storage is open. The launched coroutine also bails if the fragment
     * became hidden or detached before it ran.
     */
    private fun queryStorageService(deviceId: String) {
        if (isOpenStorage == true) {
            lifecycleScope.launch {
                if (isHidden || !isAdded) {
                    return@launch
                }
                withCameraView {
                    onChangeMedia(1)
                    firstLoaded.set(false)
                    checkPlayList(deviceId)
                }
            }
        }
    }

    /**
     * If the card models are null or empty, this queries records for the state's current date.
     * Otherwise it replays the existing list, unless the initial load is still running.
     */
    internal fun checkPlayList(deviceId: String) {
        lifecycleScope.launch {
            val state = vm.awaitState()
            val list = state.cardModels()
            if (list == null || list.isEmpty()) {
                queryRecordList(vm.awaitState().date)
            } else {
                val latest = vm.awaitState()
                if (!latest.initLoading) {
                    vm.replay()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtils.e("CloudPlayBackFragment onPause")
        // Playback time is cleared on pause, so `onResume` seeks again from the ruler cursor.
        vm.clearTime()
    }

    override fun initView() {
        super.initView()
        binding.btnSelectDate.debouncedClicks {
            showCalendarDialog()
        }
        binding.btnAllEvent.debouncedClicks {
            showCategoryDialog()
        }
        eventAdapter.debouncedItemClicks {
            // A tapped event moves the cursor to its start and seeks there. A null start time
            // keeps the current cursor but seeks to 0.
            eventAdapter.getItem(it)?.let { message ->
                vm.pauseRecord()
                binding.timeRuler.cursorTimeValue =
                    message.startTime ?: binding.timeRuler.cursorTimeValue
                vm.seekTo(message.startTime ?: 0L)
            }
        }
    }

    /**
     * Corner radius of 8dp converted to pixels, computed once on first use.
     */
    private val iconRadius: Float by lazy { SizeUtils.dp2px(8f).toFloat() }
    private val recordAdapter = object : BaseEventAdapter<Message>() {
        override fun onBindViewHolder(
            holder: EventVH,
            position: Int,
            item: Message?
        ) {
            super.onBindViewHolder(holder, position, item)
            // A null item gets only the base class binding, with no thumbnail, text or icon.
            item ?: return
            val target = holder.binding.imgShot
            val data = item.thumbnail
            val imageLoader = Coil.imageLoader(target.context)
            val request = ImageRequest.Builder(target.context)
                .data(data)
                .target(target)
                .apply {
                    transformations(RoundedCornersTransformation(iconRadius))
                    placeholder(R.mipmap.ic_default_message)
                }
                .build()
            imageLoader.enqueue(request)
            holder.binding.text1.text = item.event?.categoryName ?: ""
            holder.binding.text2.text = item.startTime?.let { timeFormat.format(it) } ?: ""

            val icon = holder.binding.eventIcon
            val iconLoader = Coil.imageLoader(icon.context)
            // Picks the icon from the category label, for example "sound" gives the sound icon. A
            // null or unrecognised label falls back to the common icon.
            val iconRs = when (item.event?.categoryLabel) {
                "motion" -> R.mipmap.ic_btn_pir_active
                "body" -> R.mipmap.ic_btn_move_active
                "sound" -> R.mipmap.ic_btn_sound_active
                else -> R.mipmap.ic_btn_common_active
            }
            val iconLoad = ImageRequest.Builder(icon.context)
                .data(iconRs)
                .target(icon)
                .build()
            iconLoader.enqueue(iconLoad)
        }
    }
    /**
     * Hands this fragment's adapter to the base class, which owns the event list.
     */
    override val eventAdapter: BaseEventAdapter<Message> get() = recordAdapter

    private val filterTypePopup by lazy {
        FilterTypePopup(requireActivity())
            .onConfirmListener {
                // Filtering applies only with storage open. A null selection is sent as an empty
                // list.
                if (isOpenStorage == true) {
                    vm.filterEventList(it ?: arrayListOf())
                }
            }
    }

    private fun showCategoryDialog() {
        // The popup's categories come from the `categories` state in `initData`. Until they
        // arrive, the button opens nothing.
        if (filterTypePopup.getTypeList().isEmpty()) {
            return
        }
        xPopup.enableDrag(false)
            .asCustom(filterTypePopup)
            .show()
    }

    private val calendarPopup by lazy {
        xPopup.isViewMode(true)
            .asCustom(CalendarPopup(requireActivity())) as CalendarPopup
    }

    /**
     * Inflated on first access and reused afterwards. Even `showEmpty`, which only hides it,
     * triggers the inflation.
     */
    private val noServerView by lazy {
        val view = binding.layoutNoServer.inflate()
        val btnOpen = view.findViewById<View>(R.id.btn_open_service)
        btnOpen.visibility = View.VISIBLE
        btnOpen.debouncedClicks {
            openServerH5()
        }
        view
    }

    internal fun openServerH5() {
        withDeviceFacade {
            // Every `Success` emission of the device state navigates to the web page, with the URL
            // built from the device id and "1" or "0" for the Wi-Fi flag.
            rootVM.getDevice(deviceId).observeOnEach { state ->
                if (state is DeviceState.Success) {
                    ARouter.getInstance()
                        .build("/web/main")
                        .withString(
                            "url", UrlCommon.createPlayUrl(
                                deviceId,
                                if (state.device.isWifi) "1" else "0"
                            )
                        )
                        .withBoolean("showTitle", false)
                        .navigation()
                }
            }
        }
    }

    private fun showCalendarDialog() {
        if (isOpenStorage == true) {
            lifecycleScope.launch {
                // `date` is the date selected before the popup opened. The cursor set from it in
                // the callback is then overwritten with the new day's start by `queryRecordList`.
                val date = vm.awaitState().date
                calendarPopup.setSelectDate(date)
                    .onDateChange {
                        vm.pauseRecord()
                        binding.timeRuler.cursorTimeValue = date.toDayTime(0, 0, 0)
                        // Clears the ruler's segments until the new day's card models arrive.
                        binding.timeRuler.setData(arrayListOf())
                        queryRecordList(it)
                    }
                    .show()
            }
        }
    }

    override fun timeRulerScrollStart() {
        super.timeRulerScrollStart()
        // Pauses when a drag begins. `timeRulerScrolled` then seeks to wherever the drag ends.
        vm.pauseRecord()
    }

    override fun timeRulerScrolled(time: Long) {
        super.timeRulerScrolled(time)
        vm.seekTo(time)
    }

    override fun initData() {
        vm.onEach {
            binding.btnSelectDate.text = simpleDateFormatMD.format(it.date)
            if (it.isLoading) {
                return@onEach
            }
        }
        vm.onAsync(CloudPlayBackState::filterCategories, onSuccess = {
            binding.btnAllEvent.text = it.joinToString { category ->
                category.categoryName ?: ""
            }
        })
        vm.onAsync(CloudPlayBackState::messages, onSuccess = {
            eventAdapter.submitList(it)
            binding.eventList.scrollToPosition(0)
        }, onFail = {
            eventAdapter.submitList(emptyList())
        })

        vm.onAsync(CloudPlayBackState::cardModels, onSuccess = { list ->
            if (isHidden) {
                // Results that arrive while the tab is hidden are dropped entirely, including the
                // ruler update.
                return@onAsync
            }
            noServerView.visibility = View.GONE
            if (getCameraPlayView()?.currentPlayMode() == 1) {
                getCameraPlayView()?.updateErrorUi(
                    visible = list.isEmpty(),
                    iconRes = R.mipmap.ic_no_data_play_back,
                    messageRes = R.string.playback_empty,
                    hideButton = true
                )
            }
            if (list.isEmpty()) {
                showEmpty()
            } else {
                binding.llEmpty.visibility = View.GONE
            }
            binding.timeRuler.apply {
                // The ruler data is applied after a 50 ms delay, posted on the ruler view itself.
                postDelayed({
                    binding.timeRuler.setData(list)
                }, 50)
            }
        })
        vm.onAsync(CloudPlayBackState::categories, onSuccess = {
            filterTypePopup.submitList(it)
        })

        // Attribute loading is skipped when the device facade or its id is null.
        rootVM.deviceFacadeDelegate?.deviceId?.let { deviceId ->
            rootVM.getDeviceAttrValue(deviceId).observeOnEach {
                if (it is LatteResult.Success) {
                    val data = it.data.data
                    // A missing or non-Boolean value counts as storage off.
                    isOpenStorage = data["is_open_storage"] as? Boolean ?: false
                    if (isOpenStorage == false) {
                        showOpenCloudView()
                    } else if (firstLoaded.get()) {
                        // If the formatted time zone is null, nothing below runs: no date is set
                        // and no records are queried.
                        timeZone = DeviceTimezone(data["device_time_zone"] as? String).format()
                        timeZone?.let { zone ->
                            val date =
                                DateUtil.string2Date(DateUtil.getTodayDate(zone), "yyyy-MM-dd")
                            calendarPopup.setToday(date)
                            vm.handle(CloudPlayBackActions.UpdateDate(date))
                            binding.playbackContainer.visibility = View.VISIBLE
                            // Uses the device id carried in the attribute result.
                            queryStorageService(it.data.deviceId)
                        }
                    }
                }
            }
        }
        vm.observeViewEvents {
            when (it) {
                is CloudPlayBackEvent.PlayRecordIndex -> {
                    binding.timeRuler.cursorTimeValue = it.seekTime
                }

                is CloudPlayBackEvent.UpdatePlayProgress -> {
                    // Progress updates move the cursor only while the user is not dragging the
                    // ruler, so playback does not fight the drag.
                    if (timeRulerScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding.timeRuler.cursorTimeValue = it.updateTime
                        if (it.updateTime == it.endTime) {
                            // At a segment's end the cursor is pushed one second past it, for
                            // example an end of 10:00:00 gives 10:00:01.
                            binding.timeRuler.cursorTimeValue = it.updateTime + 1000
                        }
                    }
                }

                is CloudPlayBackEvent.PlayTimeUpdate -> {
                    if (timeRulerScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding.timeRuler.cursorTimeValue = it.time
                    }
                }
                else -> {}
            }
        }
        rootVM.viewEvents.stream().observeOnEach {
            if (it is DevicePlayEvents.ScreenRecordEvent) {
                // The invalid-area overlay is visible exactly while screen recording is active.
                binding.invalidArea.visibility = if (it.isRecording) View.VISIBLE else View.GONE
            }
        }
    }

    private fun showOpenCloudView() {
        // The player's error overlay is touched only while the tab is visible, but the layout
        // below is switched regardless.
        if (!isHidden) {
            getCameraPlayView()?.updateErrorUi(
                visible = true,
                iconRes = R.mipmap.ic_no_data_play_back,
                messageRes = R.string.playback_empty,
                hideButton = true
            )
        }
        binding.apply {
            llEmpty.visibility = View.VISIBLE
            llErrorText.visibility = View.GONE
            noServerView.visibility = View.VISIBLE
            // Hides the playback container, so the ruler and event list are not shown without
            // cloud storage.
            binding.playbackContainer.visibility = View.GONE
        }
    }

    private fun showEmpty() {
        binding.apply {
            llEmpty.visibility = View.VISIBLE
            // Unlike `showOpenCloudView`, this keeps the playback container visible and shows the
            // error text, because storage is on but the day has no records.
            llErrorText.visibility = View.VISIBLE
            noServerView.visibility = View.GONE
            binding.playbackContainer.visibility = View.VISIBLE
        }
    }

    internal fun queryRecordList(date: Date) {
        // Does nothing when the view model has no device id.
        vm.deviceId?.let {
            val dayStart = date.toDayTime(0, 0, 0)
            // The ruler spans the whole selected day, from 00:00 up to 24:00, which is the next
            // day's start.
            binding.timeRuler.setRange(dayStart, date.toDayTime(24, 0, 0))
            binding.timeRuler.cursorTimeValue = dayStart
            getCameraPlayView()?.showLoading()
            vm.handle(
                CloudPlayBackActions.QueryRecord(
                    it,
                    date
                )
            )
        }
    }

    /**
     * Left empty because all rendering is driven by the subscriptions set up in `initData`.
     */
    override fun invalidate() {
    }
}
