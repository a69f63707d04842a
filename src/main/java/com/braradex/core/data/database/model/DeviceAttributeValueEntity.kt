/*
 * Room entity that keeps one map of current device values per device id, with the companion
 * constants as the map's keys. The map defaults to empty. Values are typed Any, so each reader
 * must cast an entry to the type its writer stored.
 */
package com.braradex.core.data.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "device_attribute_value")
data class DeviceAttributeValueEntity(
    @PrimaryKey val deviceId: String,
    val data: Map<String, Any> = mutableMapOf()
) {
    /**
     * These are keys into data. A value is found only if the writer and the reader use the same
     * constant, so renaming one string loses access to entries already stored under the old key.
     */
    companion object {
        /**
         * The SD card state, total and free space are stored under three separate keys rather than
         * as one value.
         */
        const val SD_STATE = "sd_state"
        const val SD_TOTAL = "sd_total"
        const val SD_FREE = "sd_free"

        const val BATTERY_LEVEL = "battery_level"
        const val BATTERY_LOW = "battery_low"
        const val BATTERY_MODE = "battery_mode"
        const val LIGHTS_MODE = "lights_mode"
        const val DEVICE_TIME = "device_time"
        const val SPEAKER_VOLUME = "speaker_volume"
        const val IS_OPEN_SERVICE = "is_open_service"
        const val IS_OPEN_STORAGE = "is_open_storage"
        const val MIC_SENS = "mic_sens"
        const val ZOOM_VALUE = "zoom_value"
        const val RECORDING_MODE = "recording_mode"  // 录像模式
        const val RECORDING_QUALITY = "recording_quality" // 录像画质
        const val BODY_DET_FLAG = "body_det_flag"    // 人体检测灵敏度
        const val AUTO_TRACKING = "auto_tracking"    // 自动跟踪灵敏度
        const val MIC_STATE = "mic_state"
        const val NIGHT_VISION_MODE = "night_vision_mode"  // 夜视模式
        const val IS_ALARM_SOUND = "is_alarm_sound"      // 警音模式
        const val SOUND_ALARM_VALUE = "sound_alarm_value"
        const val WATCH_POINT = "watch_point"
        const val WATCH_POINT_IDLE_TIME = "watch_point_idle_time"
        const val DEVICE_TIME_ZONE = "device_time_zone"
        const val ABILITY_TYPE = "ability_type"    //获取支持的所有能力集合
        const val ABILITY_MAX = "ability_max"      //查询单个能力最大值

        const val PICTURE_ROTATE_MODE = "picture_rotate_mode"  //   图像上下颠倒
    }

}
