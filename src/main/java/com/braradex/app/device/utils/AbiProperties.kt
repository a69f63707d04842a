/*
 * Reads a device's capability map, whose keys are the AbiProperties aliases, and turns it into
 * yes/no answers, raw strings or a DeviceAttributeEntity for storage. Each check accepts a
 * nullable DeviceProperties receiver. A null receiver, null map or missing key ends in false or an
 * empty string. The checks differ in what counts as supported: some need a case-insensitive "yes",
 * one accepts anything but "No", one parses JSON and one needs only the key. Further helpers map
 * live resolution labels to string resources, read SD card state and parse a stored screen setting
 * into a ScreenConfigure.
 */
package com.braradex.app.device.utils

import com.blankj.utilcode.util.GsonUtils
import com.braradex.app.device.R
import com.braradex.core.data.database.model.DeviceAttributeEntity
import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import com.brirolin.ai.iot.core.media.capture.video.CodecType
import com.brirolin.core.media.source.impl.live.LiveResolutions
import com.brirolin.core.universal.instructions.BasicInstruction
import com.brirolin.core.universal.instructions.StorageInstruction

/**
 * Each alias is the exact key looked up in the abilities map; the CUSTOM_ entries are never read
 * by convertEntity.
 */
enum class AbiProperties(val alias: String) {
    CUSTOM_STORAGE_CLOUD("storage_cloud"),

    CUSTOM_SHARE("share"),

    CUSTOM_HUMAN_BODY("human_body"),
    CUSTOM_SD_RECORD("sd_record"),


    NETWORK_4G("4G"),
    ALARM_LIGHT("AlarmLight"),
    ALERT_SOUND("AlertSound"),
    AUDIO_FMT("AudioFmt"),
    AUTO_TRACKING("AutoTracking"),
    BATTERY_CAM("BatteryCam"),
    CALL_TIME("CallTime"),
    //{"hw_ai": [{"type": "cat"},{"type": "bd"}],"sw_ai": ["cat","bd"]}
    CAP_AI("Cap-AI"),
    CAP_DEFENCE("Cap-Defence"),
    CAP_ZOOM("Cap-Zoom"),
    DAY_NIGHT("DayNight"),
    DEVICE_TYPE("DeviceType"),
    DOUBLE_LIGHT("DoubleLight"),
    EVENT_SET("EventSet"),
    EXT_FLAGS("ExtFlags"),
    EXT_INSTRUCTIONS("ExtInstructions"),
    GPS("Gps"),
    G_SENSOR("G-Sensor"),
    MD_CAPABILITIES("MD-Capabilities"),

    MICROPHONE("Microphone"),
    MULTI_CHANNELS("MultiChannels"),
    PIR("PIR"),
    PROFILE("Profile"),
    RECORD_CONF("RecordConf"),
    RESOLUTIONS("Resolutions"),
    ROTATE_VIDEO("RotateVideo"),
    SCREEN("Screen"),
    SPEAKER("Speaker"),
    SUPPORT_PTZ("SupportPTZ"),
    UDF("UDF")
}

fun BasicInstruction.DeviceProperties?.isAbilitiesSupport(property: AbiProperties): Boolean {
    if (this == null) {
        return false
    }
    // Elvis binds tighter than !=, so a missing key becomes "No" and yields false; any other
    // value, even an empty string or lowercase "no", counts as supported because the match is
    // exact.
    return abilities?.get(property.alias) ?: "No" != "No"
}

/**
 * Returns the raw ability string, or an empty string when the receiver, map or key is missing.
 */
fun BasicInstruction.DeviceProperties?.getAbilitiesValue(property: AbiProperties): String {
    if (this == null) return ""
    return abilities?.get(property.alias) ?: ""
}

fun BasicInstruction.DeviceProperties?.isSupportMotionTrack(): Boolean {
    return this.getAbilitiesValue(AbiProperties.AUTO_TRACKING).lowercase() == "yes"
}

