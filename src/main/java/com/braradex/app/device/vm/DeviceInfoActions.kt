package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction
import com.brirolin.core.universal.instructions.PowerFrequencyInstruction

/**
 * 设备信息Actions
 */
sealed interface DeviceInfoActions : LatteViewModelAction {

    /**
     * 更新电源频率
     */
    data class UpdateHzAction(
        val hz: PowerFrequencyInstruction.Hz
    ) : DeviceInfoActions

    /**
     * 查询电源频率
     */
    object QueryHzAction : DeviceInfoActions

    /**
     * 修改设备名称
     */
    data class UpdateNameAction(
        val deviceId: String,
        val name: String
    ) : DeviceInfoActions
}
