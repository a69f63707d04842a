/*
 * Fetches files from cloud object storage for one device and storage id. Construction requests an
 * access token, and initOss returns early until ossTokenBean is set. Once it is set, initOss picks
 * a helper by provider, wires in the result and token-refresh callbacks, and initialises it.
 * getFile turns a time into an aligned timestamp and object key and asks the helper to download. A
 * 403 passed to the helper's updateToken returns through onTokenUpdate as a new token request. The
 * error counter is only changed by callers.
 */
package com.tg.oss;

import android.content.Context;
import android.text.TextUtils;

import com.appbase.custom.oss.OnGetOssResultCallback;
import com.brirolin.base.toolkit.DateUtil;
import com.brirolin.core.backend.service.api.CoreBackendService;
import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.OssTokenBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

@Deprecated
public class OssMgr implements OssListener, OssTokenUpdateCallback {

    public static final String TAG = "OssMgr#";
    private final Context context;
    private final String mDeviceID;
    private final String mOssID;

    /**
     * Null until a token is received; while null, getFile requests a token instead of downloading.
     */
    protected OssTokenBean ossTokenBean;

    /**
     * Created by the first initOss that has a token, then reused with every later token even if
     * the provider flags change.
     */
    private OssBase ossBase;

    private OnGetOssResultCallback ossResultCallback;

    private int mErrorCount = 0;

    private TimeZone timeZone;

    /*
	最大错误次数
	 */
    public static final int MAX_ERROR_COUNT = 3;
    /**
     * Last value passed to getFile, recorded even when no download starts.
     */
    private long lastTime;

    public OssMgr(Context context, String deviceID, String ossId,
                  OnGetOssResultCallback callback) {
        this.mDeviceID = deviceID;
        this.mOssID = ossId;
        this.context = context;
        ossResultCallback = callback;
        getToken();
    }

    public String getOssID() {
        return mOssID;
    }

    private void getToken() {
        //数据校检
        if (TextUtils.isEmpty(mDeviceID) || TextUtils.isEmpty(mOssID)) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", mDeviceID);
        params.put("ossid", mOssID);

        CoreBackendService.api().getOssToken(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new OssTokenObserver(this));
    }

    //初始化OSS
    final void initOss() {
        if (ossTokenBean == null) {
            return;
        }

        // The first matching flag wins. Unicom, Telecom and unrecognised providers all use
        // AwsOssHelper.
        if (ossBase == null) {
            if (ossTokenBean.isOracleOss()) {
                ossBase = new OracleOssHelper(context);
            } else if (ossTokenBean.isAwsOss()) {
                ossBase = new AwsOssHelper(context);
            } else if (ossTokenBean.isUnicomOss()) {
                ossBase = new AwsOssHelper(context);
            } else if (ossTokenBean.isTelecomOss()) {
                ossBase = new AwsOssHelper(context);
            } else if (ossTokenBean.isCtyunOss()) {
                ossBase = new CtyunOssHelper(context);
            } else if (ossTokenBean.isTencentCloudOss()) {
                ossBase = new TencentCloudOssHelper(context);
            } else if (ossTokenBean.isAliyunOss()) {
                ossBase = new AliyunOssHelper(context);
            } else {
                ossBase = new AwsOssHelper(context);
            }
        }

        // Callbacks are set before ossInit, so a configuration result reported by the observer
        // finds them in place. After a token refresh they are re-applied to the same helper.
        ossBase.setOssTokenUpdateCallback(this);
        ossBase.setOnGetOssResultCallback(ossResultCallback);
        ossBase.ossInit(ossTokenBean);
    }

    public void getFile(long time) {
        TGLog.d(TAG, "getFile: time = " + time);

        lastTime = time;

        // Without a token this call only requests one and the download is not queued, so the
        // caller must call getFile again. With a token but no helper, nothing is downloaded.
        if (ossTokenBean != null) {
            long sTime = getFileTime(time);
            TGLog.d(TAG, "getFile: time(after handle) = " + sTime);
            String objectKey = getObjectKey(sTime);
            TGLog.d(TAG, "OssMgr Donwload "
                    + ossTokenBean.getFrom() + " file:" + objectKey);
            TGLog.d(TAG, "getFile: object-key = " + objectKey);
            TGLog.i(TAG, "getFile: " + objectKey);

            if (ossBase != null) {
                ossBase.getFileOjectKey(objectKey, sTime);
            }
        } else {
            getToken();
        }
    }


    /**
     * A time that formats to 08:05:30 gives <root>/<yyyy/MM/dd>/08/05-30.data, using timeZone if
     * set and the device default otherwise. ossTokenBean must be non-null.
     */
    public String getObjectKey(long time) {
        SimpleDateFormat sDateFormat0 = new SimpleDateFormat("yyyy/MM/dd/HH/mm-ss", Locale.US);
        if (timeZone != null) {
            sDateFormat0.setTimeZone(timeZone);
        }
        String sTime0 = sDateFormat0.format(time);

        return String.format("%s/%s.data",
                ossTokenBean.getRootPath(),
                sTime0);
    }

    /*
     * 对齐到五秒
     */
    public long getFileTime(long time) {
        // The result is used both to build the object key and as the timestamp handed to the
        // helper; OssImageMgr overrides it.
        return DateUtil.getTimestampFiveSec(time);
    }


    public void setTimeZone(TimeZone tz) {
        this.timeZone = tz;
    }

    @Override
    public void onDestroy() {
        if (ossBase != null) {
            ossBase.onDestroy();
        }
    }

    @Override
    public void onCancelTask() {
        if (ossBase != null) {
            ossBase.onCancelTask();
        }
    }

    /**
     * Forwarded at once to an existing helper; a helper created later receives it in initOss.
     */
    public void setOnGetOssResultCallback(OnGetOssResultCallback onGetOssResultCallback) {
        this.ossResultCallback = onGetOssResultCallback;
        if (ossBase != null) {
            ossBase.setOnGetOssResultCallback(ossResultCallback);
        }
    }

    public void addErrorCount() {
        mErrorCount++;
        TGLog.d("mErrorCount = " + mErrorCount);
    }

    public void initErrorCount() {
        mErrorCount = 0;
        TGLog.d("initErrorCount");
    }

    /**
     * True once addErrorCount has run three times since construction or the last initErrorCount.
     */
    public boolean isMaxErrorCount() {
        TGLog.d("isMaxErrorCount mErrorCount = " + mErrorCount);
        return mErrorCount >= MAX_ERROR_COUNT;
    }

    public long getDownloadTime() {
        return lastTime;
    }

    public int getErrorCount() {
        return mErrorCount;
    }

    /**
     * Reached from OssBase.updateToken on a 403; the new request follows the same path as the
     * first one.
     */
    @Override
    public void onTokenUpdate() {
        getToken();
    }
}
