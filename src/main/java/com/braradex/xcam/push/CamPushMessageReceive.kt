/*
 * Two push callbacks feed the app through EventBus. A received notification posts a
 * DeviceMessageEvent. An opened one either posts OpenDeviceEvent to a registered subscriber, or
 * stores the device id in AccountPreference and relaunches the app. Both read the device id under
 * KEY_DEVICE_ID and drop messages without one.
 */
package com.braradex.xcam.push

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.braradex.app.message.event.DeviceMessageEvent
import com.braradex.core.common.event.OpenDeviceEvent
import com.braradex.core.common.utils.AccountPreference
import com.brirolin.core.device.manage.DeviceInfoBasic
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Receives the camera alarms pushed through the Aliyun channel. A notification that arrives points
 * the message list at its camera; opening one opens that camera's live view, at once when the
 * device list is running, or once the app has started and the list has loaded.
 */
@AndroidEntryPoint
class CamPushMessageReceive : Hilt_CamPushMessageReceive() {

    override fun onNotification(context: Context, title: String?, summary: String?, extraMap: MutableMap<String, String>?) {
        LogUtils.e("push notification: $title, $summary, $extraMap")
        // The extras arrive as a map here but as a JSON string in onNotificationOpened, so the two
        // callbacks read the id differently.
        val deviceId = extraMap?.get(KEY_DEVICE_ID)
        if (deviceId.isNullOrEmpty()) return
        EventBus.getDefault().post(DeviceMessageEvent(DeviceInfoBasic(deviceId = deviceId)))
    }

    override fun onNotificationOpened(context: Context, title: String?, summary: String?, extraMap: String?) {
        LogUtils.e("push notification opened: $title, $extraMap")
        val deviceId = try {
            // Missing extras parse as an empty object, and malformed JSON is caught. optString
            // gives an empty string for an absent key, so every such case ends at the isEmpty
            // check.
            JSONObject(extraMap ?: "{}").optString(KEY_DEVICE_ID)
        } catch (e: Exception) {
            ""
        }
        if (deviceId.isEmpty()) return
        // Checks for a registered subscriber first, because an event posted with no subscriber
        // reaches nobody.
        if (EventBus.getDefault().hasSubscriberForEvent(OpenDeviceEvent::class.java)) {
            // The device list is showing: it opens the live view itself
            OpenDeviceEvent(deviceId).post()
        } else {
            // The list opens the live view of this device once it has loaded
            AccountPreference.willOpenNotifyDeviceId = deviceId
            // The launch intent may be null, in which case only the stored id remains. NEW_TASK is
            // needed because a receiver's context is not an activity.
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(it)
            }
        }
    }

    companion object {
        /** The push's extra field naming the camera, as the cloud names device ids. */
        const val KEY_DEVICE_ID = "device_id"
    }
}
