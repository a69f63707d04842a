/*
 * Holds the device information screen's Mavericks state as one immutable snapshot: a loading flag,
 * an optional power frequency, and Async slots for firmware, properties, basic info, switch
 * status, current timezone and the timezone list, each starting as Uninitialized so "not yet
 * requested" differs from Loading, Success or Fail.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.braradex.app.device.domain.model.TimezoneInfo
import com.brirolin.core.device.manage.DeviceInfoBasic
import com.brirolin.core.device.manage.version.FirmwareVersion
import com.brirolin.core.universal.instructions.BasicInstruction
import com.brirolin.core.universal.instructions.PowerFrequencyInstruction

/**
 * All fields have defaults, so the data class copy can replace just the fields a result changes.
 */
data class DeviceInfoState(
    /**
     * 页面loading.
     */
    val isLoading: Boolean = false,
    /**
     * 频率.
     */
    val hz: PowerFrequencyInstruction.Hz? = null,
    /**
     * 设备固件信息.
     */
    val firmwareVersion: Async<FirmwareVersion> = Uninitialized,

    /**
     * 设备的基本信息.
     */
    val properties: Async<BasicInstruction.DeviceProperties> = Uninitialized,
    /**
     * brirolinSDK 设备基本信息.
     */
    val info: Async<DeviceInfoBasic> = Uninitialized,
    /**
     * 设备开关状态.
     */
    val deviceSwitch: Async<Boolean> = Uninitialized,
    /**
     * 时区
     */
    val deviceTimeZone: Async<TimezoneState> = Uninitialized,
    /**
     * 时区列表
     */
    val timezone: Async<List<TimezoneInfo>> = Uninitialized,
) : MavericksState
