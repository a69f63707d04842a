/*
 * Fetches the list of recordings the device holds for one date and hands them to a caller as Index
 * ranges in epoch milliseconds. query clears records, stores the consumer and date, and asks the
 * camera for the list. The reply comes back through the instruction observer registered in init.
 * There onReceiveInstruction feeds each matching instruction to RecordListParser until it reports
 * the list complete, then converts and delivers it. A new query replaces consumer, date and
 * records, so only one query is tracked at a time.
 */
package com.brirolin.core.media.source.impl.local

import android.text.TextUtils
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.DateUtil
import com.brirolin.base.toolkit.address
import com.brirolin.base.toolkit.asTime
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.Instruction
import com.tg.appcommon.android.TGLog

class DeviceStoragePlayback(private val deviceFacade: DeviceFacade) {

    private var instanceIdentity: String = ""

    /**
     * Stays set after a result is delivered; only a new query replaces it.
     */
    private var consumer: Consumer<Resp<List<Index>>>? = null

    /**
     * Handed to RecordListParser on each reply and read afterwards; entry start and end are
     * seconds after midnight of date.
     */
    private val records = arrayListOf<RecordListParser.RecordEntry>()
    /**
     * Empty until the first query, and onReceiveInstruction ignores every instruction while it is
     * empty.
     */
    private var date: String

    fun query(date: String, consumer: Consumer<Resp<List<Index>>>) {
        TGLog.i(TAG, "[${instanceIdentity}][${deviceFacade.deviceId}][query] $date")
        // When disconnected, the consumer gets code -1 at once, and the stored consumer, date and
        // records keep their earlier values.
        if (deviceFacade.connected()) {
            records.clear()
            this.consumer = consumer
            this.date = date

            deviceFacade.cameraDoNotUseMe?.playback_GetRecordList(date)
            TGLog.i(TAG, "[${instanceIdentity}][${deviceFacade.deviceId}][query] $date ---- sent")
        } else {
            TGLog.i(TAG, "[${instanceIdentity}][${deviceFacade.deviceId}][query] not connected")
            consumer.accept(Resp.error(-1, "device no connected!"))
        }
    }

    /**
     * start and end are epoch milliseconds once built by onReceiveInstruction; event is copied
     * unchanged from the parsed record and can be compared with the constants below.
     */
    data class Index(val start: Long, val end: Long, val event: Int) {

        companion object {
            const val EVENT_NONE = 0x00

            const val EVENT_MOTION_DETECTED = 0x01
            const val EVENT_HUMAN_BODY = 0x02
            const val EVENT_SOUND = 0x03
            const val EVENT_PIR = 0x04
            const val EVENT_SMOKE = 0x05

            const val EVENT_TEMPERATURE_L = 0x06
            const val EVENT_TEMPERATURE_H = 0x07
            const val EVENT_HUMIDITY_L = 0x08
            const val EVENT_HUMIDITY_H = 0x09

            const val EVENT_GENERIC_SENSOR = 0x0A

            const val EVENT_DR_BEGIN = 0x0B
            const val EVENT_DR_END = 0x0F

            const val EVENT_SET_OFF = 0x0C
            const val EVENT_PARK = 0x0D

            const val EVENT_SPEED_UP = 0x0E
            const val EVENT_SPEED_DOWN = 0x0F

            const val EVENT_DOORBELL = 0x10
            const val EVENT_PASSBY = 0x11
            const val EVENT_STAY = 0x12

            const val EVENT_LOCK = 0x13
            const val EVENT_CRY = 0x14

            const val EVENT_ENTER = 0x15
            const val EVENT_SIT_POSE = 0x16
            const val EVENT_LEAVE = 0x17

            const val EVENT_TUMBLE = 0x18

            const val EVENT_USER_DEFINED = 0xFF
        }

    }

    init {
        instanceIdentity = this.address()
        TGLog.i(TAG, "[${instanceIdentity}][${deviceFacade.deviceId}][init]")
        // Registered once for the instance's lifetime; every received instruction goes through
        // onReceiveInstruction, which drops those with another id or with no pending query.
        deviceFacade.instruct.observeOnReceive {
            onReceiveInstruction(this, it)
        }
        date = ""
    }

    companion object {

        const val TAG = "DeviceStoragePlayback_"

        const val ERROR_NO_RECORD = -100

        private fun onReceiveInstruction(source: DeviceStoragePlayback, instruction: Instruction) {
            if (instruction.id == 32769 && !TextUtils.isEmpty(source.date) && source.consumer != null) {
                // A null payload answers the consumer with code -1 at once and leaves records as
                // they were.
                if (instruction.data == null) {
                    source.consumer?.accept(Resp.error(-1, "device response data null"))
                    return
                } else {
                    TGLog.i(TAG, "[${source.instanceIdentity}][${source.deviceFacade.deviceId}][onReceiveInstruction] " + instruction.data?.size + " bytes")
                }
                val parsed = RecordListParser.parse(source.date, instruction.data, source.records)
                // false means the list has not ended: nothing is delivered, and records keeps its
                // entries for the next instruction.
                if (parsed) {
                    if (source.records.size > 0) {
                        // Example: an entry from 3600 to 3660 seconds becomes start = midnight +
                        // 3,600,000 ms and end = midnight + 3,660,000 ms, where midnight is date
                        // at 00:00:00 parsed with the yyyy-MM-dd HH:mm:ss pattern.
                        var timeMillis = DateUtil.string2Millis(String.format("%s 00:00:00", source.date), "yyyy-MM-dd HH:mm:ss")
                        // 秒转毫秒, 并且保留分类
                        val tempRecords = arrayListOf<Index>()
                        for (it in source.records) {
                            tempRecords.add(Index(it.start * 1000 + timeMillis, it.end * 1000 + timeMillis, it.event))
                        }
                        TGLog.i(TAG, "[${source.instanceIdentity}][${source.deviceFacade.deviceId}][onReceiveInstruction] response with ${tempRecords.size} ")
                        // map is used only to log each start time; its result is discarded.
                        tempRecords.map {
                            TGLog.i(TAG, "[onReceiveInstruction]    |___  " + it.start.asTime() + " ")
                        }
                        source.consumer?.accept(Resp.success(tempRecords))
                    } else {
                        // A complete but empty list is reported as ERROR_NO_RECORD rather than as
                        // an empty success.
                        source.consumer?.accept(Resp.error(ERROR_NO_RECORD, "no record: " + source.date))
                    }
                } else {
                    TGLog.i(TAG, "[${source.instanceIdentity}][${source.deviceFacade.deviceId}][onReceiveInstruction] not ends ")
                }
            }
        }
    }
}
