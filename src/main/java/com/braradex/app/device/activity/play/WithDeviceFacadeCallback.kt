/*
 * Adapts a lambda with a DeviceFacade receiver into a plain function, so block runs with the given
 * facade as this.
 */
package com.braradex.app.device.activity.play

import com.brirolin.core.device.facade.DeviceFacade

/**
 * 描述:设备通讯主体
 *
 */
internal class WithDeviceFacadeCallback(
    private val block: DeviceFacade.() -> Unit,
) : (DeviceFacade) -> Unit {

    override fun invoke(facade: DeviceFacade) {
        facade.block()
    }
}
