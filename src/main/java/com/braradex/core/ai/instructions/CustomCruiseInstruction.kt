/*
 * Wraps CruiseInstruction device commands as suspend calls returning LatteResult, each callback
 * resuming the continuation that RequestCommon.tgRequest supplies. ability and all answer from
 * CruiseInstructionCache first and query the device only on a miss. update, delete, auto and
 * select patch the cache only after the device reports success, then resume the caller. all sends
 * a raw instruction and decodes the reply in formatAllCruiseList, which also saves the decoded
 * list to the cache. Every resume is skipped once the continuation is cancelled.
 */
package com.braradex.core.ai.instructions

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.braradex.core.ai.utils.asResult
import com.braradex.core.ai.utils.createInstruction
import com.braradex.core.data.result.LatteResult
import com.braradex.core.data.utils.RequestCommon
import com.brirolin.base.toolkit.CustomInputStream
import com.brirolin.base.toolkit.readable
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.universal.instructions.CruiseInstruction
import com.tg.appcommon.android.Packet
import kotlin.coroutines.resume

/**
 * 巡航指令
 */
class CustomCruiseInstruction(private val facade: DeviceFacade) {

    /**
     * Built once per facade and shared by every call on this instance.
     */
    private val cruiseInstruction = CruiseInstruction(facade)

    /**
     * 获取设备巡航能力
     */
    suspend fun ability(): LatteResult<CruiseInstruction.Ability> = RequestCommon.tgRequest { cont ->
        val ability = CruiseInstructionCache.getAbility(facade.deviceId)
        if (ability != null) {
            // A cancelled caller is not resumed, but the cache hit still ends the request without
            // contacting the device.
            if (!cont.isCancelled) {
                cont.resume(LatteResult.Success(ability))
            }
            LogUtils.e("有历史数据哦，直接返回了")
            return@tgRequest
        }
        cruiseInstruction.ability {
            // Only a successful reply that carries data is cached, so a failed fetch is retried on
            // the next call.
            if (it.success && it.data != null) {
                CruiseInstructionCache.saveAbility(facade.deviceId, it.data!!)
            }
            if (!cont.isCancelled) {
                cont.resume(it.asResult())
            }
        }
    }

    /**
     * 新增或更新巡航计划
     */
    suspend fun update(track: CruiseInstruction.Track, stay: Int): LatteResult<*> =
        RequestCommon.tgRequest { cont ->
            cruiseInstruction.update(track, stay) {
                // The cache is patched before the caller resumes, so a following all() already
                // sees the change when a list was cached.
                if (it.success) {
                    CruiseInstructionCache.update(facade.deviceId, track, stay)
                }
                if (!cont.isCancelled) {
                    cont.resume(it.asResult())
                }
            }
        }

    /**
     * 删除巡航点位
     */
    suspend fun delete(track: CruiseInstruction.Track): LatteResult<*> = RequestCommon.tgRequest { cont ->
        cruiseInstruction.delete(track) {
            if (it.success) {
                CruiseInstructionCache.removeTrack(facade.deviceId, track)
            }
            if (!cont.isCancelled) {
                cont.resume(it.asResult())
            }
        }
    }

    /**
     * 选择自动巡航
     */
    suspend fun auto(): LatteResult<*> = RequestCommon.tgRequest { cont ->
        cruiseInstruction.auto {
            if (it.success) {
                // -1 is stored as the active value to mark automatic cruise.
                CruiseInstructionCache.updateActive(facade.deviceId, -1)
            }
            if (!cont.isCancelled) {
                cont.resume(it.asResult())
            }
        }
    }

    /**
     * 选择指定巡航进行巡航
     */
    suspend fun select(index: Int): LatteResult<*> = RequestCommon.tgRequest { cont ->
        cruiseInstruction.select(index) {
            if (it.success) {
                CruiseInstructionCache.updateActive(facade.deviceId, index)
            }
            if (!cont.isCancelled) {
                cont.resume(it.asResult())
            }
        }
    }

    /**
     * 获取所有的巡航
     */
    suspend fun all(): LatteResult<CruiseInstruction.CruiseTrackResp> = RequestCommon.tgRequest { cont ->
        CruiseInstructionCache.getData(facade.deviceId)?.let {
            // If already cancelled, the request ends here without resuming and without querying
            // the device.
            if (cont.isCancelled) {
                return@tgRequest
            }
            LogUtils.e("有历史数据，直接返回了")
            cont.resume(LatteResult.Success(it))
            return@tgRequest
        }
        // Sends instruction 1142 with a four-byte little-endian zero as its payload.
        facade.createInstruction(1142).data(Packet.intToByteArray_Little(0))
            .send {
                if (!cont.isCancelled) {
                    if (it.success) {
                        val list = formatAllCruiseList(it.data)
                        if (list != null) {
                            cont.resume(LatteResult.Success(list))
                        } else {
                            // A reply that cannot be decoded becomes error 99.
                            cont.resume(LatteResult.Error(99, "data error"))
                        }
                    } else {
                        // Missing code or message falls back to -99 and "data error".
                        cont.resume(LatteResult.Error(it.code ?: -99, it.message ?: "data error"))
                    }
                }
            }
    }

