package com.braradex.core.common.platform

// 空的 LatteViewModelAction
object EmptyAction : LatteViewModelAction
