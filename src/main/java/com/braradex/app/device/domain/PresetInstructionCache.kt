/*
 * Keeps one preset-point response per device id as a JSON string in a disk cache directory, with
 * Gson used for both reading and writing. getSaveData reads entries and saveData writes them.
 * updatePresetPoint reads the stored response, rebuilds its point list and writes a copy back, so
 * it has no effect until a response has been saved for that device.
 */
package com.braradex.app.device.domain

import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.brirolin.core.universal.instructions.PresetInstruction

object PresetInstructionCache {
    private const val DIR_NAME = "psp"

    internal fun getSaveData(deviceId: String): PresetInstruction.PresetPointResp? {
        val json = CacheDiskUtils.getInstance(DIR_NAME).getString(deviceId)
        // A missing or empty entry returns null without attempting a parse.
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            GsonUtils.fromJson(json, PresetInstruction.PresetPointResp::class.java)
        } catch (e: Exception) {
            LogUtils.e("getSaveData :: ${e.message}", e)
            null
        }
    }

    internal fun saveData(
        deviceId: String,
        data: PresetInstruction.PresetPointResp
    ) {
        CacheDiskUtils.getInstance(DIR_NAME).put(deviceId, GsonUtils.toJson(data))
    }

    /**
     * Replaces the cached point with the same index (or removes it when [isDelete]);
     * appends it when no point with that index exists yet.
     */
    internal fun updatePresetPoint(
        deviceId: String,
        data: PresetInstruction.PresetPoint,
        isDelete: Boolean = false,
    ) {
        // With no cached response the update is dropped rather than stored as a new response.
        val source = getSaveData(deviceId) ?: return
        val list = mutableListOf<PresetInstruction.PresetPoint>()
        var isAdd = !isDelete
        source.array?.forEach {
            // Indices are compared after toInt, so two null indices also match. For example,
            // cached indices 1,2,3 with data index 2 give 1,data,3, or 1,3 when deleting.
            if (it.index?.toInt() == data.index?.toInt()) {
                if (!isDelete) {
                    list.add(data)
                }
                isAdd = false
            } else {
                list.add(it)
            }
        }
        // This stays true only when not deleting and no cached point matched, so deleting an
        // unknown index leaves the list unchanged.
        if (isAdd) {
            list.add(data)
        }

        saveData(deviceId, source.copy(array = list))
    }

    fun remove(deviceId: String) {
        CacheDiskUtils.getInstance(DIR_NAME).remove(deviceId)
    }

    fun clearAll() {
        CacheDiskUtils.getInstance(DIR_NAME).clear()
    }
}
