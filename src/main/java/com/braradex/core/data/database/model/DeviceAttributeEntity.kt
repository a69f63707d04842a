/*
 * Stores each device's reported ability texts as one Room row keyed by device id, and derives
 * support flags from them. Each flag reads one or two nullable text columns and tests them by
 * exact word, by "not no" or by substring, mostly ignoring case. A null or empty column gives
 * false in every flag and extension here. The extension functions at the end take a nullable
 * entity, so a caller without a loaded row also gets false. isSupportHumanBody is the only check
 * that parses JSON, through CapAi.
 */
package com.braradex.core.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.GsonUtils

/**
 * The device's ability set as the camera reports it (BasicInstruction.DeviceProperties), one text
 * column per ability, keyed by device id.
 */
@Entity(tableName = "device_attribute")
data class DeviceAttributeEntity(
    @PrimaryKey val deviceId: String,
    @ColumnInfo(name = "sim") val sim: String? = null,
    @ColumnInfo(name = "alarm_light") val alarmLight: String? = null,
    @ColumnInfo(name = "alert_sound") val alertSound: String? = null,
    @ColumnInfo(name = "audio_fmt") val audioFmt: String? = null,
    @ColumnInfo(name = "auto_tracking") val autoTracking: String? = null,
    @ColumnInfo(name = "battery_cam") val batteryCam: String? = null,
    @ColumnInfo(name = "call_time") val callTime: String? = null,
    @ColumnInfo(name = "cap_ai") val capAI: String? = null,
    @ColumnInfo(name = "cap_defence") val capDefence: String? = null,
    @ColumnInfo(name = "cap_zoom") val capZoom: String? = null,
    @ColumnInfo(name = "day_night") val dayNight: String? = null,
    @ColumnInfo(name = "device_type") val deviceType: String? = null,
    @ColumnInfo(name = "double_light") val doubleLight: String? = null,
    @ColumnInfo(name = "event_det") val eventSet: String? = null,
    @ColumnInfo(name = "ext_flags") val extFlags: String? = null,
    @ColumnInfo(name = "ext_instructions") val extInstructions: String? = null,
    @ColumnInfo(name = "gps") val gps: String? = null,
    @ColumnInfo(name = "g_sensor") val gSensor: String? = null,
    @ColumnInfo(name = "md_capabilities") val mdCapabilities: String? = null,
    @ColumnInfo(name = "microphone") val microphone: String? = null,
    @ColumnInfo(name = "multi_channels") val multiChannels: String? = null,
    @ColumnInfo(name = "pir") val pir: String? = null,
    @ColumnInfo(name = "profile") val profile: String? = null,
    @ColumnInfo(name = "record_conf") val recordConf: String? = null,
    @ColumnInfo(name = "resolutions") val resolutions: String? = null,
    @ColumnInfo(name = "rotate_video") val rotateVideo: String? = null,
    @ColumnInfo(name = "screen") val screen: String? = null,
    @ColumnInfo(name = "speaker") val speaker: String? = null,
    @ColumnInfo(name = "support_ptz") val supportPTZ: String? = null,
    @ColumnInfo(name = "udf") val udf: String? = null,
) {
    /* What the device can do, read from the ability texts as AbiProperties reads them. */
    val isSupportTurnVol: Boolean get() = speaker?.lowercase() == "tunevol"
    // Only the whole word yes counts, in any case, so a value such as "yes,fast" gives false.
    val isSupportAutoTracking: Boolean get() = autoTracking?.lowercase() == "yes"
    // Both parts must hold: alertSound equals yes in any case, and extInstructions contains alarm
    // matched case-sensitively. For example, "YES" with "light,alarm" gives true, but "yes" with
    // "Alarm" gives false.
    val isSupportAlarm: Boolean
        get() = alertSound?.lowercase() == "yes" && extInstructions?.contains("alarm") == true
    val isSupportDoubleLight: Boolean get() = doubleLight?.lowercase() == "yes"
    val isSupportDayNight: Boolean get() = dayNight?.lowercase() == "yes"
    // The literal "No" is rejected before parsing, while other text is parsed as CapAi. A parse
    // failure is caught by runCatching and gives false. The result is true only if some hwAi entry
    // has type bd or body, so types [bd] give true and an empty hwAi gives false.
    val isSupportHumanBody: Boolean
        get() = !capAI.isNullOrEmpty() && capAI != "No" &&
            runCatching { GsonUtils.fromJson(capAI, CapAi::class.java) }.getOrNull()?.hwAi?.any { it.type == "bd" || it.type == "body" } == true
    // Any non-empty value other than no, in any case, counts, so "aec" and "tunevol" both allow
    // muting.
    val isSupportMicMute: Boolean get() = !microphone.isNullOrEmpty() && microphone.lowercase() != "no"
    // Lowercasing and then comparing to no gives the same result as isSupportPTZ's ignore-case
    // test.
    val isSupportPTZRest: Boolean get() = !supportPTZ.isNullOrEmpty() && supportPTZ.lowercase() != "no"
    /** The PTZ features, as the live view reads them: SupportPTZ lists them ("yes", "PresetPos", ...). */
    val isSupportPTZ: Boolean get() = !supportPTZ.isNullOrEmpty() && !supportPTZ.equals("no", true)
    // This is a substring match ignoring case, so "yes,PresetPos" gives true.
    val isSupportPTZPresetPos: Boolean get() = supportPTZ?.contains("preset", true) == true
    // Any non-empty value except no, in any case, counts; the zoom text itself is not read
    // further.
    val isSupportZoom: Boolean get() = !capZoom.isNullOrEmpty() && !capZoom.equals("no", true)
    /** Two-way talk with echo cancellation. */
    val isSupportMicAEC: Boolean get() = microphone?.contains("aec", true) == true
}

/**
 * Unlike the other PTZ checks, this match is case-sensitive, so "yes,cruise" gives false. A null
 * receiver or null column falls through the elvis to false.
 */
fun DeviceAttributeEntity?.isSupportCruise(): Boolean {
    return this?.supportPTZ?.contains("Cruise") ?: false
}

fun DeviceAttributeEntity?.isSupportWatchPos(): Boolean {
    if (this == null) return false
    if (supportPTZ.isNullOrEmpty()) return false
    val ptz = supportPTZ.lowercase()
    // True when the lowercased text contains absolute or watchpos, so "yes,Absolute" and
    // "WatchPos" both give true.
    return ptz.contains("absolute,watchpos") || ptz.contains("absolute") || ptz.contains("watchpos")
}

/**
 * This reads the microphone column, while isSupportTurnVol tests the speaker column. Microphone
 * sensitivity counts as adjustable when the text contains tunevol in any case, for example
 * "aec,TuneVol".
 */
fun DeviceAttributeEntity?.isSupportMicSens(): Boolean {
    if (this == null) return false
    if (microphone.isNullOrEmpty()) return false
    return microphone.lowercase().contains("tunevol")
}

fun DeviceAttributeEntity?.isSupportSoundAlarm(): Boolean {
    if (this == null) return false
    if (capDefence.isNullOrEmpty()) return false
    // capDefence is matched as plain text, so "0x08" must appear literally: "0x01,0x08" gives
    // true, while "8" or "0x8" gives false.
    return capDefence.lowercase().contains("0x08")
}
