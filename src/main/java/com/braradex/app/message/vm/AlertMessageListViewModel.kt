/*
 * Loads alert messages for a list screen and keeps the query filters in Mavericks state. handle()
 * routes each action. queryCategory fetches the message categories and then the first page of
 * messages for a date, storing the device list it used. queryMessageList re-runs the message query
 * for filtering or paging, and falls back to the stored device and category lists when the action
 * leaves them out. So queryCategory is expected to run first. The two public callback methods skip
 * state entirely and call CloudMessage directly, handing their results to the caller.
 */
package com.braradex.app.message.vm

import android.content.Context

import androidx.core.util.Consumer

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.braradex.app.device.R
import com.braradex.app.device.manager.DeviceGlobalManager
import com.braradex.app.message.domain.QueryMessageByDateUseCase
import com.braradex.app.message.domain.QueryMessageCategoryUseCase
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.data.database.model.DeviceEntity
import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormat4
import com.brirolin.core.cloud.message.CloudMessage
import com.brirolin.core.cloud.message.Message
import com.brirolin.core.cloud.message.MessageCategory

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Date

import kotlinx.coroutines.launch

class AlertMessageListViewModel @AssistedInject constructor(
    @Assisted initialState: AlertMessageListState,
    private val deviceGlobalManager: DeviceGlobalManager,
    private val queryMessageCategoryUseCase: QueryMessageCategoryUseCase,
    private val queryMessageByDateUseCase: QueryMessageByDateUseCase,
    @ApplicationContext
    private val context: Context,
) : LatteViewModel<AlertMessageListState, AlertMessageListActions, AlertMessageListEvents>(initialState) {

    /**
     * Assisted factory through which Hilt builds the view model with its initial Mavericks state,
     * alongside the injected use cases and context.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<AlertMessageListViewModel, AlertMessageListState> {
        override fun create(state: AlertMessageListState): AlertMessageListViewModel
    }

    /**
     * The companion delegates to the Hilt-backed factory so Mavericks can create this view model
     * through its standard factory lookup.
     */
    companion object : MavericksViewModelFactory<AlertMessageListViewModel, AlertMessageListState> by
    HiltMavericksViewModelFactory<AlertMessageListViewModel, AlertMessageListState>(AlertMessageListViewModel::class.java)

    /**
     * Only the two query actions start network work; UpdateFilterDeviceAction just records the
     * chosen device in state without querying.
     */
    override fun handle(action: AlertMessageListActions) {
        when (action) {
            is AlertMessageListActions.QueryCategoryAction -> {
                queryCategory(action)
            }

            is AlertMessageListActions.QueryMessageListAction -> {
                queryMessageList(action)
            }

            is AlertMessageListActions.UpdateFilterDeviceAction -> {
                setState {
                    copy(
                        filterDeviceInfo = action.deviceInfoBasic,
                    )
                }
            }
        }
    }

    private fun queryCategory(action:AlertMessageListActions.QueryCategoryAction){
        viewModelScope.launch {

            // With no devices there is nothing to query, so loading stops and the filter, device
            // list and category lists are reset before returning.
            if (action.deviceList.isEmpty()){
                setState {
                    copy(
                        false,
                        loading = false,
                        filterDeviceInfo = null,
                        queryDeviceList = ArrayList(),
                        queryCategoryList = null,
                        categoryList = ArrayList(),
                    )
                }
                return@launch
            }

            setState {
                copy(
                    loading = true,
                )
            }

            // A selected device takes precedence over the whole list. Otherwise every device with
            // a non-empty id is used; for example ids [A, null, ""] give [A].
            val deviceIds = mutableListOf<String>()
            if (action.deviceInfoBasic != null){
                deviceIds.add(action.deviceInfoBasic.deviceId!!)
            }else {
                action.deviceList.filter {
                    it.deviceId.isNullOrEmpty().not()
                }.forEach {
                    deviceIds.add(it.deviceId!!)
                }
            }


            val categoryResult =
                queryMessageCategoryUseCase.invoke(deviceIds)

            // A failed category query stops here: loading is cleared, a toast event carries the
            // error message, and the message query is never sent.
            if (categoryResult is LatteResult.Error) {
                setState {
                    copy(
                        loading = false,
                    )
                }
                _viewEvents.post(AlertMessageListEvents.ToastMessage(categoryResult.message))
                return@launch
            }


            // The message query runs only after the categories succeeded, using the same device
            // ids and the date formatted with simpleDateFormat4.
            val messageResult = queryMessageByDateUseCase.invoke(deviceIds, simpleDateFormat4.format(action.date))

            val categoryList = (categoryResult as LatteResult.Success).data as MutableList<MessageCategory>

            // On a message failure the categories and device list are still saved, so the filter
            // UI stays populated; only the message list is left as it was.
            if (messageResult is LatteResult.Error){
                setState {
                    copy(
                        false,
                        loading = false,
                        filterDeviceInfo = action.deviceInfoBasic,
                        queryDeviceList = action.deviceList,
                        queryCategoryList = null,
                        categoryList = categoryList,
                    )
                }
                _viewEvents.post(AlertMessageListEvents.ToastMessage(messageResult.message))
                return@launch
            }

            messageResult as LatteResult.Success

            // A fresh category load resets queryCategoryList to null, meaning no category filter.
            // A null total from the server becomes 0.
            setState {
                copy(
                    false,
                    loading = false,
                    filterDeviceInfo = action.deviceInfoBasic,
                    queryDeviceList = action.deviceList,
                    queryCategoryList = null,
                    categoryList = categoryList,
                    messageList = convertAlertMessage(messageResult.data.messages),
                    totalMessageCount = messageResult.data.total?:0,
                )
            }
        }
    }

    /**
     * Message转化为AlarmMessage
     */
    private fun convertAlertMessage(message : List<Message>?):MutableList<AlarmMessage>{
        // Each Message is wrapped with an empty device name. A null input, or a map result that is
        // not a MutableList, yields a new empty mutable list.
        return message?.map {
            AlarmMessage(
                deviceName = "",
                message = it,
            )
        } as? MutableList<AlarmMessage> ?: mutableListOf()
    }

    /**
     * 查询消息列表
     * @param action
     */
    private fun queryMessageList(action:AlertMessageListActions.QueryMessageListAction) {
        viewModelScope.launch {
            setState {
                copy(
                    loading = true,
                )
            }
            // awaitState reads the current state, which holds the device list saved by
            // queryCategory when this action passes none.
            val queryDeviceList = action.deviceList ?: awaitState().queryDeviceList
            val deviceList = queryDeviceList.filter { it.deviceId.isNullOrEmpty().not() }
                .map {
                    it.deviceId!!
                } as MutableList<String>
            val queryCategoryList = action.categoryList?:awaitState().queryCategoryList
            // With no categories in the action or in state this stays null, and the query is sent
            // without a category filter. Every category used here must have a non-null label.
            val categoryList = queryCategoryList?.map {
                it.categoryLabel!!
            } as? MutableList<String>

            when (val messageResult =
                queryMessageByDateUseCase.invoke(deviceList, simpleDateFormat4.format(action.date), categoryList, action.offset)
            ) {

                is LatteResult.Success -> {
                    val addList = convertAlertMessage(messageResult.data.messages)

                    // With a positive offset the new page is appended to the current list
                    var tempMessageList = awaitState().messageList
                    // Paging rule: a positive offset with an existing list appends the new page in
                    // place, so 30 loaded plus 20 fetched at offset 30 gives 50. An offset of 0,
                    // or no list yet, replaces the list with the new page.
                    if (tempMessageList != null && action.offset > 0) {
                        if (addList.isNotEmpty()) {
                            tempMessageList.addAll(addList)
                        }
                    } else {
                        tempMessageList = addList
                    }

                    // The filters actually used are written back so later paging calls reuse them.
                    // Category names are joined with "、" for display, or "" when there is no
                    // category filter.
                    setState {
                        copy(
                            loading = false,
                            queryDeviceList = queryDeviceList,
                            queryCategoryList = queryCategoryList,
                            messageList = tempMessageList,
                            totalMessageCount = messageResult.data.total?:0,
                            queryDate = action.date,
                            queryCategoryNames = queryCategoryList?.map { it.categoryName }?.joinToString("、") ?: "",
                        )
                    }
                }

                is LatteResult.Error -> {
                    setState {
                        copy(
                            loading = false,
                        )
                    }
                    _viewEvents.post(AlertMessageListEvents.ToastMessage(messageResult.message))
                }

                else -> {
                    // Any result that is neither Success nor Error leaves loading set to true.
                    setState {
                        copy(
                            loading = true,
                        )
                    }
                }
            }
        }
    }

    /**
     * 查询分类数据
     */
    fun queryCategory(deviceList: List<DeviceEntity>, consume: Consumer<LatteResult<List<MessageCategory>>>) {
        // An empty device list is reported to the consumer as error code -1 with the data_error
        // string, and no request is made.
        if (deviceList.isEmpty()){
            consume.accept(LatteResult.Error(-1,context.getString(R.string.data_error)))
            return
        }
        // The "_all_" entry and devices without an id are dropped; for example ids [_all_, A,
        // null] become [A].
        val deviceIds = deviceList.filter {
            it.deviceId!=null && it.deviceId!= "_all_"
        }.map {
            it.deviceId!!
        }
        // The outcome arrives asynchronously through CloudMessage's callback and is passed on
        // through the consumer rather than through view model state.
        CloudMessage.queryMessageCategory(deviceIds){
            if (it.success) {
                consume.accept(LatteResult.Success((it.data as? MutableList<MessageCategory>) ?: ArrayList()))
            } else {
                // A missing error code becomes -1, and a missing message becomes "Unknown error"
                // when passed to the consumer.
                val exception = LatteException(code = it.code ?: -1, message = it.message)
                consume.accept(LatteResult.Error(exception.code, exception.message ?: "Unknown error", exception))
            }
        }
    }

    /**
     * 筛选设备和筛选条件，查询数据
     * @param deviceList 设备列表
     * @param categoryList 筛选分类列表
     * @param date 查询日期
     * @param offset 分页
     * @param callback 查询回调
     */
    fun queryFilterMessageList(deviceList:List<DeviceEntity>,categoryList:List<MessageCategory> = ArrayList(),date:Date,offset:Int = 0,callback:(LatteResult<AlarmMessagePagination>) -> Unit){
        if (deviceList.isEmpty()){
            callback.invoke(LatteResult.Error(-1,context.getString(R.string.data_error)))
            return
        }

        val deviceIds = deviceList.filter {
            it.deviceId!=null && it.deviceId!= "_all_"
        }.map {
            it.deviceId!!
        }

        // The "_all_" category is dropped and every other category must carry a non-null label.
        val categoryLabels = categoryList.filter {
            it.categoryLabel != "_all_"
        }.map {
            it.categoryLabel!!
        } as MutableList<String>

        // An empty label list is sent as null, so choosing only "_all_" queries every category.
        // Pages are fixed at 30 messages starting at the given offset.
        CloudMessage.queryMessageByDate(deviceIds, simpleDateFormat4.format(date), categoryLabels.takeIf { it.isNotEmpty() }, offset = offset, limit = 30) {
            if (it.success) {
                // A missing data object or total yields a total of 0, and missing messages yield
                // an empty page.
                callback.invoke(
                    LatteResult.Success(
                        AlarmMessagePagination(
                            total = it.data?.total?:0,
                            message = convertAlertMessage(it.data?.messages)
                        )
                    )
                )
            } else {
                val exception = LatteException(code = it.code ?: -1, message = it.message)
                callback.invoke(LatteResult.Error(exception.code, exception.message ?: "Unknown error", exception))
            }
        }
    }
}
