package com.braradex.app.device.vm

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.braradex.app.device.domain.model.TimezoneInfo

// Falls back to an empty list when the asset can't be read or parsed.
internal object TimezoneInfoLoader : () -> List<TimezoneInfo> {
    override fun invoke(): List<TimezoneInfo> =
        try {
            // Parses the bundled time_zone.json asset into TimezoneInfo objects.
            GsonUtils.fromJson(
                ResourceUtils.readAssets2String("time_zone.json"),
                TimezoneInfoListType().type,
            )
        } catch (e: Exception) {
            // A mutable list, so TimezoneListLoaded's cast to MutableList succeeds on this
            // fallback too.
            mutableListOf()
        }
}
