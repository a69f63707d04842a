/*
 * No-op handler passed to awaitClose, so closing releases nothing.
 */
package com.braradex.app.device.manager

internal object TgRequestFlowCloseAction : () -> Unit {
    override fun invoke() {
        // 关闭时无需释放资源
    }
}
