/*
 * A single stateless handler that accepts a reset result and discards it.
 */
package com.braradex.app.device.activity.settings

import com.braradex.core.data.result.LatteResult

internal object ResetDiResultIgnored : (LatteResult<*>) -> Unit {
    override fun invoke(ret: LatteResult<*>) {
    }
}
