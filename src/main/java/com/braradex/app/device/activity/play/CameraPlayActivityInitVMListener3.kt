/*
 * Exposes LiveNetworkState's liveShowConfigure as a property reference, so callers can select that
 * Async field by reference.
 */
package com.braradex.app.device.activity.play

import com.airbnb.mvrx.Async
import com.braradex.app.device.vm.LiveNetworkState
import kotlin.reflect.KProperty1

val cameraPlayActivityInitVMListener3: KProperty1<LiveNetworkState, Async<*>> get() = LiveNetworkState::liveShowConfigure
