package com.braradex.app.message.vm

import com.airbnb.mvrx.MavericksState
import com.brirolin.core.cloud.message.MessageCategory
import com.brirolin.core.device.manage.DeviceInfoBasic
import java.util.Date

/**
 * Mavericks screen state; initLoading starts true and loading false, and messageList stays null
 * until a list is set.
 */
data class AlertMessageListState(
    val initLoading: Boolean = true,
    val loading: Boolean = false,
    val filterDeviceInfo: DeviceInfoBasic? = null,
    val queryDeviceList: List<DeviceInfoBasic> = arrayListOf(),
    val queryCategoryList: List<MessageCategory>? = null,
    val categoryList: List<MessageCategory> = arrayListOf(),
    val queryDate: Date = Date(),
    val totalMessageCount: Int = 0,
    val messageList: MutableList<AlarmMessage>? = null,
    val queryCategoryNames: String = ""
) : MavericksState
