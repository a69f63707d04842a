/*
 * Binds the OssBase contract to ObjectStorageOracle. ossInit records the token and configures a
 * new client with an OracleOssObserver, getFileOjectKey downloads by object key and time, and
 * onDestroy releases the client. Requests made on the main thread are moved to TGThreadPool.
 */
package com.tg.oss;

import android.content.Context;
import android.os.Looper;

import com.brirolin.base.toolkit.TGThreadPool;
import com.brirolin.iot.core.cloud.storage.StorageAccessToken;
import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageOracle;
import com.tg.data.http.entity.OssTokenBean;

@Deprecated
public class OracleOssHelper extends OssBase {

    private static final String TAG = "OssMgr#_OracleOssHelper";

    private ObjectStorageOracle objectStorage;

    public OracleOssHelper(Context context) {
        super(context);
    }

    /**
     * When reached from OssMgr.getFile, ObjectKey comes from getObjectKey and time from
     * getFileTime; both are captured by the lambda unchanged.
     */
    @Override
    public void getFileOjectKey(final String ObjectKey, long time) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            TGThreadPool.execute(() -> {
                if (objectStorage != null) {
                    objectStorage.download(ObjectKey, time);
                }
            });
            return;
        }

        if (objectStorage != null) {
            objectStorage.download(ObjectKey, time);
        }
    }

    @Override
    public void onCancelTask() {

    }

    /**
     * Does nothing if ossInit has not run yet.
     */
    @Override
    public void onDestroy() {
        if (objectStorage != null) {
            objectStorage.destroy();
        }
    }

    @Override
    public void ossInit(OssTokenBean mOssToken) {
        super.ossInit(mOssToken);
        objectStorage = new ObjectStorageOracle();
        objectStorage.configure(mContext, StorageAccessToken.Companion.fromDeprecated(mOssToken), new OracleOssObserver(this));
    }
}
