/*
 * Groups cloud and event recordings, each wrapped in a PickerEntity, with optional CardModel
 * entries.
 */
package com.braradex.app.device.vm

import com.braradex.app.device.utils.PickerEntity
import com.braradex.core.ui.view.scheduletimeruler.model.CardModel
import com.brirolin.core.media.source.impl.cloud.CloudRecord

/**
 * Both record lists start empty, and the card list is null unless given.
 */
data class CloudRecordList(
    val cloudRecordList: MutableList<PickerEntity<CloudRecord>> = mutableListOf(),
    val eventRecordList: MutableList<PickerEntity<CloudRecord>> = mutableListOf(),
    val cloudRecordTimeModels: MutableList<CardModel>? = null
)
