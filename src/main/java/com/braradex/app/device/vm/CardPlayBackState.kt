/*
 * Holds the immutable Mavericks state for card playback: loading flags, the selected date, and
 * Async results for storage cards, SD card presence, messages and categories.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.braradex.core.ui.view.scheduletimeruler.model.CardModel
import com.brirolin.core.cloud.message.Message
import com.brirolin.core.cloud.message.MessageCategory
import java.util.Date

data class CardPlayBackState(
    val isLoading: Boolean = false,
    val initLoading: Boolean = true,
    val date: Date = Date(),
    val storageList: Async<List<CardModel>> = Uninitialized,
    val hasSDCard: Async<Boolean> = Uninitialized,
    val messages: Async<List<Message>> = Uninitialized,
    val categories: Async<List<MessageCategory>> = Uninitialized,
    val filterCategories: Async<List<MessageCategory>> = Uninitialized
) : MavericksState
