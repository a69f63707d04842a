/*
 * Holds the immutable Mavericks state for cloud playback; it changes by copying, and each Async
 * field stays Uninitialized until set to Loading, Success or Fail.
 */
package com.braradex.app.device.activity.playback.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.braradex.core.ui.view.scheduletimeruler.model.CardModel
import com.brirolin.core.cloud.message.Message
import com.brirolin.core.cloud.message.MessageCategory
import com.brirolin.core.value.added.service.StorageAbility
import java.util.Date

/**
 * Every field has a default, so the state can be built with no arguments; showDate defaults to its
 * creation time.
 */
data class CameraCloudPlaybackState(
    val initLoading: Boolean = false,
    val showDate: Date = Date(),
    val isLoading: Boolean = false,
    val queryRecord: Async<List<CardModel>> = Uninitialized,
    val storageAbility: StorageAbility? = null,
    val queryOtherData: Async<List<MessageCategory>> = Uninitialized,
    val queryCategory: Async<List<MessageCategory>> = Uninitialized,
    val queryMessage: Async<List<Message>> = Uninitialized,
) : MavericksState
