/*
 * Posts user action events to the log host as request parameters and reports each response through
 * an optional shared callback. uploadLog sends nothing when the host is empty or the map is null.
 * Otherwise the response handler logs the outcome and calls onSuccess or onFailure. The E and N
 * variants do nothing.
 */
package com.brirolin.core.trouble.shooting.logging

import android.text.TextUtils
import com.brirolin.core.backend.service.api.CoreApiUrl
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.tg.app.util.BizLogWrapper
import com.tg.appcommon.android.TGLog
import java.util.HashMap

internal object EventsLogging : BizLogWrapper.BizLogger {

    private const val TAG = "EventsLogging_"

    internal interface UploadCallback {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Shared by every upload. It is read when each response arrives, so a callback set after a
     * request was sent still gets that result. When it is null, results are only logged.
     */
    var uploadCallback: UploadCallback? = null

    private fun onEventsUploadResponse(response: HttpResponse) {
        if (!response.isSuccess) {
            uploadCallback?.onFailure()
            TGLog.i(TAG, "[uploadLog][onResponse][Error] ${response.code} ${response.message}")
        } else {
            uploadCallback?.onSuccess()
            TGLog.i(TAG, "[uploadLog][onResponse][Success]")
        }
    }

    override fun uploadLog(param: HashMap<String?, String?>?) {
        if (TextUtils.isEmpty(CoreApiUrl.TG_UPLOAD_LOG)) {
            TGLog.i(TAG, "[uploadLog] empty host")
            return
        }
        param?.let {
            Http.build()
                .host(CoreApiUrl.TG_UPLOAD_LOG)
                .path("/exception/app/user/action")
                .params(it)
                .post { response -> onEventsUploadResponse(response) }
        }
    }

    override fun uploadLogE(name: String?, detail: String?) = Unit
    override fun uploadLogN(name: String?, detail: String?) = Unit
}
