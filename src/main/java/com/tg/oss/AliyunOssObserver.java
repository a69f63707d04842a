/*
 * Passes storage events on to the helper's OnGetOssResultCallback. The callback field is read
 * again at each event, so replacing or clearing it later takes effect at once. Configuration
 * success becomes onOssInitSuccess, and downloaded bytes go to onOssSuccess.
 */
package com.tg.oss;

import com.appbase.custom.oss.OnGetOssResultCallback;
import com.brirolin.iot.core.cloud.storage.Observer;

public final class AliyunOssObserver implements Observer {
    public final AliyunOssHelper ossHelper;

    public AliyunOssObserver(AliyunOssHelper aliyunOssHelper) {
        this.ossHelper = aliyunOssHelper;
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
     * The message is lowercased before matching, so "Socket Closed" and "Canceled" both count as
     * interruptions and go to onOssOtherError. Any other text goes to onOssFailed with code i.
     * With no callback set, the failure is dropped. str must be non-null because toLowerCase is
     * called on it directly.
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
