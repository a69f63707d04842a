/*
 * Pairs a cloud Message with the name of its device.
 */
package com.braradex.app.message.vm

import com.brirolin.core.cloud.message.Message

data class AlarmMessage(
    val deviceName: String,
    val message: Message
)
