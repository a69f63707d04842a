package com.braradex.app.device.event

import com.braradex.core.common.ktx.BusEvent

/**
 * 巡航操作完成
 *
 */
object CruiseActionEvent: BusEvent
