/*
 * Drives a device's SD-card playback timeline for one date. It first fetches that day's cloud
 * alarm messages, then queries the card's recording index, and merges both into timeline cards
 * held in Mavericks state. Playback itself is requested through view events rather than state. The
 * steps share mutable fields: queryStorageList must run first to set curDateStr and
 * deviceStoragePlayback, messageCacheList must be filled before the index callback merges it, and
 * proSeekTime links a seek request to the player's later time updates so stale positions are
 * dropped. Category filtering works only on the cached messages.
 */
package com.braradex.app.device.vm

import android.content.Context
import android.text.format.DateUtils
import androidx.core.util.Consumer
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.R
import com.braradex.app.device.utils.isSameDay
import com.braradex.app.message.domain.QueryMessageCategoryUseCase
import com.braradex.app.message.popup.FilterTypePopup
import com.braradex.core.ai.utils.asResult
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.common.utils.tgRequest
import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormat4
import com.braradex.core.ui.view.scheduletimeruler.model.CardModel
import com.brirolin.core.cloud.message.CloudMessage
import com.brirolin.core.cloud.message.Message
import com.brirolin.core.cloud.message.MessageCategory
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.media.source.impl.local.DeviceStoragePlayback
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.ArrayList
import java.util.Date
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.braradex.core.ui.R as UiR

/**
 * Instances are built through the assisted Factory, with Mavericks supplying the initial state and
 * Hilt the other dependencies.
 */
