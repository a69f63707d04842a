/*
 * Relays storage SDK events to whatever callback TencentCloudOssHelper holds when each event
 * arrives. Reading the field every time means a replaced or cleared callback takes effect at once,
 * and a null callback drops the event.
 */
package com.tg.oss;

import com.appbase.custom.oss.OnGetOssResultCallback;
import com.brirolin.iot.core.cloud.storage.Observer;

/**
 * Passes Tencent Cloud storage events on to the helper's current result callback, as
 * AliyunOssObserver does for Aliyun.
 */
public final class TencentCloudOssObserver implements Observer {
    public final TencentCloudOssHelper ossHelper;

    public TencentCloudOssObserver(TencentCloudOssHelper helper) {
        this.ossHelper = helper;
    }

    @Override
    public void onConfiguredSuccess() {
        OnGetOssResultCallback callback = ossHelper.onGetOssResultCallback;
        if (callback != null) callback.onOssInitSuccess();
    }

    @Override
    public void onConfiguredFailure(int code, String message) {
        OnGetOssResultCallback callback = ossHelper.onGetOssResultCallback;
        // The failure code is not passed on, only the message.
        if (callback != null) callback.onOssOtherError(message);
    }

    @Override
    public void onDownloadStart(long time) {
    }

    @Override
    public void onDownloadFailure(int code, String message, long time) {
        OnGetOssResultCallback callback = ossHelper.onGetOssResultCallback;
        if (callback == null) return;
        // A null message becomes the text "null", so lowering cannot throw. Messages naming a
        // cancel or a closed socket go to onOssOtherError, and all others go to onOssFailed with
        // the code.
        String lower = String.valueOf(message).toLowerCase();
        if (lower.contains("canceled") || lower.contains("socket closed") || lower.contains("socket is closed")) {
            callback.onOssOtherError(lower);
        } else {
            callback.onOssFailed(lower, code);
        }
    }

    @Override
    public void onDownloadSuccess(byte[] data, long time) {
        OnGetOssResultCallback callback = ossHelper.onGetOssResultCallback;
        if (callback != null) callback.onOssSuccess(data, time);
    }
}
