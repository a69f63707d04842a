/*
 * Bridges ObjectStorageAWS callbacks for CtyunOssHelper to its OnGetOssResultCallback.
 * Configuration success becomes onOssInitSuccess, downloaded bytes go to onOssSuccess, and
 * failures are sorted before reporting. The helper's callback field is re-read on every event.
 */
package com.tg.oss;

import com.appbase.custom.oss.OnGetOssResultCallback;
import com.brirolin.iot.core.cloud.storage.Observer;

public final class CtyunOssObserver implements Observer {
    public final CtyunOssHelper ossHelper;

    public CtyunOssObserver(CtyunOssHelper ctyunOssHelper) {
        this.ossHelper = ctyunOssHelper;
    }

    @Override
    public final void onConfiguredSuccess() {
        OnGetOssResultCallback onGetOssResultCallback = this.ossHelper.onGetOssResultCallback;
        if (onGetOssResultCallback != null) {
            onGetOssResultCallback.onOssInitSuccess();
        }
    }

    @Override
    public final void onConfiguredFailure(int i, String str) {
    }

    /**
     * Messages containing "canceled", "socket closed" or "socket is closed", matched after
     * lowercasing, become onOssOtherError. Every other failure reaches onOssFailed with code i. If
     * no callback is set, the failure is dropped, and a null str throws.
     */
    @Override
    public final void onDownloadFailure(int i, String str, long j) {
        String lowerCase = str.toLowerCase();
        if (this.ossHelper.onGetOssResultCallback == null || lowerCase.contains("canceled") || lowerCase.contains("socket closed") || lowerCase.contains("socket is closed")) {
            OnGetOssResultCallback onGetOssResultCallback = this.ossHelper.onGetOssResultCallback;
            if (onGetOssResultCallback != null) {
                onGetOssResultCallback.onOssOtherError(lowerCase);
                return;
            }
            return;
        }
        this.ossHelper.onGetOssResultCallback.onOssFailed(lowerCase, i);
    }

    @Override
    public final void onDownloadStart(long j) {
    }

    @Override
    public final void onDownloadSuccess(byte[] bArr, long j) {
        OnGetOssResultCallback onGetOssResultCallback = this.ossHelper.onGetOssResultCallback;
        if (onGetOssResultCallback != null) {
            onGetOssResultCallback.onOssSuccess(bArr, j);
        }
    }
}
