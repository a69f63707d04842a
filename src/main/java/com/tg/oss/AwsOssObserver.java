/*
 * Reports AWS storage events to AwsOssHelper's current result callback, reading it fresh on each
 * event. This means a later setOnGetOssResultCallback, including setting it to null, applies to
 * results still in flight.
 */
package com.tg.oss;

import com.appbase.custom.oss.OnGetOssResultCallback;
import com.brirolin.iot.core.cloud.storage.Observer;

public final class AwsOssObserver implements Observer {
    public final AwsOssHelper ossHelper;

    public AwsOssObserver(AwsOssHelper awsOssHelper) {
        this.ossHelper = awsOssHelper;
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
     * Matching ignores case: "canceled", "socket closed" or "socket is closed" anywhere in the
     * message go to onOssOtherError with the lowercased text. Any other text, such as a timeout
     * message, goes to onOssFailed along with the numeric code. str is dereferenced directly and
     * must not be null.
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
