// Stand-in for Aliyun push's FCM channel (com.aliyun.ams:alicloud-android-third-push-fcm), which no reachable registry
// serves: Firebase Cloud Messaging can't be had here, so registering with it fails (false) and nothing is sent.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class GcmRegister {
    public static boolean register(Context context, String sendId, String applicationId, String projectId, String apiKey) {
        Log.i("GcmRegister", "no FCM channel in this build: sender " + sendId + " not registered");
        return false;
    }
}