class CardPlayBackViewModel @AssistedInject constructor(
    @Assisted initialState: CardPlayBackState,
    private val context: Context,
    @Dispatcher(LatteDispatchers.IO) private val io: CoroutineDispatcher,
    private val queryMessageCategoryUseCase: QueryMessageCategoryUseCase,
) : LatteViewModel<CardPlayBackState, CardPlayBackAction, CardPlayBackEvent>(initialState) {

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<CardPlayBackViewModel, CardPlayBackState> {
        override fun create(state: CardPlayBackState): CardPlayBackViewModel
    }

    /**
     * Holds the running message-fetch flow so that a new queryStorageList cancels the previous
     * date's request before starting its own.
     */
    private var job: Job? = null
    /**
     * Created on the first queryStorageList and reused for every later date, even if a different
     * facade is passed then.
     */
    private var deviceStoragePlayback: DeviceStoragePlayback? = null


    /**
     * 正在等待seek的实际时间
     * */
    private var proSeekTime: Long = 0

    /**
     * Counts player time updates that disagree with proSeekTime; once it passes 3, the pending
     * seek is abandoned.
     */
    private var updateSeekTimeCount: Int = 0

    /**
     * 查询该日最近的录像
     * */
    private var recordCacheList: List<DeviceStoragePlayback.Index> = emptyList()

    /**
     * sdcard查询次数
     * */
    private var searchCount = 0

    /**
     * Lets Mavericks create this view model through Hilt.
     */
    companion object : MavericksViewModelFactory<CardPlayBackViewModel, CardPlayBackState> by HiltMavericksViewModelFactory<
            CardPlayBackViewModel,
            CardPlayBackState>(CardPlayBackViewModel::class.java)


    /**
     * Most actions either forward to a one-off view event or copy a single field into state;
     * actions not listed here are ignored.
     */
    override fun handle(action: CardPlayBackAction) {
        when (action) {
            is CardPlayBackAction.PlayRecord -> _viewEvents.post(CardPlayBackEvent.PlayStorage(action.time))
            is CardPlayBackAction.QueryAction -> setState { copy(date = action.date) }
            is CardPlayBackAction.UpdateSDCardAction -> setState { copy(hasSDCard = Success(action.hasSDCard)) }
            is CardPlayBackAction.QueryEmpty -> _viewEvents.post(
                CardPlayBackEvent.QueryEmpty(context.getString(R.string.sd_playback_empty))
            )
            is CardPlayBackAction.NoFindRecord4List -> _viewEvents.post(
                CardPlayBackEvent.NoFindRecord4List(
                    context.getString(R.string.no_video_please_to_scroll)
                )
            )

            is CardPlayBackAction.UpdateDate -> setState { copy(date = action.date) }
            else -> {}
        }
    }

    fun pauseRecord() {
        _viewEvents.post(CardPlayBackEvent.PauseRecord)
    }

    fun seekTo(time: Long) {
        // Bounds are inclusive and only recording segments count, so a time covered only by an
        // alarm marker shows the "no video" message instead of seeking.
        val index = recordCacheList.indexOfFirst { it.start <= time && time <= it.end }
        if (index > -1) {
            postPlayRecord(time)
        } else {
            _viewEvents.post(CardPlayBackEvent.NoFindRecord4List(context.getString(R.string.no_video_please_to_scroll)))
        }
    }


    /**
     * 发起sdcard查询
     * */
    fun retryQueryStorageList() {
        // Both guards make this a silent no-op until queryStorageList has set the date and created
        // the playback object.
        val cur = curDateStr ?: return
        val playback = deviceStoragePlayback ?: return
        // Each retry raises the counter that the callback checks; queryStorageList resets it to 0
        // without raising it.
        searchCount++
        playback.query(cur, callback)
    }

    /**
     * 当前查询的日期
     * */
    private var curDateStr: String? = null

    /**
     * sdcard查询回调
     * */
    private val callback = Consumer<Resp<List<DeviceStoragePlayback.Index>>> {
        LogUtils.e("CardPlayBackViewModel query storage list result success ${it.success}")
        // Runs on the io dispatcher because both the retry and awaitState happen inside this
        // coroutine.
        viewModelScope.launch(io) {
            if (!it.success) {
                // Failure budget: the first failure sees 0 and retries (count 1), the second sees
                // 1 and retries (count 2), and the third sees 2 and clears the timeline, so at
                // most three queries run per date.
                if (searchCount <= 1) retryQueryStorageList()
                else setState {
                    //查询数据失败时，置空
                    copy(
                        storageList = Success(arrayListOf()),
                        messages = Success(arrayListOf())
                    )
                }
            } else {
                // Reads the date from state at callback time; queryStorageList wrote it before
                // starting the query.
                updateIndexData(awaitState().date, it.data)
            }
        }
    }
    private var messageCacheList: List<Message> = arrayListOf()

    /**
     * sdcard播放操作
     * */
    private fun postPlayRecord(time: Long) {
        // Remembered so timeUpdate can drop player positions that are still far from this target
        // until the seek takes effect.
        proSeekTime = time
        _viewEvents.post(CardPlayBackEvent.PlayStorage(time = proSeekTime))
    }

    /**
     * sd索引数据处理
     * */
    private fun updateIndexData(date: Date, data: List<DeviceStoragePlayback.Index>?) {
        // A null index is treated as a day without recordings.
        recordCacheList = data ?: emptyList()
        val now = System.currentTimeMillis()
        // Example for today: at 14:00 the target is 13:30. If a segment spans 13:30, play starts
        // there; otherwise it starts at the second-to-last entry in the list, or at the only entry
        // when there is one.
        if (isSameDay(date, Date(now)) && recordCacheList.isNotEmpty()) {
            //半小时内有录像片断，直接滑动到最近的片断
            // 如果当前日期是今天，滑到半小时 即自动播放从当前到半小时前的录像
            val targetTime = now - (DateUtils.MINUTE_IN_MILLIS * 30)
            val index = recordCacheList.indexOfFirst {
                it.end >= targetTime && it.start <= targetTime
            }
            val seekTime: Long = if (index >= 0) targetTime
            else recordCacheList[Math.max(recordCacheList.size - 2, 0)].start
            postPlayRecord(seekTime)
        } else {
            // For other days, or today with no recordings, play starts at the first segment when
            // one exists.
            recordCacheList.getOrNull(0)?.let {
                postPlayRecord(it.start)
            }
        }
        try {
            // Each recording card keeps its index entry as data, while alarm cards added below
            // carry none.
            val storageList = ArrayList<CardModel>().apply {
                data?.forEach {
                    add(
                        CardModel(
                            startTime = it.start,
                            endTime = it.end,
                            color = UiR.color.event_default_color_body,
                            data = it
                        )
                    )
                }
            }
            // With no recordings, alarm markers are dropped and the cache is cleared, so later
            // filtering also finds nothing.
            if (recordCacheList.isEmpty()) messageCacheList = emptyList()

            // 转换告警事件为存储记录
            messageCacheList.filter {
                // Messages missing either timestamp get no marker.
                it.startTime != null && it.endTime != null
            }.forEach {
                storageList.add(
                    CardModel(
                        startTime = it.startTime ?: -1,
                        endTime = if (it.endTime!! > it.startTime!!) it.endTime!! else it.startTime!! + 5000,
                        color = UiR.color.event_color_active
                    )
                )
            }

            LogUtils.e("卡回放片断总数: ${storageList.size}, ${messageCacheList.size}")

            // storageList mixes recording segments and alarm markers, told apart by color.
            setState {
                copy(
                    storageList = Success(storageList),
                    messages = Success(messageCacheList)
                )
            }

        } catch (e: Exception) {
            LogUtils.e(e)
            e.printStackTrace()
            // On an exception only the timeline is reset; messages keep their previous value.
            setState {
                copy(
                    storageList = Success(arrayListOf()),
                )
            }
        }
    }

    fun filterEventList(category: MutableList<MessageCategory>) {
        viewModelScope.launch {
            setState { copy(messages = Loading(), filterCategories = Loading()) }
            // An empty selection, or one whose only entry is labelled "_all_", shows every cached
            // message and resets the filter to the single all-category entry.
            if (category.isNotEmpty() && !(category.size == 1 && category[0].categoryLabel == "_all_")) {
                val list = messageCacheList.filter {
                    // Keeps a message when its event's category label equals any selected label;
                    // messages without an event match only a selected category whose label is also
                    // null.
                    category.any { all ->
                        all.categoryLabel == it.event?.categoryLabel
                    }
                }
                val result = list as MutableList<Message>
                setState { copy(messages = Success(result), filterCategories = Success(category)) }
            } else {
                setState {
                    copy(
                        messages = Success(ArrayList(messageCacheList)),
                        filterCategories = Success(
                            mutableListOf(
                                FilterTypePopup.createAllCategory(
                                    context
                                )
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * 获取录制颜色
     * */
    private fun getRecordColor(label: String?): Int {
        return if (label.isNullOrEmpty()) UiR.color.black15
        else UiR.color.event_color_active
    }


    /**
     * Order matters: state shows Loading, the playback object and date string are set, and the
     * card query only starts after the message fetch below has finished.
     */
    fun queryStorageList(facade: DeviceFacade, date: Date = Date()) {
        setState {
            copy(
                date = date, storageList = Loading(), messages = Loading()
            )
        }
        deviceStoragePlayback = deviceStoragePlayback ?: DeviceStoragePlayback(facade)
        LogUtils.e("开始查询设备卡回放数据")
        curDateStr = simpleDateFormat4.format(date)
        // Cancels an earlier date's fetch so its result cannot overwrite messageCacheList or start
        // a card query for the wrong date.
        job?.cancel()
        job = flow<Async<List<Message>>> {
            // Suspends until the cloud callback resumes the continuation with its converted
            // result.
            val result: LatteResult<List<Message>?> = tgRequest { continuation ->
                CloudMessage.queryAllMessageOfDate(
                    facade.deviceId, curDateStr!!
                ) {
                    continuation.resume(it.asResult())
                }
            }
            when (result) {
                is LatteResult.Success -> {
                    // Filled here so the index callback can add this date's alarm markers to the
                    // timeline.
                    messageCacheList = result.data ?: arrayListOf()
                    emit(Success(messageCacheList))
                }

                is LatteResult.Error -> {
                    // A failed fetch leaves the cache empty, so the timeline then shows recordings
                    // only.
                    messageCacheList = arrayListOf()
                    emit(Fail(LatteException(result.code, result.message)))
                }
                else -> {
                    messageCacheList = arrayListOf()
                    emit(Fail(LatteException(-99, "data error")))
                }
            }
        }.flowOn(io).onEach {
            // Runs after success and failure alike, so the card query always follows the message
            // fetch with a fresh retry budget.
            searchCount = 0
            deviceStoragePlayback?.query(curDateStr!!, callback)
        }.launchIn(viewModelScope)
    }

    /**
     * Resets both category fields to Loading, then fills them from the use case.
     */
    fun queryCategory(deviceId: String) {
        viewModelScope.launch(io) {
            setState {
                copy(
                    categories = Loading(),
                    filterCategories = Loading()
                )
            }
            val result = queryMessageCategoryUseCase.invoke(mutableListOf(deviceId))
            when (result) {
                is LatteResult.Success -> {
                    // On success the fetched categories are published, and the filter resets to
                    // the single all-category entry.
                    val l = result.data as MutableList<MessageCategory>

                    LogUtils.e("queryCategory >>>", l)

                    setState {
                        copy(
                            categories = Success(l),
                            filterCategories = Success(
                                mutableListOf(
                                    FilterTypePopup.createAllCategory(
                                        context
                                    )
                                )
                            )
                        )
                    }
                }

                is LatteResult.Error -> setState {
                    copy(
                        categories = Success(arrayListOf()),
                        filterCategories = Success(
                            mutableListOf(
                                FilterTypePopup.createAllCategory(
                                    context
                                )
                            )
                        )
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * 播放器更新事件
     * */
    fun timeUpdate(time: Long?) {
        time?.let {
            // Example: with a pending seek to 100000, an update at 95000 differs by 5000 ms and is
            // dropped. The fourth dropped update clears the pending seek, so the next update is
            // forwarded.
            if (proSeekTime != 0L && abs(proSeekTime - it) >= 3000) {
                if (++updateSeekTimeCount > 3) {
                    updateSeekTimeCount = 0
                    proSeekTime = 0
                }
                return
            }
            // An update within 3 s of the target confirms the seek; from then on every update is
            // forwarded until the next seek.
            proSeekTime = 0
            _viewEvents.post(CardPlayBackEvent.PlayTimeUpdate(it))
        }
    }

    fun sendConnectedEvent(){
        _viewEvents.post(CardPlayBackEvent.DeviceConnected)
    }

}
