/*
 * Queries properties first because they decide whether battery is queried, while signal level and
 * SD card state are queried in every case.
 */
package com.braradex.app.device.vm

import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.app.device.utils.AbiProperties
import com.braradex.app.device.utils.isAbilitiesSupport
import com.braradex.core.data.result.LatteResult

// 加载设备数据
suspend fun DevicePlayViewModel.loadDeviceData(deviceFacade: DeviceFacadeProxy) {
    // 查询设备属性
    val result = queryPropertiesUseCase.invoke()
    // If the properties query fails, nothing is stored and battery is skipped, but the signal and
    // SD queries below still run.
    if (result is LatteResult.Success) {
        // The lambda runs with the device's current state as its receiver, so copy replaces only
        // properties.
        deviceFacadeManager.setDeviceState(deviceFacade.deviceId) {
            copy(properties = result.data)
        }
        // 检查设备是否支持电池查询
        if (result.data.isAbilitiesSupport(AbiProperties.BATTERY_CAM)) {
            queryBattery()
        }
    }
    // 查询信号强度
    querySignalLevel()
    // 查询 SD 卡状态
    querySDState()
}
