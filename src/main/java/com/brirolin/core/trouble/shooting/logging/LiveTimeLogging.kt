/*
 * Sends live-time exception reports to the log host. Before posting, each parameter map gets fixed
 * source, module and path entries plus a millisecond timestamp. uploadLogE and uploadLogN turn a
 * title and detail into a map with level FATAL or NORMAL and pass it to uploadLog. uploadLog skips
 * everything when the host is empty.
 */
package com.brirolin.core.trouble.shooting.logging

import android.text.TextUtils
import com.brirolin.core.backend.service.api.CoreApiUrl
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.tg.app.util.BizLogWrapper
import com.tg.appcommon.android.TGLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

internal object LiveTimeLogging : BizLogWrapper.BizLogger {

    private const val TAG = "LiveTimeLogging_"

    /**
     * SimpleDateFormat is not thread-safe and this one instance is shared by every upload, so
     * format() is only called under synchronized(dateFormat).
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")

    /**
     * Only failures are logged; a successful response is dropped without any callback.
     */
    private fun onLiveTimeUploadResponse(response: HttpResponse) {
        if (!response.isSuccess) {
            TGLog.i(
                TAG,
                "[uploadLog][onResponse][Error] ${response.code} ${response.message}"
            )
        }
    }

    override fun uploadLog(param: HashMap<String?, String?>?) {
        if (TextUtils.isEmpty(CoreApiUrl.TG_UPLOAD_LOG)) {
            TGLog.i(TAG, "[uploadLog] empty host")
            return
        }
        // The caller's map is changed in place, so these keys overwrite any entries of the same
        // name it already held.
        param?.let {
            it["source"] = "android"
            it["function_module"] = "APP端"
            it["path"] = "Camera/command"
            // The SimpleDateFormat was built without a locale or time zone, so the device defaults
            // shape this string.
            val dateString = synchronized(dateFormat) { dateFormat.format(Date()) }
            it["base_logging_time"] = dateString
            Http.build()
                .host(CoreApiUrl.TG_UPLOAD_LOG)
                .path("/open/exception_report")
                .params(it)
                .post { response -> onLiveTimeUploadResponse(response) }
        }
    }

    override fun uploadLogE(name: String?, detail: String?) {
        // Both must be non-empty; a null or empty name or detail makes the call a silent no-op.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(detail)) {
            val param = HashMap<String?, String?>()
            param["title"] = name
            param["detail"] = detail
            param["level"] = "FATAL"
            uploadLog(param)
        }
    }

    override fun uploadLogN(name: String?, detail: String?) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(detail)) {
            val param = HashMap<String?, String?>()
            param["title"] = name
            param["detail"] = detail
            param["level"] = "NORMAL"
            uploadLog(param)
        }
    }
}
