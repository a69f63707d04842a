/*
 * Sealed root for live network view events, declaring no event subtypes.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed class  LiveNetworkEvents : LatteViewEvents {
}
