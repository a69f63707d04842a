package com.braradex.core.common.platform

// 空的 LatteViewEvents
object EmptyViewEvent : LatteViewEvents
