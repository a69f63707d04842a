/*
 * Wi-Fi network name and password, parcelable so it can be passed between Android components; both
 * default to empty.
 */
package com.braradex.core.common.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WifiConfigure(val ssid: String = "", val password: String = "") : Parcelable
