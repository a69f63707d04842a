package com.braradex.app.device.event

import com.braradex.core.common.ktx.BusEvent

/**
 * 配网第一步升级界面返回时通知列表界面
 *
 */
object AddDeviceBackEvent:BusEvent
