/*
 * Sends one command to the device through sendRequestId, with request id 4097 and a payload built
 * by SMsgAVIoctrlPtzCmd.parseContent. The reply is ignored.
 */
package com.braradex.app.device.activity.play

import com.braradex.app.device.manager.sendRequestId
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs

/**
 * 描述:指令转动
 *
 */
internal class TurnToCompatCallback(
    private val index: Int,
) : (DeviceFacade) -> Unit {

    override fun invoke(facade: DeviceFacade) {
        facade.sendRequestId(
            4097,
            AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent(
                12,
                0,
                index.toByte(),
                0,
                0,
                0
            )
        ) { _ ->
        }
    }
}
