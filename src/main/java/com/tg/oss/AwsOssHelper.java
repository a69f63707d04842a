/*
 * Wraps ObjectStorageAWS for the AWS-type backends. ossInit converts the legacy token, overrides
 * its platform field with an empty string and configures the client with an AwsOssObserver. A
 * download requested on the main thread is submitted to TGThreadPool; any other thread downloads
 * directly.
 */
package com.tg.oss;

import android.content.Context;
import android.os.Looper;

import com.brirolin.base.toolkit.TGThreadPool;
import com.brirolin.iot.core.cloud.storage.StorageAccessToken;
import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageAWS;
import com.tg.data.http.entity.OssTokenBean;

@Deprecated
public class AwsOssHelper extends OssBase {

    private static final String TAG = "OssMgr#_AwsOssHelper";

    /**
     * Assigned by ossInit; each call replaces it with a newly configured client.
     */
    private ObjectStorageAWS objectStorage;

    public AwsOssHelper(Context context) {
        super(context);
    }

    /**
     * The null check runs inside the pooled task, so the client used is whichever one the field
     * holds when the task runs.
     */
    @Override
    public void getFileOjectKey(String obj, long time) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            TGThreadPool.execute(() -> {
                if (objectStorage != null) {
                    objectStorage.download(obj, time);
                }
            });
            return;
        }

        if (objectStorage != null) {
            objectStorage.download(obj, time);
        }
    }

    @Override
    public void onCancelTask() {

    }

    @Override
    public void onDestroy() {
        if (objectStorage != null) {
            objectStorage.destroy();
        }
    }

    @Override
    public void ossInit(OssTokenBean mOssToken) {
        super.ossInit(mOssToken);
        objectStorage = new ObjectStorageAWS();
        StorageAccessToken token = StorageAccessToken.Companion.fromDeprecated(mOssToken);
        token.setPlatform("");
        objectStorage.configure(mContext, token, new AwsOssObserver(this));
    }
}
