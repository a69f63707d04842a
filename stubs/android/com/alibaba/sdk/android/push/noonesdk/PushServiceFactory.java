// Stand-in for Aliyun push (com.aliyun.ams:alicloud-android-push), which no reachable registry serves: the entry point.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static CloudPushService service;

    public static synchronized void init(Context context) {
        if (service == null || !service.belongsTo(context)) service = new CloudPushService(context);
    }

    public static synchronized CloudPushService getCloudPushService() {
        if (service == null) throw new IllegalStateException("PushServiceFactory.init(context) was not called");
        return service;
    }
}
