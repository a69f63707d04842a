/*
 * Reacts to a service query result by showing the no-service tip dialog when the query succeeded
 * and the first flag of the pair is false.
 */
package com.braradex.app.device.activity.play

import com.blankj.utilcode.util.LogUtils
import com.braradex.core.data.result.LatteResult
import com.braradex.core.data.result.isSuccess

class CameraPlayActivityCheckOnLineStateCallback(private val activity: CameraPlayActivity) : (LatteResult<Pair<Boolean, Boolean>>) -> Unit {
    override fun invoke(result: LatteResult<Pair<Boolean, Boolean>>) {
        LogUtils.e("queryService result ${result.isSuccess()}")
        // Non-success results are only logged above and cause no UI change.
        when (result) {
            is LatteResult.Success -> { if(!result.data.first) activity.showNoServiceTipDialog() }
            else -> {}
        }
    }
}
