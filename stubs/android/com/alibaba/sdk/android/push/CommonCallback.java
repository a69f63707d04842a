// Stand-in for Aliyun push (com.aliyun.ams:alicloud-android-push), which no reachable registry serves: the answer of a push call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
