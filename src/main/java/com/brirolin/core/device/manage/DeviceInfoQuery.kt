package com.brirolin.core.device.manage

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Queries the cloud's records of the user's devices (own and shared): basic information page by
 * page or of one device, online status and latest thumbnails of several devices.
 */
object DeviceInfoQuery {

    private val gson = Gson()

    /** One page of the user's devices: limit devices from offset. */
    @JvmStatic
    fun requireBasic(offset: Int, limit: Int, consumer: Consumer<Resp<DeviceInfoPagination>>) {
        Http.build().path("v2/device/basic")
            .param("offset", offset)
            .param("limit", limit)
            .get { consumer.accept(parse(it, DeviceInfoPagination::class.java)) }
    }

    /** Basic information of one device of the user. */
    @JvmStatic
    fun requireBasic(deviceId: String, consumer: Consumer<Resp<DeviceInfoBasic>>) {
        Http.build().path("v2/device/basic/$deviceId")
            .get { consumer.accept(parse(it, DeviceInfoBasic::class.java)) }
    }

    /** Online status of one device; success with null when the cloud has none for it. */
    @JvmStatic
    fun requireOnlineStatus(deviceId: String, consumer: Consumer<Resp<DeviceOnlineStatus?>>) {
        requireOnlineStatus(listOf(deviceId), Consumer { resp ->
            if (resp.success) consumer.accept(Resp.success(resp.data?.get(deviceId)))
            else consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
        })
    }

    /** Online status of several devices, by device id. */
    @JvmStatic
    fun requireOnlineStatus(deviceIds: List<String>, consumer: Consumer<Resp<Map<String, DeviceOnlineStatus?>>>) {
        Http.build().path("v2/device/online-status")
            .param("device_ids", deviceIds)
            .post { consumer.accept(parseMap(it, object : TypeToken<Map<String, DeviceOnlineStatus?>>() {})) }
    }

    /** The latest thumbnail of several devices, by device id (devices without one are left out). */
    @JvmStatic
    fun requireThumbnail(deviceIds: List<String>, consumer: Consumer<Resp<Map<String, DeviceThumbnail>>>) {
        Http.build().path("v2/device/thumbnail")
            .param("device_ids", deviceIds)
            .post { consumer.accept(parseMap(it, object : TypeToken<Map<String, DeviceThumbnail>>() {})) }
    }

    private fun <T> parse(response: HttpResponse, clazz: Class<T>): Resp<T> {
        if (!response.isSuccess) return Resp.error(response.code ?: -1, response.message ?: "")
        val value = response.parse(clazz) ?: return Resp.error(-1, "error while parse")
        return Resp.success(value)
    }

    private fun <T> parseMap(response: HttpResponse, type: TypeToken<T>): Resp<T> {
        if (!response.isSuccess) return Resp.error(response.code ?: -1, response.message ?: "")
        val value: T? = try {
            response.data?.let { gson.fromJson<T>(it, type.type) }
        } catch (e: Exception) {
            null
        }
        return if (value != null) Resp.success(value) else Resp.error(-1, "error while parse")
    }
}
