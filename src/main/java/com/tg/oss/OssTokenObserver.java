/*
 * Handles the cloud's answer to OssMgr's token request. A body is stored on OssMgr and initOss
 * runs next, while an empty body, an HTTP error or any other error only raises OssMgr's error
 * count.
 */
package com.tg.oss;

import com.brirolin.core.backend.service.http.ClientObserver;
import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.OssTokenBean;

/** Takes the storage credentials the cloud answered OssMgr's token request with, and sets up the storage. */
public final class OssTokenObserver extends ClientObserver<OssTokenBean> {

    private static final String TAG = "OssMgr#OssTokenObserver";
    private final OssMgr ossMgr;

    public OssTokenObserver(OssMgr ossMgr) {
        this.ossMgr = ossMgr;
    }

    @Override
    public void onSuccess(OssTokenBean content) {
        TGLog.i(TAG, "[onSuccess] from = " + (content == null ? null : content.getFrom()));
        if (content == null) {
            ossMgr.addErrorCount();
            return;
        }
        // Stored before initOss is called, so the token is already in place when setup runs.
        ossMgr.ossTokenBean = content;
        ossMgr.initOss();
    }

    @Override
    public void onResponseError(int responseCode, String error) {
        TGLog.i(TAG, "[onResponseError] " + responseCode + ", " + error);
        ossMgr.addErrorCount();
    }

    @Override
    public void onOtherError(String error) {
        TGLog.i(TAG, "[onOtherError] " + error);
        ossMgr.addErrorCount();
    }
}