    /**
     * 格式化所有的巡航列表
     * @param data 数据
     * @return 巡航数据
     */
    private fun formatAllCruiseList(data: ByteArray?): CruiseInstruction.CruiseTrackResp? {
        if (data == null) return null
        val minLength = 12
        // The reply header is 12 bytes: little-endian shorts at offset 4 (type), 6 (track count),
        // 8 (stay) and 10 (active); bytes 0 to 3 are not read.
        if (data.size < minLength) return null
        LogUtils.e("response data", data.readable())
        val type = Packet.byteArrayToShort_Little(data, 4)
        // An unknown type makes the whole reply undecodable, so nothing is cached.
        val trackType = convertToTrackType(type) ?: return null
        val trackCount = Packet.byteArrayToShort_Little(data, 6)
        val stay = Packet.byteArrayToShort_Little(data, 8).toInt()
        val active = Packet.byteArrayToShort_Little(data, 10).toInt()

        LogUtils.e("type = $type [$trackType], stay = $stay , active = $active, custom cruise count = $trackCount,data.size: ${data.size}")

        // The list stays null when the count is zero or negative.
        val cruiseList: MutableList<CruiseInstruction.Track>? =
            if (trackCount > 0) mutableListOf() else null

        if (trackCount > 0) {
            val nameLen = if (trackType == CruiseInstruction.TrackType.BY_INDEX_NO_NAME) 0 else 32

            var startIndex = 12 // 结构体长度

            // Parsing is bounded by the data size, not by the track count, which only decides
            // whether to parse at all.
            while (startIndex < data.size) {
                LogUtils.e("startIndex: $startIndex, data.size: ${data.size}")
                // Each track is [32-byte name, absent for BY_INDEX_NO_NAME][index][action][point
                // count][count shorts]: 38 header bytes with a name, 6 without.
                val trackHeaderLen = nameLen + 2 + 2 + 2
                if (startIndex + trackHeaderLen > data.size) {
                    break
                }
                // The point count sits at nameLen + 4 from the track start.
                val pspCount = Packet.byteArrayToShort_Little(data, startIndex + nameLen + 2 + 2)
                // A zero or negative count ends parsing; remaining bytes are ignored.
                if (pspCount.toInt() <= 0) {
                    break
                }
                // Example without names: 3 points give 6 + 3 * 2 = 12 bytes, so a 24-byte reply
                // holds one track from offset 12 to 24.
                val trackDataLen = trackHeaderLen + pspCount * 2
                LogUtils.e("name len: $nameLen, trackHeaderLen: $trackHeaderLen, trackDataLen: $trackDataLen")
                startIndex += trackDataLen

                // A truncated last track is dropped, while tracks already read are kept.
                if (startIndex > data.size) {
                    break // 出现了部分数据拉，所有不需要继续解析了。
                }

                val trackData = ByteArray(trackDataLen)
                // The slice is copied so the reader starts at the track's own offset 0.
                System.arraycopy(data, startIndex - trackDataLen, trackData, 0, trackDataLen)
                LogUtils.e("form ${startIndex - trackDataLen}, copy $trackDataLen")
                Log.e(
                    "CustomCruiseInstruction",
                    "formatAllCruiseList: ${trackData.readable()}"
                )
                val reader = CustomInputStream.InputStream(trackData)
                val name = if (trackType == CruiseInstruction.TrackType.BY_INDEX_NO_NAME) "" else {
                    reader.getString(32)
                }
                val index = reader.getUShort()
                // Action is read only to advance the reader and for the log; it is not stored in
                // the track.
                val action = reader.getUShort()
                val point = reader.getUShort()

                val pspList = mutableListOf<Int>()
                if (point > 0) {
                    for (i in 0 until point) {
                        // Points are read straight from the slice, little-endian, after the
                        // header, not through the reader.
                        pspList.add(Packet.byteArrayToShort_Little(trackData, trackHeaderLen + i * 2).toInt())
                    }
                }
                LogUtils.e("name = $name \n index = $index \n action = $action \n pspCount = $point")
                val track = CruiseInstruction.Track(
                    type = trackType,
                    index = index.toShort(),
                    psp = pspList,
                    name = name
                )
                cruiseList?.add(track)
            }
        }
        LogUtils.e("查询所有巡航 自定义巡航个数: ${cruiseList?.size ?: 0}")
        return CruiseInstruction.CruiseTrackResp(
            trackType,
            stay,
            active,
            cruiseList
        ).let {
            // Saving here means later all() calls are served from the cache until its entry is
            // removed.
            CruiseInstructionCache.saveData(facade.deviceId, it)
            it
        }
    }

    /**
     * Only wire values 1 and 2 are recognised; any other value yields null.
     */
    private fun convertToTrackType(value: Short): CruiseInstruction.TrackType? =
        when (value.toInt()) {
            1 -> CruiseInstruction.TrackType.BY_INDEX
            2 -> CruiseInstruction.TrackType.BY_INDEX_NO_NAME
            else -> null
        }


}
