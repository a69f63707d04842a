/*
 * Wraps time, resolution and attribute extension functions as plain functions with the receiver
 * passed first. Each one forwards unchanged, so results and null handling are those of the
 * extensions. convertScreenConfigure passes a null attribute straight through.
 */
package com.braradex.app.device.utils

import com.braradex.core.data.database.model.DeviceAttributeEntity
import com.brirolin.core.media.source.impl.live.LiveResolutions
import java.util.Date

/*
 * The helpers of AbiProperties.kt and TimeEx.kt in the form the screens call them, with the
 * receiver as first argument.
 */

fun formatTime(millis: Long): String = millis.formatTime()

fun isSameDay(date: Date, other: Date): Boolean = date.isSameDay(other)

fun asLabelResId(resolutions: LiveResolutions): Int = resolutions.asLabelResId()

fun isUHD(resolutions: LiveResolutions): Boolean = resolutions.isUHD()

fun convertScreenConfigure(attribute: DeviceAttributeEntity?): ScreenConfigure? = attribute.convertScreenConfigure()
