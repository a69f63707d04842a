/*
 * Passes only true values on to the wrapped collector and drops each false, so downstream sees
 * nothing but trues.
 */
package com.braradex.app.device.activity.play

import kotlinx.coroutines.flow.FlowCollector

class CameraPlayActivityCanClickFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) { if (value) {downstream.emit(value)} }
}