fun BasicInstruction.DeviceProperties?.isSupportHumanBody(): Boolean {
    val capAi = this?.abilities?.get(AbiProperties.CAP_AI.alias) ?: ""
    if (capAi == "No") return false
    if (capAi.isEmpty()) return false
    // A parse failure or null result counts as unsupported, and sw_ai is never consulted, so for
    // {"hw_ai":[{"type":"cat"},{"type":"bd"}]} the loop returns true on the second entry.
    val ai = runCatching { GsonUtils.fromJson(capAi, CapAi::class.java) }.getOrNull() ?: return false
    ai.hwAi?.forEach {
        if (it.type == "bd" || it.type == "body") {
            return true
        }
    }
    return false
}

fun BasicInstruction.DeviceProperties?.isSupport4G(): Boolean {
    // Only the key's presence matters, so a 4G entry valued "No" still returns true.
    return this?.abilities?.containsKey(AbiProperties.NETWORK_4G.alias) ?: false
}

fun BasicInstruction.DeviceProperties?.isSupportAlarm(): Boolean {
    val alarmSound = this.getAbilitiesValue(AbiProperties.ALERT_SOUND)
    // Needs a case-insensitive "yes" for AlertSound and the substring "alarm" in ExtInstructions;
    // the substring test is case-sensitive, so "Alarm" alone fails.
    if (alarmSound.lowercase() == "yes") {
        //存在这个值，且包含 alarm 即可
        val extInstructions = this.getAbilitiesValue(AbiProperties.EXT_INSTRUCTIONS)
        return extInstructions.isNotEmpty() && extInstructions.contains("alarm")
    }
    return false
}


fun BasicInstruction.DeviceProperties?.isSupportZoom(): Boolean {
    val capZoom = this?.abilities?.get(AbiProperties.CAP_ZOOM.alias) ?: return false
    if (capZoom.isEmpty()) return false
    // Any non-empty value other than "no" in any case enables zoom, e.g. "Yes" or "unknown".
    return capZoom.lowercase() != "no"
}

fun BasicInstruction.DeviceProperties?.isSupportPrecisionZoom(): Boolean {
    val capZoom = this?.abilities?.get(AbiProperties.CAP_ZOOM.alias) ?: return false
    // Independent of isSupportZoom: true only when the raw value contains "unknown", matched
    // case-sensitively.
    return capZoom.contains("unknown");
}

fun BasicInstruction.DeviceProperties?.isSupportTurnVol(): Boolean {
    val vol = this?.abilities?.get(AbiProperties.SPEAKER.alias)
    if (vol.isNullOrEmpty()) return false
    // Only "tunevol" in any case, such as "TuneVol", enables this; any other speaker value gives
    // false.
    return vol.lowercase() == "tunevol"
}

fun BasicInstruction.DeviceProperties?.isSupportDayNight(): Boolean {
    val capAi = this?.abilities?.get(AbiProperties.DAY_NIGHT.alias) ?: return false
    if (capAi.isEmpty()) return false
    // Only a case-insensitive "yes" counts; the double light check below applies the same rule to
    // its own key.
    return capAi.lowercase() == "yes"
}

fun BasicInstruction.DeviceProperties?.isSupportDoubleLight(): Boolean {
    val capAi = this?.abilities?.get(AbiProperties.DOUBLE_LIGHT.alias) ?: return false
    if (capAi.isEmpty()) return false
    return capAi.lowercase() == "yes"
}

fun LiveResolutions.asLabelResId(): Int {
    // Labels match exactly; any other label, including a lowercase one, falls back to the
    // high-definition string.
    return when (label) {
        "HD" -> R.string.full_high_definition
        "UHD", "FHD" -> R.string.ultra_high_definition
        "WQHD" -> R.string.full_high_definition_uhd
        else -> R.string.high_definition
    }
}

fun LiveResolutions.isUHD(): Boolean {
    // WQHD and any unlisted label give false here, even though asLabelResId maps WQHD to its own
    // string.
    return arrayOf("HD", "UHD", "FHD").contains(label)
}

