/*
 * Cancel and destroy hooks shared by OssMgr and the storage helpers.
 */
package com.tg.oss;

@Deprecated
public interface OssListener {
    void onCancelTask();

    void onDestroy();
}
