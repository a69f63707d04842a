package com.braradex.core.data.database.model

/**
 * Match is case-sensitive, unlike the other checks; a null receiver or null supportPTZ gives
 * false.
 */
fun DeviceAttributeEntity?.isSupportCruise(): Boolean {
    return this?.supportPTZ?.contains("Cruise") ?: false
}

fun DeviceAttributeEntity?.isSupportWatchPos(): Boolean {
    if (this == null) return false
    if (supportPTZ.isNullOrEmpty()) return false
    val ptz = supportPTZ.lowercase()
    // The first test is implied by the second, so any "absolute" or "watchpos" substring returns
    // true.
    return ptz.contains("absolute,watchpos") || ptz.contains("absolute") || ptz.contains("watchpos")
}

fun DeviceAttributeEntity?.isSupportMicSens(): Boolean {
    if (this == null) return false
    if (microphone.isNullOrEmpty()) return false
    return microphone.lowercase().contains("tunevol")
}

fun DeviceAttributeEntity?.isSupportSoundAlarm(): Boolean {
    if (this == null) return false
    if (capDefence.isNullOrEmpty()) return false
    // Plain substring test on the lowercased text, so "0x08" inside a longer token also matches.
    return capDefence.lowercase().contains("0x08")
}
