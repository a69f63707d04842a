// Stand-in for Aliyun push's MessageReceiver (com.aliyun.ams:alicloud-android-push), which no reachable registry serves:
// the broadcast receiver the SDK delivers notifications through. onReceive hands the SDK's broadcasts (a notification
// shown, opened or removed) to the callbacks, with the extras the SDK puts in them; this build's push channel sends none.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    /** Extras of the broadcasts: title, summary, the extra map as a JSON object text, and the message id. */
    public static final String EXTRA_TITLE = "title", EXTRA_SUMMARY = "summary", EXTRA_MAP = "extraMap", EXTRA_MESSAGE_ID = "messageId";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra(EXTRA_TITLE), summary = intent.getStringExtra(EXTRA_SUMMARY);
        String extra = intent.getStringExtra(EXTRA_MAP);
        if (ACTION_RECEIVE.equals(action)) {
            onNotification(context, title, summary, toMap(extra));
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotificationOpened(context, title, summary, extra == null ? "{}" : extra);
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
        }
    }

    /** A notification arrived; extraMap holds the push's extra key-value pairs. */
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    /** The user opened a notification; extraMap is the extra pairs as a JSON object text. */
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) return map;
        try {
            JSONObject o = new JSONObject(json);
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String k = keys.next();
                map.put(k, o.optString(k));
            }
        } catch (JSONException ignored) {
            // not a JSON object: no extras
        }
        return map;
    }
}
