package com.braradex.app.device.event

import com.braradex.core.common.ktx.BusEvent

/**
 * 创建巡航完成
 *
 */
object CruisePspCreateEvent: BusEvent
