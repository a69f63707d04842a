/*
 * Actions for the bound-device list: a paged query, which defaults to page 0 without loadMore, and
 * a thumbnail refresh by ids.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModelAction

sealed class DeviceBoundAction : LatteViewModelAction {

    data class QueryListAction(
        val loadMore: Boolean = false,
        val page: Int = 0
    ) : DeviceBoundAction()

    data class RefreshThumbnailAction(
        val ids: List<String>
    ) : DeviceBoundAction()

}
