/*
 * Sends the property query, reboot and the on/off switch through the facade's instruction channel
 * and reports each outcome to a consumer. A disconnected device gets an error at once. Reboot and
 * the switch share sendRet, which passes on only success or the failure code. The property reply's
 * bytes are parsed as JSON, and its feature and setting maps are then flattened to text values.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.alibaba.fastjson.JSON
import com.appbase.custom.base.DeviceFeatureSettings
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

/**
 * The device's properties (GET_FEATURE, 32804: the reply 32805 is JSON {"feature": {...},
 * "setting": {...}}), reboot (1156) and the device switch - camera on or off (1158, int 1/0).
 */
class BasicInstruction(private val deviceFacade: DeviceFacade) {

    /**
     * What the device reports it can do: each feature name (e.g. "SupportPTZ", "Cap-Zoom") with its
     * value as text (JSON text for structured values), and its current settings likewise.
     */
    data class DeviceProperties(
        var abilities: MutableMap<String, String>? = null,
        var settings: MutableMap<String, String>? = null
    )

    fun queryProperties(consumer: Consumer<Resp<DeviceProperties>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(32804)
                .data(Packet.intToByteArray_Little(0))
                .send { resp -> onPropertiesResponse(consumer, resp) }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    fun reboot(consumer: Consumer<Ret>) = sendRet(1156, Packet.intToByteArray_Little(0), consumer)

    fun setDeviceSwitch(on: Boolean, consumer: Consumer<Ret>) =
        sendRet(1158, Packet.intToByteArray_Little(if (on) 1 else 0), consumer)

    /**
     * The id is logged before the connection check, so a send skipped while disconnected still
     * shows in the log.
     */
    private fun sendRet(id: Int, data: ByteArray, consumer: Consumer<Ret>) {
        TGLog.i(TAG, "[send] $id")
        if (deviceFacade.connected()) {
            deviceFacade.instruct.create(id).data(data).send { resp ->
                if (resp.success) consumer.accept(Ret.success())
                else consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    companion object {
        private const val TAG = "BasicInstruction_"

        /**
         * Each value is turned into text, and key order is kept in a LinkedHashMap. Null becomes
         * empty text and strings stay as they are. Numbers and booleans use toString, so 3 gives
         * "3" and true gives "true". Nested objects or lists are written back as JSON text. A null
         * map stays null.
         */
        private fun asText(map: Map<String, Any?>?): MutableMap<String, String>? =
            map?.entries?.associateTo(LinkedHashMap()) { (k, v) ->
                k to when (v) {
                    null -> ""
                    is String -> v
                    is Number, is Boolean -> v.toString()
                    else -> JSON.toJSONString(v)
                }
            }

        private fun onPropertiesResponse(consumer: Consumer<Resp<DeviceProperties>>, resp: Resp<*>) {
            if (!resp.success) {
                // A missing code or message becomes -1 and empty text.
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
                return
            }
            val data = resp.data as ByteArray?
            val parsed: DeviceFeatureSettings.DeviceFeatureSettingsResp? = try {
                // A null payload or any parse exception leaves the result null, so malformed JSON
                // reaches the consumer as an error reply instead of escaping the send callback.
                data?.let { JSON.parseObject<DeviceFeatureSettings.DeviceFeatureSettingsResp>(it, DeviceFeatureSettings.DeviceFeatureSettingsResp::class.java) }
            } catch (e: Exception) {
                null
            }
            if (parsed == null) {
                consumer.accept(Resp.error(-1, "device response not parsed"))
            } else {
                // If the reply has no feature or setting object, that map stays null in
                // DeviceProperties.
                consumer.accept(Resp.success(DeviceProperties(asText(parsed.feature), asText(parsed.setting))))
            }
        }
    }
}
