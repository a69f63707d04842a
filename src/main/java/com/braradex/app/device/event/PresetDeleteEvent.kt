package com.braradex.app.device.event

import com.braradex.core.common.ktx.BusEvent

/**
 * 删除预置位完成的通知事件
 *
 */
object PresetDeleteEvent:BusEvent
