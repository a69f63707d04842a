/*
 * Asks the server to bind a device to the current account by posting to
 * /v2/device/bind/{deviceId}. The require overloads send only a name and a time zone. Each
 * requireEx overload fills in one more default and delegates, until the last one adds the binding
 * method and the online and activation flags. Both paths turn the HTTP reply into a Ret for the
 * callback, and neither reads a response body.
 */
package com.brirolin.feature.binding.query

import android.text.TextUtils
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.TimeZoneKtUtil
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Ret

object DeviceBindingDirectly {
    @JvmStatic
    fun require(deviceId: String, callback: Consumer<Ret>) {
        // Passes an empty name, which the three-argument overload sends unchanged.
        require(deviceId, "", callback)
    }

    @JvmStatic
    fun require(deviceId: String, deviceName: String?, callback: Consumer<Ret>) {
        // A null name is sent as an empty string. The time zone here is always the forceUTC value,
        // while requireEx lets the caller pass one.
        Http.build().path("/v2/device/bind/$deviceId")
            .param("name", deviceName?:"")
            .param("tz", DeviceBindingDirectly.getTimeZone())
            .post { handleRequireResponse(callback, it) }
    }

    internal fun getTimeZone(): String {
        return TimeZoneKtUtil.forceUTC()
    }

    private fun handleRequireResponse(callback: Consumer<Ret>, resp: HttpResponse) {
        if (resp.isSuccess) {
            callback.accept(Ret.success())
        } else {
            // A missing code falls back to 0 here, not to the -1 that DeviceBindingConfiguration
            // and DeviceBindingQuery use.
            callback.accept(Ret.error(resp.code?:0, resp.message?:""))
        }
    }

    enum class BindingMode {
        MODE_SCAN, MODE_4G, MODE_LAN, MODE_DEVICE, MODE_OTHER;
    }

    @JvmStatic
    fun requireEx(deviceId: String, bindingMode: BindingMode, callback: Consumer<Ret>) {
        // Defaults: the device must be online and active, the name is empty, and the time zone is
        // computed from forceUTC.
        requireEx(deviceId, bindingMode, true, true, callback)
    }

    @JvmStatic
    fun requireEx(deviceId: String, bindingMode: BindingMode, mustBeOnline: Boolean, callback: Consumer<Ret>) {
        requireEx(deviceId, bindingMode, mustBeOnline, true, callback)
    }

    @JvmStatic
    fun requireEx(deviceId: String, bindingMode: BindingMode, mustBeOnline: Boolean, mustBeActive: Boolean, callback: Consumer<Ret>) {
        requireEx(deviceId, bindingMode, mustBeOnline, mustBeActive, "", callback)
    }

    @JvmStatic
    fun requireEx(deviceId: String, bindingMode: BindingMode, mustBeOnline: Boolean,
                mustBeActive: Boolean, deviceName: String, callback: Consumer<Ret>) {
        requireEx(deviceId, bindingMode, mustBeOnline, mustBeActive, deviceName, "", callback)
    }

    @JvmStatic
    fun requireEx(deviceId: String, bindingMode: BindingMode, mustBeOnline: Boolean,
                mustBeActive: Boolean, deviceName: String, timeZone: String, callback: Consumer<Ret>) {
        // This when is used as an expression, so it must cover every BindingMode. A new mode won't
        // compile until it gets a method string here.
        val method = when (bindingMode) {
            BindingMode.MODE_SCAN -> "scan"
            BindingMode.MODE_4G -> "4g"
            BindingMode.MODE_LAN -> "lan"
            BindingMode.MODE_DEVICE -> "device"
            BindingMode.MODE_OTHER -> "other"
        }

        // An empty time zone, which is the default from the shorter overloads, falls back to
        // forceUTC().
        val streamTZ = if (TextUtils.isEmpty(timeZone)) {
            DeviceBindingDirectly.getTimeZone()
        }else {
            timeZone
        }
        Http.build().path("/v2/device/bind/$deviceId")
            .param("name", deviceName)
            .param("tz", streamTZ)
            .param("method", method)
            .param("must_be_online", mustBeOnline)
            .param("must_be_actived", mustBeActive)
            .post { handleRequireExResponse(callback, it) }
    }

    private fun handleRequireExResponse(callback: Consumer<Ret>, resp: HttpResponse) {
        if (resp.isSuccess) {
            callback.accept(Ret.success())
        } else {
            callback.accept(Ret.error(resp.code?:0, resp.message?:""))
        }
    }
}
