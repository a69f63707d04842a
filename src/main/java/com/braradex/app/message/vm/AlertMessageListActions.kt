/*
 * Models the requests an alert message list view model can receive: loading categories, changing
 * the device filter and loading messages, each carried as an immutable action value.
 */
package com.braradex.app.message.vm

import com.braradex.core.common.platform.LatteViewModelAction
import com.brirolin.core.cloud.message.MessageCategory
import com.brirolin.core.device.manage.DeviceInfoBasic
import java.util.Date

/**
 * Sealed, so a when over these actions can be exhaustive without an else branch.
 */
sealed interface AlertMessageListActions : LatteViewModelAction {

    /**
     * deviceList must be given, while the single device may be null; date defaults to the moment
     * the action is built.
     */
    data class QueryCategoryAction(
        val deviceInfoBasic: DeviceInfoBasic? = null,
        val deviceList: List<DeviceInfoBasic>,
        val date: Date = Date()
    ) : AlertMessageListActions

    data class UpdateFilterDeviceAction(val deviceInfoBasic: DeviceInfoBasic) : AlertMessageListActions

    /**
     * Every field has a default, so a bare instance uses offset 0 and queryAll true.
     */
    data class QueryMessageListAction(
        val deviceList: List<DeviceInfoBasic>? = null,
        val date: Date = Date(),
        val categoryList: List<MessageCategory>? = null,
        val offset : Int = 0,
        val queryAll : Boolean = true
    ) : AlertMessageListActions
}
