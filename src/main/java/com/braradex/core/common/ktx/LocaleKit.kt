package com.braradex.core.common.ktx

import java.util.Locale

/**
 * Country of this locale, falling back to "CN" for Chinese without a country.
 */
inline fun Locale.getCountryEx(): String {
    // Only a missing country with language "zh" maps to "CN"; other locales without a country
    // return an empty string.
    return if (country.isEmpty() && language == "zh") {
        "CN"
    } else {
        country
    }
}
