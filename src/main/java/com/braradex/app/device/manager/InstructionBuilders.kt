/*
 * Exposes four of the facade's instruction factories as plain functions that take the facade as an
 * argument, each forwarding to the extension of the same name and returning its new instance.
 * Recording, motion-track, zoom and preset are the only kinds offered in this form.
 */
package com.braradex.app.device.manager

import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.universal.instructions.MotionTrackInstruction
import com.brirolin.core.universal.instructions.PresetInstruction
import com.brirolin.core.universal.instructions.RecordingInstruction
import com.brirolin.core.universal.instructions.ZoomInstruction

/*
 * The create*Instruction builders of DeviceFacadeInstructions.kt in the form the view models call
 * them, with the facade as argument.
 */

fun createRecordingInstruction(deviceFacade: DeviceFacade): RecordingInstruction = deviceFacade.createRecordingInstruction()

/**
 * Returns a new MotionTrackInstruction on each call, like the extension it forwards to.
 */
fun createMotionTrackInstruction(deviceFacade: DeviceFacade): MotionTrackInstruction = deviceFacade.createMotionTrackInstruction()

fun createZoomInstruction(deviceFacade: DeviceFacade): ZoomInstruction = deviceFacade.createZoomInstruction()

fun createPresetInstruction(deviceFacade: DeviceFacade): PresetInstruction = deviceFacade.createPresetInstruction()
