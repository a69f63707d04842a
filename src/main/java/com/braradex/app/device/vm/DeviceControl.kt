/*
 * Describes one device control entry; several fields are var, so an entry can change in place, and
 * typeColor defaults to a common color resource.
 */
package com.braradex.app.device.vm

import com.braradex.app.device.R
import com.braradex.app.device.utils.AbiProperties

data class DeviceControl(
    val icon: Int,
    val label: Int,
    var summary: Int,
    var active: Boolean = false,
    var showStatus: Boolean = true,
    val type: AbiProperties,
    var typeColor: Int = R.color.color_control_common,
    var data: Any? = null
)
