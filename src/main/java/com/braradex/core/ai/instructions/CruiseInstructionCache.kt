/*
 * Stores each device's cruise ability and its cruise track list as JSON strings in two separate
 * disk caches, both keyed by device id. Reads return null when nothing is stored, the string is
 * empty, or Gson cannot parse it; callers then query the device instead. The edit helpers read the
 * cached list, rebuild it, and write the whole object back, and they do nothing when no list is
 * cached yet. remove and clearAll act on both caches together.
 */
package com.braradex.core.ai.instructions

import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.brirolin.core.universal.instructions.CruiseInstruction

/**
 * 用来缓存 Cruise 模块的数据, Cruise 是个查询相关的场景，因其数据本身不会动态变化，因此可以在本地缓存
 */
object CruiseInstructionCache {
    private const val ABILITY_DIR_NAME = "Cruise_Ability"
    private const val DIR_NAME = "Cruise"

    /**
     * 巡航能力, key -> deviceId, value -> ability data
     */
    internal fun getAbility(deviceId: String): CruiseInstruction.Ability? {
        val cache = CacheDiskUtils.getInstance(ABILITY_DIR_NAME)
        val value = cache.getString(deviceId, null)
        // An empty string counts as a miss, the same as no entry.
        if (value.isNullOrEmpty()) {
            return null
        }
        return try {
            GsonUtils.fromJson(value, CruiseInstruction.Ability::class.java)
        } catch (e: Exception) {
            // A parse failure is logged and reported as a miss, so the caller falls back to asking
            // the device.
            LogUtils.e(e)
            null
        }
    }

    internal fun saveAbility(deviceId: String, abi: CruiseInstruction.Ability) {
        val cache = CacheDiskUtils.getInstance(ABILITY_DIR_NAME)
        cache.put(deviceId, GsonUtils.toJson(abi))
    }

    /**
     * 全部巡航数据, key -> deviceId, value -> array Data
     */
    internal fun getData(deviceId: String): CruiseInstruction.CruiseTrackResp? {
        val cache = CacheDiskUtils.getInstance(DIR_NAME)
        val value = cache.getString(deviceId, null)
        if (value.isNullOrEmpty()) {
            return null
        }
        return try {
            GsonUtils.fromJson(value, CruiseInstruction.CruiseTrackResp::class.java)
        } catch (e: Exception) {
            LogUtils.e("getData error :: ${e.message}", e)
            null
        }
    }

    internal fun saveData(deviceId: String, data: CruiseInstruction.CruiseTrackResp) {
        val cache = CacheDiskUtils.getInstance(DIR_NAME)
        cache.put(deviceId, GsonUtils.toJson(data))
    }

    internal fun removeTrack(deviceId: String, track: CruiseInstruction.Track) {
        val data = getData(deviceId) ?: return
        // Drops every track whose index equals the given one, for example cached indices [1,2,3]
        // with track.index 2 give [1,3]; a null array is written back as an empty list.
        val newList =
            data.array?.filter { it.index != track.index } ?: emptyList()
        saveData(deviceId, data.copy(array = newList))
    }

    /** The cruise the device now runs (-1: auto), kept in the cached list. */
    internal fun updateActive(deviceId: String, active: Int) {
        // With no cached list, the new active value is not recorded anywhere until the list is
        // fetched again.
        val data = getData(deviceId) ?: return
        saveData(deviceId, data.copy(active = active))
    }

    internal fun update(deviceId: String, track: CruiseInstruction.Track, stay: Int) {
        val data = getData(deviceId) ?: return
        // The rebuilt list keeps only tracks with a positive index and swaps in the given track
        // where the index matches: cached [0,1,2] updated with index 2 gives [1,new 2].
        val newList = mutableListOf<CruiseInstruction.Track>()
        data.array?.forEach {
            if (it.index > 0) {
                if (it.index == track.index) {
                    newList.add(track)
                } else {
                    newList.add(it)
                }
            }
        }
        // True when no cached entry has the track's index, including a null array; the track is
        // then appended, so cached [1,2] updated with index 5 gives [1,2,5].
        val replace = data.array?.firstOrNull { it.index == track.index } == null
        if (replace) {
            newList.add(track)
        }
        saveData(deviceId, data.copy(stay = stay, array = newList))
    }

    /**
     * 移除 deviceId 相关的缓存
     */
    fun remove(deviceId: String) {
        CacheDiskUtils.getInstance(DIR_NAME).remove(deviceId)
        CacheDiskUtils.getInstance(ABILITY_DIR_NAME).remove(deviceId)
    }

    /**
     * 清空所有缓存
     */
    fun clearAll() {
        CacheDiskUtils.getInstance(DIR_NAME).clear()
        CacheDiskUtils.getInstance(ABILITY_DIR_NAME).clear()
    }

}
