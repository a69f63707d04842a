package com.braradex.app.message.vm

import com.airbnb.mvrx.MavericksState
import com.brirolin.core.cloud.message.MessageCategory
import com.brirolin.core.device.manage.DeviceInfoBasic
import java.util.Date

/**
 * Mavericks screen state; initLoading starts true and isLoading false, and messageList stays null
 * until a list is set.
 */
data class AlertMessageListState(
    val initLoading: Boolean = true,
    val isLoading: Boolean = false,
    val queryDeviceInfoBasic: DeviceInfoBasic? = null,
    val queryDeviceList: List<DeviceInfoBasic> = arrayListOf(),
    val queryCategoryList: List<MessageCategory>? = null,
    val categoryList: List<MessageCategory> = arrayListOf(),
    val selectDate: Date = Date(),
    val total: Int = 0,
    val messageList: List<AlarmMessage>? = null,
    val selectedCategoryName: String = ""
) : MavericksState
