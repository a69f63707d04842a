/*
 * Callable that starts the activity's talkback, using the device facade supplied at construction.
 */
package com.braradex.app.device.activity.play

import com.brirolin.core.device.facade.DeviceFacade

class CameraPlayActivityTalkbackAction(private val activity: CameraPlayActivity, private val facade: DeviceFacade) : () -> Unit {
    override fun invoke() { activity.talkback(facade) }
}
