/*
 * Reached through the router by the ABI_CACHE_SERVICE path rather than by class. init keeps no
 * state, so clear needs nothing from it. Each clear call empties both the cruise and the preset
 * instruction caches through their clearAll methods.
 */
package com.braradex.app.device.domain

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.braradex.core.ai.instructions.CruiseInstructionCache
import com.braradex.core.common.ARouterConstants
import com.braradex.core.common.service.ICacheService

/**
 * The router's cache service: the login screen clears the device ability caches that the previous
 * account left on disk (cruise tracks and abilities, preset points), so the next account starts from
 * what its devices report.
 */
@Route(path = ARouterConstants.Service.ABI_CACHE_SERVICE)
class CacheServiceImpl : ICacheService {

    override fun init(context: Context?) = Unit

    override fun clear() {
        CruiseInstructionCache.clearAll()
        PresetInstructionCache.clearAll()
    }
}
