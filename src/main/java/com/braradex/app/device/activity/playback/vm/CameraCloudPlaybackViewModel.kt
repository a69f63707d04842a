/*
 * Drives a cloud playback screen for one device and one day. It fetches that day's event messages
 * and recorded video segments, turns them into timeline cards and posts view events that tell the
 * screen which segment to play and from what time. Screen data changes through setState on
 * CameraCloudPlaybackState, while playback commands go out through _viewEvents. messageCacheList,
 * recordIndexCacheList and playRecordIndex are shared by the query and playback methods.
 * queryRecordList refills the caches and resets the index, then seekTo, replay and playNextRecord
 * step through the cached records, and filterEventList re-slices the cached messages without a new
 * request.
 */
package com.braradex.app.device.activity.playback.vm

import android.content.Context
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.R
import com.braradex.app.device.domain.ValueServiceOfDeviceUseCase
import com.braradex.app.device.vm.id
import com.braradex.app.message.domain.QueryMessageCategoryUseCase
import com.braradex.app.message.popup.FilterTypePopup
import com.braradex.core.ai.utils.asResult
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.common.utils.tgRequest
import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.view.scheduletimeruler.model.CardModel
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormat4
import com.brirolin.core.cloud.message.CloudMessage
import com.brirolin.core.cloud.message.Message
import com.brirolin.core.cloud.message.MessageCategory
import com.brirolin.core.media.source.impl.cloud.CloudVideoIndex
import com.brirolin.core.value.added.service.StorageAbility
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

/**
 * Mavericks supplies initialState through the assisted factory and Hilt supplies the other
 * dependencies. The io dispatcher is used only by the record and category queries; the other
 * coroutines run on viewModelScope's default dispatcher.
 */
