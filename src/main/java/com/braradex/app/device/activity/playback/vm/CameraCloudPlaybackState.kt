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
 * The defaults describe the screen before any query has run. Every Async list starts as
 * Uninitialized until it is loaded.
 */
data class CameraCloudPlaybackState(
    val initLoading: Boolean = false,
    val date: Date = Date(),
    val isLoading: Boolean = false,
    val cloudRecordTimeModels: Async<List<CardModel>> = Uninitialized,
    val storage: StorageAbility? = null,
    val curCategoryList: Async<List<MessageCategory>> = Uninitialized,
    val categoryList: Async<List<MessageCategory>> = Uninitialized,
    val messageList: Async<List<Message>> = Uninitialized,
) : MavericksState
