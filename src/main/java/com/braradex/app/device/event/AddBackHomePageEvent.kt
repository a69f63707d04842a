package com.braradex.app.device.event

import com.braradex.core.common.ktx.BusEvent

/**
 * 添加成功后, 用于通知关闭所有添加相关的界面
 *
 */
object AddBackHomePageEvent : BusEvent
