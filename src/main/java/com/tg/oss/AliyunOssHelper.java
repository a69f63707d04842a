/*
 * Connects the Aliyun storage client to the OssBase download contract. ossInit stores the token
 * and configures a new ObjectStorageAli with an AliyunOssObserver, which reports results through
 * this helper's result callback.
 */
package com.tg.oss;

import android.content.Context;

import com.brirolin.iot.core.cloud.storage.StorageAccessToken;
import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageAli;
import com.tg.data.http.entity.OssTokenBean;

@Deprecated
public class AliyunOssHelper extends OssBase {

    private static final String TAG = "OssMgr#AliyunOssHelper";

    /**
     * Null until ossInit runs, so earlier download or destroy calls do nothing.
     */
    private ObjectStorageAli objectStorage;

    public AliyunOssHelper(Context context) {
        super(context);
    }

    /**
     * Downloads on the calling thread, with no main-thread hand-off like the AWS helper has.
     */
    @Override
    public void getFileOjectKey(String obj, long time) {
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
        objectStorage = new ObjectStorageAli();
        objectStorage.configure(mContext, StorageAccessToken.Companion.fromDeprecated(mOssToken), new AliyunOssObserver(this));
    }
}
