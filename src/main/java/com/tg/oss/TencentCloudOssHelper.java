/*
 * Adapts ObjectStorageTencent to OssBase. ossInit configures a new client with a
 * TencentCloudOssObserver, downloads run on the caller's thread, and onDestroy runs onCancelTask
 * before destroying the client.
 */
package com.tg.oss;

import android.content.Context;

import com.brirolin.iot.core.cloud.storage.StorageAccessToken;
import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageTencent;
import com.tg.data.http.entity.OssTokenBean;

@Deprecated
public class TencentCloudOssHelper extends OssBase {

    private static final String TAG = "OssMgr#TencentCloudOssHelper";

    /**
     * Null before ossInit, in which case download and destroy calls are skipped.
     */
    private ObjectStorageTencent objectStorageTencent;

    public TencentCloudOssHelper(Context context) {
        super(context);
    }

    /**
     * No main-thread hand-off here, unlike the AWS and Oracle helpers.
     */
    @Override
    public void getFileOjectKey(String obj, long time) {
        if (objectStorageTencent != null) {
            objectStorageTencent.download(obj, time);
        }
    }

    @Override
    public void onDestroy() {
        onCancelTask();

        if (objectStorageTencent != null) {
            objectStorageTencent.destroy();
        }
    }

    @Override
    public void ossInit(OssTokenBean mOssToken) {
        super.ossInit(mOssToken);
        objectStorageTencent = new ObjectStorageTencent();
        objectStorageTencent.configure(mContext, StorageAccessToken.Companion.fromDeprecated(mOssToken), new TencentCloudOssObserver(this));
    }

    @Override
    public void onCancelTask() {

    }
}
