package com.braradex.app.device.event

import com.braradex.core.common.ktx.BusEvent

/**
 * 跟随 [AddDeviceBackEvent], 关闭添加失败界面时使用
 *
 */
object AddFailedCloseEvent:BusEvent
