package com.braradex.core.common.utils

import java.util.Locale

/**
 * "zh" for Simplified Chinese (script "Hans", or country CN without script "Hant"), otherwise "en"
 */
fun Locale.languageEx(): String {
    var lang = "en"
    // Only Simplified Chinese gives "zh"; Traditional Chinese such as zh-TW or zh-Hant-CN falls
    // back to "en".
    if (language == Locale.SIMPLIFIED_CHINESE.language) {
        if (toLanguageTag().lowercase().contains("hans")
            || (!toLanguageTag().lowercase().contains("hant")
                    && country.lowercase() == "cn")
        ) {
            lang = "zh"
        }
    }
    return lang
}
