/*
 * Drives cloud playback for one device: the QueryRecord action fetches a day's messages and cloud
 * video index, turns both into timeline cards and starts the first record, and public methods
 * seek, replay, step through records and filter messages. Query results go into two caches,
 * messageCacheList and recordIndexCacheList, which seekTo, replay, playNextRecord and
 * filterEventList read, while playRecordIndex tracks which cached record was last posted. Playback
 * is requested by posting PlayRecordIndex or PlayRecord view events, not through state. Each new
 * record query cancels the previous query job.
 */
package com.braradex.app.device.vm

import android.content.Context
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.R
import com.braradex.app.device.domain.CloudStoragePlaybackQueryUseCase
import com.braradex.app.device.domain.ValueServiceOfDeviceUseCase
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
import com.brirolin.core.data.structure.Resp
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

class CloudPlayBackViewModel @AssistedInject constructor(
    @Assisted initialState: CloudPlayBackState,
    val context: Context,
    private val cloudStoragePlaybackQueryUseCase: CloudStoragePlaybackQueryUseCase,
    private val valueServiceOfDeviceUseCase: ValueServiceOfDeviceUseCase,
    private val queryMessageCategoryUseCase: QueryMessageCategoryUseCase,
    @Dispatcher(LatteDispatchers.IO) private val io: CoroutineDispatcher,
) : LatteViewModel<CloudPlayBackState, CloudPlayBackActions, CloudPlayBackEvent>(
    initialState
) {

    /**
     * Lets Mavericks build this view model through Hilt, using the assisted Factory declared at
     * the bottom.
     */
    companion object : MavericksViewModelFactory<CloudPlayBackViewModel, CloudPlayBackState> by HiltMavericksViewModelFactory<CloudPlayBackViewModel, CloudPlayBackState>(
        CloudPlayBackViewModel::class.java
    )

    var deviceId: String? = null
    private var job: Job? = null
    /**
     * Holds the running queryRecordList coroutine so the next query can cancel it.
     */
    private var queryJob: Job? = null

    // 是否自动播放
    var isAutoPlay = true

    // 播放的索引
    private var playRecordIndex = -1

    // 消息队列
    var messageCacheList: List<com.brirolin.core.cloud.message.Message> = emptyList()

    // 回放索引队列
    private var recordIndexCacheList: List<CloudVideoIndex.Record> = emptyList()

    /**
     * UpdateDate only stores the date in state without querying, and NoFindRecord4List just posts
     * the localized no-record notice.
     */
    override fun handle(action: CloudPlayBackActions) {
        when (action) {
            is CloudPlayBackActions.QueryRecord -> queryRecordList(action)
            is CloudPlayBackActions.QueryService -> queryService(action)
            is CloudPlayBackActions.PlayRecord -> playRecord(action)
            is CloudPlayBackActions.PlayNextRecord -> playNextRecord(action)
            is CloudPlayBackActions.StartTime -> {
            }

            is CloudPlayBackActions.QueryCategory -> queryCategory(action)
            is CloudPlayBackActions.UpdateDate -> {
                setState { copy(date = action.date) }
            }

            is CloudPlayBackActions.NoFindRecord4List -> _viewEvents.post(
                CloudPlayBackEvent.NoFindRecord4List(
                    context.getString(R.string.no_video_please_to_scroll)
                )
            )
        }
    }

    /**
     * Plays the first cached record whose inclusive start..end range holds time, starting at that
     * exact time, and makes it current. Example: with records 1000..2000 and 3000..4000, time 2000
     * picks the first, while 2500 matches none and posts the no-record notice. An empty cache does
     * nothing.
     */
    fun seekTo(time: Long) {
        viewModelScope.launch {
            if (recordIndexCacheList.isNotEmpty()) {
                val indexFind = recordIndexCacheList.indexOfFirst {
                    // Both times must be present on every record checked here, or !! throws.
                    val startTime = it.startTime!!
                    val endTime = it.endTime!!
                    time in startTime..endTime
                }
                if (indexFind != -1) {
                    playRecordIndex = indexFind
                    postPlayRecordIndex(recordIndexCacheList[indexFind], time)
                } else {
                    _viewEvents.post(
                        CloudPlayBackEvent.NoFindRecord4List(
                            context.getString(R.string.no_video_please_to_scroll)
                        )
                    )
                }
            }
        }
    }

    private fun queryService(action: CloudPlayBackActions.QueryService) {
        viewModelScope.launch { }
    }

    /**
     * The loading flag is set to true here and cleared once the result is stored. Any result other than
     * Success leaves storage as null.
     */
    fun queryCloudStorageService(deviceId: String): Flow<StorageAbility?> = flow {
        setState { copy(isStorageLoading = true) }
        var result = valueServiceOfDeviceUseCase.invoke(deviceId)
        var storageAbility: StorageAbility? = null
        if (result is LatteResult.Success) {
            // Takes the storage ability of the first service that has one, skipping null services
            // and abilities.
            storageAbility =
                result.data?.services?.firstNotNullOfOrNull { it?.abilities?.storage }
        }
        setState { copy(storage = storageAbility, isStorageLoading = false) }
        // The flow is cold, so nothing above runs until it is collected, and each collection
        // queries again.
        emit(storageAbility)
    }

    /**
     * A null time posts nothing.
     */
    fun updateTime(time: Long?) {
        time?.let {
            _viewEvents.post(CloudPlayBackEvent.PlayTimeUpdate(time))
        }
    }

    fun clearTime() {
        job?.cancel()
    }


    fun pauseRecord() {
        _viewEvents.post(CloudPlayBackEvent.PauseRecord)
    }

    /**
     * 查询当天的消息和云回放索引，并生成时间轴模型
     */
    private fun queryRecordList(action: CloudPlayBackActions.QueryRecord) = viewModelScope.launch(io) {
        // Timeline, filter and messages all show loading before either request starts.
        setState {
            copy(
                cardModels = Loading(),
                filterCategories = Loading(),
                messages = Loading(),
            )
        }
        // Nothing counts as current until the index result arrives below.
        playRecordIndex = -1
        // Both requests take the day as this formatted string.
        val date = simpleDateFormat4.format(action.date)
        // tgRequest bridges the callback API: the callback resumes the continuation with the
        // response turned into a LatteResult.
        val messageResult = tgRequest<List<Message>?> { continuation ->
            CloudMessage.queryAllMessageOfDate(
                action.deviceId,
                date
            ) { resp: Resp<List<Message>?> ->
                continuation.resume(resp.asResult())
            }
        }
        // A var because an empty index below overrides it. An error or any other non-success
        // result empties the message cache, and a null success payload becomes an empty list.
        var messagesRequest: Async<List<Message>> = when (messageResult) {
            is LatteResult.Error -> {
                messageCacheList = emptyList()
                Fail(LatteException(messageResult.code, messageResult.message))
            }
            is LatteResult.Success -> {
                messageCacheList = messageResult.data ?: mutableListOf()
                Success(messageCacheList)
            }

            else -> {
                messageCacheList = emptyList()
                Fail(LatteException(-99, "data error"))
            }
        }

        // The index is fetched only after the message request finishes, in the same coroutine.
        val result = tgRequest<List<CloudVideoIndex.Record>> { continuation ->
            CloudVideoIndex(action.deviceId).query(date) { resp: Resp<List<CloudVideoIndex.Record>> ->
                continuation.resume(resp.asResult())
            }
        }

        val list: Async<List<CardModel>> = when (result) {
            is LatteResult.Error -> Fail(LatteException(result.code, result.message))
            is LatteResult.Success -> {

                // Process the result
                recordIndexCacheList = result.data ?: emptyList()
                // A day with no recordings shows no events, whatever the message request returned.
                if (recordIndexCacheList.isEmpty()) {
                    messageCacheList = emptyList()
                    messagesRequest = Success(emptyList())
                }
                LogUtils.e("recordIndexCacheList size = ${recordIndexCacheList.size}")
                // Must come after the message cache is set above, since the conversion appends
                // message cards from messageCacheList.
                val cardModels = convertRecordToCardModel(recordIndexCacheList)
                // A non-empty day starts its first record from that record's start time.
                if (recordIndexCacheList.isNotEmpty()) {
                    playRecordIndex = 0
                    postPlayRecordIndex(recordIndexCacheList[0])
                } else {
                    _viewEvents.post(CloudPlayBackEvent.QueryEmpty(context.getString(R.string.sd_playback_empty)))
                }

                Success(cardModels)
            }

            else -> Fail(LatteException(-99, "data error"))
        }

        // State is written once at the end, and the filter resets to the single all category
        // whatever was selected before.
        setState {
            copy(
                date = action.date,
                cardModels = list,
                filterCategories = Success(mutableListOf(FilterTypePopup.createAllCategory(context))),
                messages = messagesRequest
            )
        }
    }.also {
        // A newer query replaces the one for the day picked before, so its late result is dropped.
        queryJob?.cancel()
        queryJob = it
    }

    //region 数据加工
    /**
     * 回放索引和消息转模型
     */
    private fun convertRecordToCardModel(data: List<CloudVideoIndex.Record>?): MutableList<CardModel> {
        // Empty or null data returns no cards at all, so message cards are skipped too.
        if (data.isNullOrEmpty())
            return mutableListOf()
        val cardModels = mutableListOf<CardModel>()
        // Index records become default-colored cards in start-time order, and a missing time
        // becomes 0.
        data.sortedBy { it.startTime }.forEach {
            cardModels.add(
                CardModel(
                    startTime = it.startTime ?: 0L,
                    endTime = it.endTime ?: 0L,
                    color = com.braradex.core.ui.R.color.event_default_color_body,
                )
            )
        }
        //messages
        messageCacheList.filter { it.startTime != null && it.endTime != null }.forEach {
            // Messages with both times follow as active-colored cards, unsorted. An end not after
            // the start is stretched to five seconds: start 10000 with end 10000 gives
            // 10000..15000.
            cardModels.add(
                CardModel(
                    startTime = it.startTime ?: -1L,
                    endTime = if (it.endTime!! > it.startTime!!) it.endTime!! else it.startTime!! + 5000,
                    color = com.braradex.core.ui.R.color.event_color_active,
                )
            )
        }
        // Record cards come first, then message cards, and the list is not re-sorted.
        return cardModels
    }

    private fun getRecordColor(record: Message?): Int {
        return when {
            record == null -> com.braradex.core.ui.R.color.black15
            else -> com.braradex.core.ui.R.color.event_color_active
        }
    }

    /**
     * 过滤消息列表
     */
    fun filterEventList(category: List<MessageCategory>) {
        viewModelScope.launch {
            // Both fields show loading while the filter runs.
            setState { copy(filterCategories = Loading(), messages = Loading()) }
            // An empty selection, or one holding only the category labelled _all_, shows every
            // cached message.
            if (category.isEmpty() || (category.size == 1 && category[0].categoryLabel == "_all_"))
                setState {
                    copy(
                        filterCategories = Success(mutableListOf(FilterTypePopup.createAllCategory(context))),
                        messages = Success(ArrayList(messageCacheList))
                    )
                }
            else {
                // Keeps messages whose event category label equals a selected label; a message
                // without an event has a null label and matches only a selected category whose
                // label is also null.
                val eventData = ArrayList<Message>(messageCacheList.filterTo(ArrayList<Message>()) { message ->
                    category.any { categoryItem -> categoryItem.categoryLabel == message.event?.categoryLabel }
                })
                // The selection itself becomes filterCategories, and the messages are a new list,
                // not the cache.
                setState { copy(filterCategories = Success(category), messages = Success(eventData)) }
            }
        }
    }

    /**
     * 查询消息分类
     */
    private fun queryCategory(action: CloudPlayBackActions.QueryCategory) {
        viewModelScope.launch(io) {
            setState {
                copy(
                    filterCategories = Loading(),
                    categories = Loading()
                )
            }
            // Queries categories for this single device.
            val result = queryMessageCategoryUseCase.invoke(mutableListOf(action.deviceId))
            if (result is LatteResult.Success) {
                val data = result.data as MutableList<MessageCategory>
                LogUtils.e("queryCategory >>>", data)
                setState {
                    copy(
                        filterCategories = Success(mutableListOf(FilterTypePopup.createAllCategory(context))),
                        categories = Success(data)
                    )
                }
            } else if (result is LatteResult.Error) {
                // An error still resets the filter to the all category and shows an empty category
                // list rather than a failure; a result that is neither leaves both fields loading.
                setState {
                    copy(
                        filterCategories = Success(mutableListOf(FilterTypePopup.createAllCategory(context))),
                        categories = Success(mutableListOf())
                    )
                }
            }
        }
    }

    /**
     * 重播
     */
    fun replay() {
        // Restarts from the first cached record at its start time; an empty cache does nothing.
        viewModelScope.launch {
            if (recordIndexCacheList.isNotEmpty()) {
                playRecordIndex = 0
                postPlayRecordIndex(recordIndexCacheList[playRecordIndex])
            }
        }
    }

    /**
     * Lets the view pick a record directly; index becomes the current position that playNextRecord
     * advances from, and time defaults to the record's start or 0.
     */
    fun playRecordIndex(index: Int, record: CloudVideoIndex.Record, time: Long = record.startTime ?: 0L) {
        playRecordIndex = index
        postPlayRecordIndex(record, time)
    }

    /**
     * Only posts the event; callers set playRecordIndex first.
     */
    private fun postPlayRecordIndex(record: CloudVideoIndex.Record, time: Long = record.startTime ?: 0L) {
        _viewEvents.post(CloudPlayBackEvent.PlayRecordIndex(record, time, record.id()))
    }

    /**
     * Leaves playRecordIndex unchanged, so a later playNextRecord continues from the last indexed
     * position.
     */
    private fun playRecord(action: CloudPlayBackActions.PlayRecord) {
        clearTime()
        _viewEvents.post(
            CloudPlayBackEvent.PlayRecord(action.record, action.seekTime, action.record.id(), action.index)
        )
    }

    /**
     * 播放下一个
     */
    private fun playNextRecord(action: CloudPlayBackActions.PlayNextRecord) {
        clearTime()
        viewModelScope.launch {
            if (recordIndexCacheList.isNotEmpty()) {
                // At or past the last index, reports completion with the current index; otherwise
                // advances by one. With three records, index 2 posts PlayComplete(2), while index
                // 0 moves to 1 and plays it.
                if (playRecordIndex >= recordIndexCacheList.size - 1) {
                    //播放结束，返回当前播的下标
                    _viewEvents.post(CloudPlayBackEvent.PlayComplete(playRecordIndex))
                } else {
                    playRecordIndex++
                    postPlayRecordIndex(recordIndexCacheList[playRecordIndex])
                }
            }
        }
    }

    /**
     * Hilt assisted factory that receives the initial state; the companion object delegates to it.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<CloudPlayBackViewModel, CloudPlayBackState> {
        override fun create(state: CloudPlayBackState): CloudPlayBackViewModel
    }
}