class CameraCloudPlaybackViewModel @AssistedInject constructor(
    @Assisted initialState: CameraCloudPlaybackState,
    val context: Context,
    private val queryMessageCategoryUseCase: QueryMessageCategoryUseCase,
    private val valueServiceOfDeviceUseCase: ValueServiceOfDeviceUseCase,
    @Dispatcher(LatteDispatchers.IO) private val io: CoroutineDispatcher

) : LatteViewModel<CameraCloudPlaybackState, CameraCloudPlaybackActions, CameraCloudPlaybackEvents>(initialState) {

    private var job: Job? = null
    /**
     * Holds the most recent record query so that starting a new one can cancel it.
     */
    private var queryJob: Job? = null
    var isAutoPlay = true
    var deviceId: String? = null
    /**
     * Position in recordIndexCacheList of the segment last sent to the player. It is -1 after a
     * new query starts, until its records arrive. playNextRecord advances from this value, so a -1
     * index moves to record 0.
     */
    private var playRecordIndex = -1
    /**
     * The messages for the last queried day. convertRecordToCardModel overlays them on the
     * timeline and filterEventList filters them. Outside code can read the list but not replace
     * it.
     */
    var messageCacheList: List<Message> = emptyList()
        private set
    /**
     * Kept in the order the index query returned, not sorted. Indices used by seekTo, replay and
     * playNextRecord refer to this order, while convertRecordToCardModel sorts only its own copy.
     */
    private var recordIndexCacheList: List<CloudVideoIndex.Record> = emptyList()


    /**
     * Lets Mavericks build the view model from an initial state, with Hilt injecting the rest.
     */
    @AssistedFactory
    interface Factory :
        AssistedViewModelFactory<CameraCloudPlaybackViewModel, CameraCloudPlaybackState> {
        override fun create(state: CameraCloudPlaybackState): CameraCloudPlaybackViewModel
    }

    companion object :
        MavericksViewModelFactory<CameraCloudPlaybackViewModel, CameraCloudPlaybackState> by hiltMavericksViewModelFactory()


    /**
     * Routes each action type to its handler. StartTime is accepted and ignored, and
     * NoFindRecord4List only posts the "scroll to find video" message.
     */
    override fun handle(action: CameraCloudPlaybackActions) {
        if (action is CameraCloudPlaybackActions.QueryRecord) {
            queryRecordList(action)
        } else if (action is CameraCloudPlaybackActions.QueryService) {
            queryService(action)
        } else if (action is CameraCloudPlaybackActions.PlayRecord) {
            playRecord(action)
        } else if (action is CameraCloudPlaybackActions.PlayNextRecord) {
            playNextRecord(action)
        } else if (action is CameraCloudPlaybackActions.NoFindRecord4List) {
            _viewEvents.post(
                CameraCloudPlaybackEvents.NoFindRecord4List(context.getString(R.string.no_video_please_to_scroll))
            )
        } else if (action is CameraCloudPlaybackActions.StartTime) {
            // StartTime needs no handling here
        } else if (action is CameraCloudPlaybackActions.QueryCategory) {
            queryCategory(action)
        } else if (action is CameraCloudPlaybackActions.UpdateDate) {
            setState {
                copy(
                    showDate = action.date
                )
            }
        }
    }


    /**
     * Picks the first cached record whose start and end both enclose time, inclusive at both ends.
     * With records 10:00–10:05 and 10:10–10:20, a time of 10:07 matches neither and posts
     * NoFindRecord4List, while 10:12 selects index 1 and plays from 10:12 rather than from 10:10.
     * An empty cache does nothing. A record without startTime or endTime throws at the !!
     * assertions.
     */
    fun seekTo(time: Long) {
        viewModelScope.launch {
            if (recordIndexCacheList.isNotEmpty()) {
                val index =
                    recordIndexCacheList.indexOfFirst {
                        val startTime = it.startTime!!
                        time <= it.endTime!! && startTime <= time
                    }
                if (index != -1) {
                    playRecordIndex = index
                    postPlayRecordIndex(recordIndexCacheList[playRecordIndex], time)
                } else {
                    _viewEvents.post(
                        CameraCloudPlaybackEvents.NoFindRecord4List(context.getString(R.string.no_video_please_to_scroll))
                    )
                }
            }
        }

    }

    private fun queryService(action: CameraCloudPlaybackActions.QueryService) {
        viewModelScope.launch {
        }
    }

    /**
     * Builds a cold flow, so nothing runs until it is collected. It sets isLoading, takes the
     * storage ability of the first service that has one, and stores it in state. It then emits
     * that ability once, or null when the call fails or no service has storage.
     */
    fun queryCloudStorageService(deviceId: String): Flow<StorageAbility?> {
        return flow {
            setState {
                copy(isLoading = true)
            }
            val result = valueServiceOfDeviceUseCase(deviceId)
            val ability: StorageAbility? = when (result) {
                is LatteResult.Success -> {
                    result.data.services?.firstOrNull {
                        it.abilities?.storage != null
                    }?.abilities?.storage
                }

                else -> null
            }
            setState {
                copy(storageAbility = ability, isLoading = false)
            }
            emit(ability)
        }
    }

    /**
     * A null time posts nothing.
     */
    fun updateTime(time: Long?) {
        time?.let {
            _viewEvents.post(
                CameraCloudPlaybackEvents.PlayTimeUpdate(it)
            )
        }
    }

    /**
     * Cancels the coroutine held in job, if any. playRecord and playNextRecord call this before
     * switching segments.
     */
    fun clearTime() {
        job?.cancel()
    }


    fun pauseRecord() {
        _viewEvents.post(
            CameraCloudPlaybackEvents.PauseRecord
        )
    }

    /**
     * Runs on io and makes two callback-based requests in sequence: messages first, then the video
     * index. The messages must be cached before the records are converted so that event cards can
     * be overlaid. Returns the launched Job so the also block can track it.
     */
    private fun queryRecordList(action: CameraCloudPlaybackActions.QueryRecord) =
        this.viewModelScope.launch(io) {
            setState {
                copy(queryRecord = Loading(), queryOtherData = Loading(), queryMessage = Loading())
            }

            playRecordIndex = -1
            val dateStr = simpleDateFormat4.format(action.date)
            // The SDK callback hands its result back through continuation.resume, so the coroutine
            // waits here for CloudMessage to answer.
            val messageResult = tgRequest { continuation ->
                CloudMessage.queryAllMessageOfDate(action.deviceId, dateStr) {
                    continuation.resume(it.asResult())
                }
            }
            // Declared var because an empty record list later replaces it with an empty success.
            var messageAsync: Async<List<Message>> = when (messageResult) {
                is LatteResult.Success -> {
                    // A success carrying null data is treated as a day with no messages.
                    messageCacheList = messageResult.data ?: mutableListOf()
                    Success(messageCacheList)
                }

                is LatteResult.Error -> {
                    messageCacheList = emptyList()
                    Fail(
                        LatteException(
                            messageResult.code,
                            message = messageResult.message
                        )
                    )
                }

                else -> {
                    messageCacheList = emptyList()
                    Fail(LatteException(-99, "data error"))
                }
            }

            val result = tgRequest { continuation ->
                val cloudVideoIndex = CloudVideoIndex(action.deviceId)
                cloudVideoIndex.query(dateStr) {
                    continuation.resume(it.asResult())
                }
            }
            val cardModelAsync: Async<List<CardModel>> = when (result) {

                is LatteResult.Success -> {
                    recordIndexCacheList = result.data ?: emptyList()
                    // With no recordings, the day's messages are dropped as well, so neither the
                    // timeline nor the message list shows orphan events.
                    if (recordIndexCacheList.isEmpty()) {
                        messageCacheList = emptyList()
                        messageAsync = Success(emptyList())
                    }
                    LogUtils.e("recordIndexCacheList size = ${recordIndexCacheList.size}")
                    // Conversion runs only after messageCacheList is final for this query, so
                    // event cards match the published message list.
                    val data = convertRecordToCardModel(recordIndexCacheList)

                    // When the query has records, it starts the first one from its own start time
                    // at once. When it has none, it posts QueryEmpty instead.
                    if (recordIndexCacheList.isNotEmpty()) {
                        playRecordIndex = 0
                        postPlayRecordIndex(recordIndexCacheList[playRecordIndex])
                    } else {
                        _viewEvents.post(
                            CameraCloudPlaybackEvents.QueryEmpty(context.getString(R.string.sd_playback_empty))
                        )
                    }
                    Success(data)
                }

                is LatteResult.Error -> Fail(
                    LatteException(
                        result.code,
                        message = result.message
                    )
                )

                else -> Fail(LatteException(-99, "data error"))
            }
            // One setState publishes all three results together. The category filter is reset to
            // the single "all" entry for the new day.
            setState {
                copy(
                    showDate = action.date,
                    queryRecord = cardModelAsync,
                    queryOtherData = Success(
                        mutableListOf(
                            FilterTypePopup.createAllCategory(
                                context
                            )
                        )
                    ),
                    queryMessage = messageAsync
                )
            }
        }.also {
            // A newer query replaces the one for the day picked before, so its late result is dropped.
            queryJob?.cancel()
            queryJob = it
        }


    /**
     * Lets the view choose a record directly. The index is stored so that a later playNextRecord
     * continues from it. The time defaults to the record's start, or to 0 when that start is
     * missing.
     */
    fun playRecordIndex(index: Int, record: CloudVideoIndex.Record, time: Long = record.startTime ?: 0L) {
        playRecordIndex = index
        postPlayRecordIndex(record, time)
    }

    private fun postPlayRecordIndex(
        record: CloudVideoIndex.Record,
        time: Long = record.startTime ?: 0L
    ) {
        _viewEvents.post(
            CameraCloudPlaybackEvents.PlayRecordIndex(
                record,
                time, record.id()
            )
        )
    }

    /**
     * Record cards come first, sorted by start time, with missing times becoming 0. Message cards
     * are appended after them, not merged in. A message whose end is not after its start gets a
     * card 5 * 1000 units long: start 60000 and end 60000 give a card from 60000 to 65000.
     * Messages missing either time are skipped.
     */
    private fun convertRecordToCardModel(
        data: List<CloudVideoIndex.Record>?
    ): MutableList<CardModel> {
        if (data.isNullOrEmpty()) {
            return mutableListOf()
        }
        val list = mutableListOf<CardModel>()
        data.sortedBy { it.startTime }.forEach { record ->
            list.add(
                CardModel(
                    startTime = record.startTime ?: 0,
                    endTime = record.endTime ?: 0,
                    color = com.braradex.core.ui.R.color.black15
                )
            )
        }
        messageCacheList.filter {
            it.startTime != null && it.endTime != null
        }.forEach { message ->
            list.add(
                CardModel(
                    startTime = message.startTime ?: -1,
                    endTime = if (message.endTime!! > message.startTime!!) message.endTime!! else message.startTime!! + 5 * 1000L,
                    color = com.braradex.core.ui.R.color.event_color_active
                )
            )
        }
        return list
    }

    /**
     * Any non-null message maps to the active event colour, and null maps to the neutral black15
     * colour.
     */
    private fun getRecordColor(record: Message?): Int {
        return record?.let {
            com.braradex.core.ui.R.color.event_color_active
        } ?: com.braradex.core.ui.R.color.black15

    }

    /**
     * No selection, or only the "_all_" label, restores a copy of the whole cache and resets the
     * filter to the "all" entry. Otherwise a message is kept when its event's categoryLabel equals
     * any selected label. For example, selecting motion from messages labelled motion, person and
     * none keeps only the motion one, and the selection itself becomes queryOtherData.
     */
    fun filterEventList(category: MutableList<MessageCategory>) {
        viewModelScope.launch {
            setState {
                copy(queryOtherData = Loading(), queryMessage = Loading())
            }
            if (category.isEmpty() || (category.size == 1 && category[0].categoryLabel == "_all_")) {
                setState {
                    copy(
                        queryMessage = Success(ArrayList(messageCacheList)),
                        queryOtherData = Success(
                            mutableListOf(
                                FilterTypePopup.createAllCategory(
                                    context
                                )
                            )
                        )
                    )
                }
                return@launch
            }
            val eventData = messageCacheList.filter { message ->
                category.any {
                    it.categoryLabel == message.event?.categoryLabel
                }
            } as MutableList<Message>
            setState {
                copy(queryMessage = Success(eventData), queryOtherData = Success(category))
            }
        }
    }
    /**
     * Runs on io. A success publishes the fetched categories, and an error publishes an empty
     * list. In both cases the filter shows only the "all" entry. A result that is neither leaves
     * both fields in Loading.
     */
    private fun queryCategory(action: CameraCloudPlaybackActions.QueryCategory) {
        viewModelScope.launch(io) {
            setState {
                copy(
                    queryOtherData = Loading(),
                    queryCategory = Loading()
                )
            }
            queryMessageCategoryUseCase.invoke(mutableListOf(action.deviceId)).let { result ->
                if (result is LatteResult.Success) {
                    val data = result.data as MutableList<MessageCategory>
                    LogUtils.e("queryCategory >>>", data)
                    setState {
                        copy(
                            queryOtherData = Success(
                                mutableListOf(
                                    FilterTypePopup.createAllCategory(
                                        context
                                    )
                                )
                            ),
                            queryCategory = Success(data),
                        )
                    }
                } else if (result is LatteResult.Error) {
                    setState {
                        copy(
                            queryOtherData = Success(
                                mutableListOf(
                                    FilterTypePopup.createAllCategory(
                                        context
                                    )
                                )
                            ),
                            queryCategory = Success(mutableListOf()),
                        )
                    }
                }
            }
        }
    }

    /**
     * Restarts the day from the first cached record at its start time. An empty cache does
     * nothing.
     */
    fun replay() {
        viewModelScope.launch {
            if (recordIndexCacheList.isNotEmpty()) {
                playRecordIndex = 0
                postPlayRecordIndex(recordIndexCacheList[playRecordIndex])
            }
        }
    }

    /**
     * Forwards the action's record, seek time and index straight to the view. playRecordIndex is
     * not updated here.
     */
    private fun playRecord(action: CameraCloudPlaybackActions.PlayRecord) {
        clearTime()
        _viewEvents.post(
            CameraCloudPlaybackEvents.PlayRecord(
                action.record,
                action.seekTime,
                action.record.id(),
                action.index
            )
        )
    }

    /**
     * When the current index is the last one, it posts PlayComplete with that index instead of
     * advancing. With three records, index 2 ends playback and index 1 moves to 2. An empty cache
     * does nothing.
     */
    private fun playNextRecord(action: CameraCloudPlaybackActions.PlayNextRecord) {
        clearTime()
        viewModelScope.launch {
            if (recordIndexCacheList.isNotEmpty()) {
                if (playRecordIndex >= recordIndexCacheList.size - 1) {
                    _viewEvents.post(CameraCloudPlaybackEvents.PlayComplete(playRecordIndex))
                } else {
                    playRecordIndex += 1
                    postPlayRecordIndex(recordIndexCacheList[playRecordIndex])
                }
            }
        }
    }
}
