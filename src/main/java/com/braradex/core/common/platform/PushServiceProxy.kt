package com.braradex.core.common.platform

// 推送服务代理类
interface PushServiceProxy {
    /**
     * 初始化推送通道
     */
    fun initCloudChannel(success: (() -> Unit)? = null)
}
