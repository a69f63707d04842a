/*
 * Declares a single accessor through which callers obtain an IWXAPI instance.
 */
package com.braradex.core.common.platform.third

import com.tencent.mm.opensdk.openapi.IWXAPI

interface IWxPlatForm {
    fun getWxApi(): IWXAPI
}
