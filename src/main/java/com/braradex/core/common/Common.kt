/*
 * Holds app-wide compile-time constants: a text marker, a boolean flag and an app id.
 */
package com.braradex.core.common

object Common {
    const val text = "from common"
    const val SHOW_SERVICE: Boolean = true

    const val WX_APP_ID: String = "YOUR_WX_APP_ID"
}
