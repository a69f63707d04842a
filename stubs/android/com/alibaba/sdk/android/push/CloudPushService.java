// Stand-in for Aliyun push (com.aliyun.ams:alicloud-android-push), which no reachable registry serves. Aliyun's push
// channel can't be had here: register() gives this installation a device id (kept in the app's preferences, as the SDK
// keeps its own) and answers onSuccess with it on the main thread; no push message ever arrives.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.util.UUID;

public class CloudPushService {
    private final Context context;
    private String deviceId;

    public CloudPushService(Context context) { this.context = context.getApplicationContext(); }

    public boolean belongsTo(Context context) { return this.context == context.getApplicationContext(); }

    public void register(Context context, CommonCallback callback) {
        String id = getDeviceId();
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(id));
    }

    /** This installation's push device id (32 hex digits), made on first use and kept. */
    public synchronized String getDeviceId() {
        if (deviceId == null) {
            SharedPreferences prefs = context.getSharedPreferences("alicloud_push", Context.MODE_PRIVATE);
            deviceId = prefs.getString("deviceId", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("deviceId", deviceId).apply();
            }
        }
        return deviceId;
    }
}