fun BasicInstruction.DeviceProperties.convertEntity(deviceId: String): DeviceAttributeEntity {
    val abilities = this.abilities ?: mutableMapOf()
    // Arguments are positional, so their order must match the DeviceAttributeEntity constructor; a
    // null map or missing key stores null in that field.
    return DeviceAttributeEntity(
        deviceId,
        abilities[AbiProperties.NETWORK_4G.alias],
        abilities[AbiProperties.ALARM_LIGHT.alias],
        abilities[AbiProperties.ALERT_SOUND.alias],
        abilities[AbiProperties.AUDIO_FMT.alias],
        abilities[AbiProperties.AUTO_TRACKING.alias],
        abilities[AbiProperties.BATTERY_CAM.alias],
        abilities[AbiProperties.CALL_TIME.alias],
        abilities[AbiProperties.CAP_AI.alias],
        abilities[AbiProperties.CAP_DEFENCE.alias],
        abilities[AbiProperties.CAP_ZOOM.alias],
        abilities[AbiProperties.DAY_NIGHT.alias],
        abilities[AbiProperties.DEVICE_TYPE.alias],
        abilities[AbiProperties.DOUBLE_LIGHT.alias],
        abilities[AbiProperties.EVENT_SET.alias],
        abilities[AbiProperties.EXT_FLAGS.alias],
        abilities[AbiProperties.EXT_INSTRUCTIONS.alias],
        abilities[AbiProperties.GPS.alias],
        abilities[AbiProperties.G_SENSOR.alias],
        abilities[AbiProperties.MD_CAPABILITIES.alias],
        abilities[AbiProperties.MICROPHONE.alias],
        abilities[AbiProperties.MULTI_CHANNELS.alias],
        abilities[AbiProperties.PIR.alias],
        abilities[AbiProperties.PROFILE.alias],
        abilities[AbiProperties.RECORD_CONF.alias],
        abilities[AbiProperties.RESOLUTIONS.alias],
        abilities[AbiProperties.ROTATE_VIDEO.alias],
        abilities[AbiProperties.SCREEN.alias],
        abilities[AbiProperties.SPEAKER.alias],
        abilities[AbiProperties.SUPPORT_PTZ.alias],
        abilities[AbiProperties.UDF.alias]
    )
}


fun DeviceAttributeValueEntity.hasSDCard(): Boolean {
    // A missing or non-String sd_state gives false; any other non-empty value except the NOT_EXIST
    // name means a card is present.
    val sdState = this.data["sd_state"] as? String
    if (sdState.isNullOrEmpty()) return false
    return sdState != StorageInstruction.State.NOT_EXIST.name
}


/**
 * 转换对象屏幕显示的配置 格式
 */
fun DeviceAttributeEntity?.convertScreenConfigure(): ScreenConfigure? {
    if (this == null) {
        return null
    }
    // Parses "codec:WxH", e.g. "h264:3840x2160" gives AVC at 3840x2160; a null screen becomes "",
    // which splits into one empty codec, so it yields MJPEG at 320x240.
    val configure = this.screen ?: ""

    // h264:3840x2160、
    var list = configure.split(":")


    // h264
    val streamCodec = if (list.isNotEmpty()) list[0] else "h264"

    // 3840x2160
    val streamSize = if (list.size > 1) list[1] else "320x240"

    // [3840, 2160]
    list = streamSize.split("x")

    // 3840
    val streamWidth = list.getOrNull(0)?.toIntOrNull() ?: 320

    // 2160
    val streamHeight = list.getOrNull(1)?.toIntOrNull() ?: 240
    // Only exact lowercase "h264" selects AVC; "H264" or "mjpeg" both select MJPEG.
    val codec = if (streamCodec == "h264") CodecType.AVC else CodecType.MJPEG

    // Each dimension falls back separately, so "h264:640xabc" returns 640 wide and 240 high.
    return ScreenConfigure(streamWidth, streamHeight, codec)
}
