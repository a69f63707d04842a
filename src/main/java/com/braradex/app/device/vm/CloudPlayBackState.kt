/*
 * Immutable Mavericks state for the cloud playback screen: the chosen day, loading flags, timeline
 * cards, the device's storage ability, and message categories and messages, each Async field
 * moving from Uninitialized through Loading to Success or Fail as the view model copies it.
 */
package com.braradex.app.device.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.braradex.core.ui.view.scheduletimeruler.model.CardModel
import com.brirolin.core.cloud.message.Message
import com.brirolin.core.cloud.message.MessageCategory
import com.brirolin.core.value.added.service.StorageAbility
import java.util.Date

data class CloudPlayBackState(
    val initLoading: Boolean = false,
    val date: Date = Date(),
    val isLoading: Boolean = false,
    val isStorageLoading: Boolean = false,
    val cardModels: Async<List<CardModel>> = Uninitialized,
    val storage: StorageAbility? = null,
    val filterCategories: Async<List<MessageCategory>> = Uninitialized,
    val categories: Async<List<MessageCategory>> = Uninitialized,
    val messages: Async<List<Message>> = Uninitialized,
) : MavericksState
