package com.appbase.custom.oss;

/** Results of an object-storage session: set-up, each download, and failures. */
public interface OnGetOssResultCallback {

    /** Credentials accepted, downloads can start. */
    void onOssInitSuccess();

    /** A download failed; errorCode is the storage's HTTP status where there is one. */
    void onOssFailed(String error, int errorCode);

    /** Any other failure (e.g. credentials refused or expired). */
    void onOssOtherError(String error);

    /** A downloaded object with the playback time it was asked for. */
    void onOssSuccess(byte[] data, long timestamp);
}
