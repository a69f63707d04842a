package com.braradex.app.device.event

import com.braradex.core.common.ktx.BusEvent

/**
 * 解绑设备成功后发布事件
 *
 */
data class UnbindDeviceEvent (val deviceId:String):BusEvent
