/*
 * Asks the owner to fetch a new storage access token.
 */
package com.tg.oss;

@Deprecated
public interface OssTokenUpdateCallback {
    void onTokenUpdate();
}
