/*
 * Bus event pairing a device id with a name; equality covers both.
 */
package com.braradex.app.device.event

import com.braradex.core.common.ktx.BusEvent

data class UpdateDeviceName(val deviceId:String,val name:String):BusEvent
