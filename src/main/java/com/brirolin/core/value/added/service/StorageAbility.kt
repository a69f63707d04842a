/*
 * Describes a device's storage capability as Gson reads it from snake_case JSON keys; every field
 * is nullable, so a key that is absent from the JSON leaves its field null.
 */
package com.brirolin.core.value.added.service

import com.google.gson.annotations.SerializedName

/**
 * recordingImageCount is filled from the recording_image_max key, not from a key that matches its
 * own name.
 */
data class StorageAbility (
    @SerializedName("recording_mode")
    var recordingMode: String?,
    @SerializedName("recording_content")
    var recordingContent: List<String>?,
    @SerializedName("recording_ahead")
    var recordingAhead: Int?,
    @SerializedName("recording_duration")
    var recordingDuration: Int?,
    @SerializedName("recording_image_max")
    var recordingImageCount: Int?,
    @SerializedName("recording_image_span")
    var recordingImageSpan: Int?,
    @SerializedName("keep_days")
    var keepDays: Int?)
