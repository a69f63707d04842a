/*
 * Drives an ObjectStorageAWS client for Ctyun tokens, configured with a CtyunOssObserver; the
 * converted token is passed on without the platform override AwsOssHelper applies. Main-thread
 * download requests run on TGThreadPool, and requests from other threads run where they are made.
 */
package com.tg.oss;

import android.content.Context;
import android.os.Looper;

import com.brirolin.base.toolkit.TGThreadPool;
import com.brirolin.iot.core.cloud.storage.StorageAccessToken;
import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageAWS;
import com.tg.data.http.entity.OssTokenBean;

@Deprecated
public class CtyunOssHelper extends OssBase {

    private static final String TAG = "OssMgr#CTYun";

    private ObjectStorageAWS objectStorage;

    public CtyunOssHelper(Context context) {
        super(context);
    }

    /**
     * The lambda reads objectStorage when it runs, so a client replaced by a later ossInit is the
     * one used.
     */
    @Override
    public void getFileOjectKey(final String obj, long time) {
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

    /**
     * Each call builds and configures a new client and overwrites the field.
     */
    @Override
    public void ossInit(OssTokenBean mOssToken) {
        super.ossInit(mOssToken);
        objectStorage = new ObjectStorageAWS();
        objectStorage.configure(mContext, StorageAccessToken.Companion.fromDeprecated(mOssToken), new CtyunOssObserver(this));
    }
}
