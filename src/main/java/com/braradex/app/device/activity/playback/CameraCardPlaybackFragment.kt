/*
 * Shows one day of a camera's memory-card recordings as a time ruler of stored segments, a list of
 * event messages and a player that seeks to the chosen time. Once the device is online and its
 * connection reports success, the card is checked once. If a card is present, the day's storage
 * list is either requested or, when already loaded, the player seeks to the ruler cursor. The
 * activity-wide CardPlayBackViewModel holds the date, storage list and messages. This fragment
 * renders them, sends ruler, list and calendar actions to it as pause, seek and query calls, and
 * receives playback commands back as view events.
 */
package com.braradex.app.device.activity.playback

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.RoundedCornersTransformation
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.braradex.app.device.R
import com.braradex.app.device.activity.play.fragment.BasePlayBackFragment
import com.braradex.app.device.vm.CardPlayBackEvent
import com.braradex.app.device.vm.CardPlayBackState
import com.braradex.app.device.vm.CardPlayBackViewModel
import com.braradex.app.message.popup.CalendarPopup
import com.braradex.app.message.popup.FilterTypePopup
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.view.scheduletimeruler.model.toDayTime
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormat2
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormatMD
import com.brirolin.core.cloud.message.Message
import com.brirolin.core.device.facade.ConnectStatus
import com.brirolin.core.device.facade.Status
import com.brirolin.core.universal.instructions.StorageInstruction
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class CameraCardPlaybackFragment : BasePlaybackFragment() {

    private var willRequestDate: Date? = null

    /**
     * Scoped to the activity, so every fragment of the same activity that uses activityViewModel
     * shares this state.
     */
    private val vm: CardPlayBackViewModel by activityViewModel()

    /**
     * Starts false, and checkSDCardDataList treats null the same as false, so nothing loads until
     * checkSDCardState finds a card.
     */
    private var hasSDCard: Boolean? = false

    /**
     * Lets a run of SUCCESS connection reports start only one card check; initData resets it to
     * false when the device is offline, so the next SUCCESS checks again.
     */
    private var loadDataState = AtomicBoolean(false)
    private val timeFormat = simpleDateFormat2

    /**
     * Computed on first bind as 8dp converted to pixels, then reused for every row's rounded
     * thumbnail.
     */
    private val iconRadius: Float by lazy { SizeUtils.dp2px(8f).toFloat() }
    /**
     * Binds each message row with the default thumbnail, the category name, the formatted start
     * time and an icon picked by category label.
     */
    private val recordAdapter =
        object : BasePlayBackFragment.BaseEventAdapter<Message>() {
            @SuppressLint("SetTextI18n")
            override fun onBindViewHolder(
                holder: EventVH,
                position: Int,
                item: Message?,
            ) {
                super.onBindViewHolder(holder, position, item)
                // Null items keep whatever the base adapter bound and get no message data.
                if (item == null) {
                    return
                }
                holder.binding.imgShot.load(
                    R.mipmap.ic_default_message,
                ) {
                    transformations(RoundedCornersTransformation(iconRadius))
                    placeholder(R.mipmap.ic_default_message)
                }
                holder.binding.text1.text = item.event?.categoryName ?: ""
                holder.binding.text2.text = item.startTime?.let { timeFormat.format(it) } ?: ""
                // Only "motion", "sound" and "body" get their own icons; any other label, or a
                // missing event, falls back to the common icon.
                holder.binding.eventIcon.load(
                    when (item.event?.categoryLabel) {
                        "motion" -> R.mipmap.ic_btn_pir_active
                        "sound" -> R.mipmap.ic_btn_sound_active
                        "body" -> R.mipmap.ic_btn_move_active
                        else -> R.mipmap.ic_btn_common_active
                    },
                )
            }
        }

    /**
     * Created lazily so requireActivity runs only when the filter is first opened; a null
     * selection is passed on as an empty list.
     */
    private val filterTypePopup by lazy {
        FilterTypePopup(requireActivity())
            .onConfirmListener {
                vm.filterEventList(it ?: arrayListOf())
            }
    }

    /**
     * Installed on the facade delegate in initData and cleared in onDetach; it returns true for
     * every status, and only SUCCESS has an effect.
     */
    var observeConnectStatus: (ConnectStatus) -> Boolean = {
        when (it.status) {
            Status.SUCCESS -> {
                if (loadDataState.compareAndSet(false, true)) {
                    checkSDCardState()
                }
            }

            else -> {
                // nothing
            }
        }
        true
    }

    private fun checkSDCardState() {
        rootVM.withFacadeDelegate {
            lifecycleScope.launch {
                // The camera tells whether a card is in; with one, the day's records are asked for.
                val card = it.querySDCardState()
                // A failed query counts as no card, as does a successful one whose state is
                // NOT_EXIST; in either case checkSDCardDataList returns without loading.
                hasSDCard = card is LatteResult.Success && card.data.state != StorageInstruction.State.NOT_EXIST
                checkSDCardDataList()
            }
        }
    }

    override val eventAdapter: BasePlayBackFragment.BaseEventAdapter<Message>
        get() = recordAdapter

    override fun initView() {
        super.initView()
        // This page's player plays the card.
        binding.playerView.switchRender(2)
        binding.backContainer.btnAllEvent.isEnabled = false
        binding.backContainer.btnSelectDate.debouncedClicks {
            showCalendarDialog()
        }
        binding.backContainer.btnAllEvent.debouncedClicks {
            showCategoryDialog()
        }

        binding.playerView.onStorageTimeUpdate = {
        }
        //下方列表点击
        recordAdapter.debouncedItemClicks { index ->
            LogUtils.e("eventAdapter click item $index")
            // Rows without a start time are ignored; otherwise playback pauses, and the ruler
            // cursor and player both move to that time.
            eventAdapter.getItem(index)?.startTime?.let { time ->
                vm.pauseRecord()
                binding.backContainer.timeRuler.setCursorTimeValue(time)
                vm.seekTo(time)
            }
        }

        // Runs on every state change and spans the ruler from midnight to 24:00 of the selected
        // date.
        vm.onEach {
            binding.backContainer.btnSelectDate.text = simpleDateFormatMD.format(it.date)
            val start = it.date.toDayTime(0, 0, 0)
            val end = it.date.toDayTime(24, 0, 0)
            binding.backContainer.timeRuler.setRange(start, end)
        }

        // The cursor goes to the first segment's start, or to the ruler's start when the list is
        // empty; an empty list also shows the empty-playback message.
        vm.onAsync(CardPlayBackState::storageList) { list ->
            LogUtils.e("card storageList size ===== ${list.size}")
            binding.backContainer.timeRuler.setData(list)
            binding.backContainer.timeRuler.setCursorTimeValue(
                list.getOrNull(0)?.startTime ?: binding.backContainer.timeRuler.startTime(),
            )
            /**未设置过SD卡 */
            binding.backContainer.llNoCard.isGone = true
            updateErrorUi(list.isEmpty(), R.mipmap.ic_no_data_play_back, R.string.playback_empty)
        }
        vm.onAsync(CardPlayBackState::messages) {
            // The empty view is hidden only when at least one message arrived.
            binding.backContainer.llEmpty.isGone = it.isNotEmpty()
            recordAdapter.submitList(it)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun invalidate() {
    }

    override fun initData() {
        rootVM.getDeviceAndAttrValue(deviceId)
            .observeOnEach {
                if (it is LatteResult.Success) {
                    val device = it.data.device
                    val attr = it.data.attrValue
                    // An online device is connected, and its SUCCESS status then reaches
                    // observeConnectStatus; an offline one clears the load flag, stops the player
                    // and shows the offline state.
                    if (device.online) {
                        rootVM.deviceFacadeDelegate?.connect()
                    } else {
                        loadDataState.set(false)
                        binding.playerView.onPause()
                        binding.floatInfo.isGone = true
                        updateOfflineUI()
                        showEmpty()
                    }
                }
            }

        rootVM.withFacadeDelegate {
            it.observeConnectStatus = observeConnectStatus
        }
        initObserveEvents()
    }

    private fun initObserveEvents() {
        vm.observeViewEvents {
            when (it) {
                is CardPlayBackEvent.PlayStorage -> {
                    // The view model decides when to play or pause, and the player only carries
                    // out these commands.
                    binding.playerView.playStorage(it.time)
                }
                is CardPlayBackEvent.PauseRecord -> {
                    binding.playerView.pauseRecord()
                }
                is CardPlayBackEvent.NoFindRecord4List -> {
                    // 在当前页面找不到要播放录像,建议滑动列表寻找想要找的音频
                    binding.playerView.pauseRecord()
                    updateErrorUi(true, resText = R.string.no_video_please_to_scroll)
                }
                else -> {}
            }
        }
    }

    private fun updateOfflineUI() {
        updateErrorUi(
            true,
            R.mipmap.ic_live_offline,
            R.string.device_offline_tip
        )
    }

    /**
     * Reads the selected date first, so a later query uses the day held in state at this moment.
     */
    private fun checkSDCardDataList() {
        lifecycleScope.launch {
            val date = vm.awaitState().date
            if (hasSDCard == null || hasSDCard == false) {
                return@launch
            }
            binding.playerView.showLoading()
            // If the list is not loaded yet, it is requested; if a loaded list is non-empty, the
            // player seeks to the current cursor instead of reloading; if it is empty, it is
            // requested again. Any other state, such as Loading or Fail, leaves the loading
            // indicator without a query.
            when (val storageList = vm.awaitState().storageList) {
                is Uninitialized -> {
                    queryStorageList(date)
                }
                is Success<*> -> {
                    if (storageList.invoke()!!.isNotEmpty()) {
                        timeRulerScrolled(binding.backContainer.timeRuler.cursorTimeValue)
                    } else {
                        queryStorageList(date)
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun showCategoryDialog() {
        // The filter opens only when there is at least one type to choose.
        if (filterTypePopup.getTypeList().isNotEmpty()) {
            xPopup.enableDrag(false)
                .asCustom(filterTypePopup)
                .show()
        }
    }

    private fun showCalendarDialog() {
        lifecycleScope.launch {
            val state = vm.awaitState()
            val date = state.date
            xPopup.isViewMode(true)
                .asCustom(
                    CalendarPopup(requireActivity())
                        .setSelectDate(date)
                        .onDateChange {
                            // Before the new day is requested, playback pauses and the ruler is
                            // cleared, so the old day's segments are never shown for the new date.
                            vm.pauseRecord()
                            binding.backContainer.timeRuler.setCursorTimeValue(
                                date.toDayTime(0,
                                    0,
                                    0,
                                ),
                            )

                            binding.backContainer.timeRuler.setData(arrayListOf())
                            queryStorageList(it)
                        },
                )
                .show()
        }
    }

    /**
     * Requests go through the delegate's device facade, and pendingRequestDate is cleared each
     * time.
     */
    internal fun queryStorageList(date: Date) {
        rootVM.withFacadeDelegate {
            willRequestDate = null
            vm.queryStorageList(it.deviceFacade, date)
        }
    }

    override fun timeRulerScrollStart() {
        super.timeRulerScrollStart()
        // Dragging pauses playback; the seek waits until timeRulerScrolled reports the released
        // position.
        vm.pauseRecord()
    }

    override fun timeRulerScrolled(value: Long) {
        super.timeRulerScrolled(value)
        vm.seekTo(value)
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.playerView.onPause()
    }

    override fun onDetach() {
        super.onDetach()
        rootVM.withFacadeDelegate {
            // Detaching removes the status callback, so later connection changes no longer reach
            // this fragment.
            it.observeConnectStatus = null
        }
    }

    companion object {
        /**
         * The device id is stored under the "deviceId" argument key.
         */
        fun newInstance(deviceId: String): BasePlaybackFragment {
            return CameraCardPlaybackFragment().apply {
                arguments = Bundle().apply {
                    putString("deviceId", deviceId)
                }
            }
        }
    }
}
