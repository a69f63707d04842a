/*
 * Captures List<TimezoneInfo> as a Gson Type, which TimezoneInfoLoader passes to fromJson.
 */
package com.braradex.app.device.vm

import com.google.gson.reflect.TypeToken
import com.braradex.app.device.domain.model.TimezoneInfo

internal class TimezoneInfoListType : TypeToken<List<TimezoneInfo>>()
