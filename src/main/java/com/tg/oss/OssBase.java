/*
 * Holds the context, token, result callback and token-refresh callback used by the storage
 * helpers. OssMgr sets both callbacks before calling ossInit, and subclasses then download through
 * getFileOjectKey. readFileData reports local bytes through the same onOssSuccess path, and
 * updateToken asks the owner for a fresh token.
 */
package com.tg.oss;

import android.content.Context;
import android.util.Log;

import com.appbase.custom.oss.OnGetOssResultCallback;
import com.tg.data.http.entity.OssTokenBean;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@Deprecated
public abstract class OssBase implements OssListener {

    private static final String TAG = "OssFile#OssBase";

    protected Context mContext;
    protected OnGetOssResultCallback onGetOssResultCallback;

    protected OssTokenUpdateCallback ossTokenUpdateCallback;

    public abstract void getFileOjectKey(String obj, long timestamp);

    protected OssTokenBean mOssToken;

    public OssBase(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps only the last 24 characters, then turns slashes into underscores. For example, "a/b/c"
     * becomes "a_b_c", and a 30-character key loses its first 6 characters before the replacement.
     * key must be non-null.
     */
    public String buildOssFileName(final String key) {
        String fileName = key;
        if (fileName.length() > 24) {

            fileName = key.substring(key.length() - 24);
        }

        fileName = fileName.replace("/", "_");

        return fileName;
    }

    public void ossInit(OssTokenBean mOssToken) {
        this.mOssToken = mOssToken;
    }

    /**
     * A missing file is only printed; no callback fires.
     */
    public void readFileData(File file, long timestamp) {
        try {
            readFileData(new FileInputStream(file), timestamp);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setOnGetOssResultCallback(OnGetOssResultCallback onGetOssResultCallback) {
        this.onGetOssResultCallback = onGetOssResultCallback;
    }

    public void setOssTokenUpdateCallback(OssTokenUpdateCallback ossTokenUpdateCallback) {
        this.ossTokenUpdateCallback = ossTokenUpdateCallback;
    }

    /**
     * Only code 403 triggers a refresh; other codes, or no refresh callback, are ignored.
     */
    public void updateToken(int errCode) {
        if (errCode == 403 && ossTokenUpdateCallback != null) {
            ossTokenUpdateCallback.onTokenUpdate();
        }
    }

    /**
     * Copies the whole stream into memory in 1024-byte chunks and reports it with timestamp via
     * onOssSuccess. On IOException only a log line is written and no callback is called.
     */
    public void readFileData(InputStream inputStream, long timestamp) {

        BufferedInputStream bis = new BufferedInputStream(inputStream);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = bis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }

            byte[] data = baos.toByteArray();

            bis.close();
            inputStream.close();
            baos.close();

            Log.i(TAG, "readFileData: onSuccess callback");
            if (onGetOssResultCallback != null) {
                onGetOssResultCallback.onOssSuccess(data, timestamp);
            }
        } catch (IOException e) {
            Log.i(TAG, "readFileData: failed = " + e.getMessage());
            e.printStackTrace();
        }
    }

}
