/*
 * Maps the integer event code of a DeviceStoragePlayback.Index to a localized label. The string is
 * looked up through the given Context each time, so it follows the current resource configuration.
 * Codes 1 to 9 and 11 to 24 each have a string resource. Code 10, and any other unmapped value,
 * gives an empty string, so callers should expect a blank label rather than an exception.
 */
package com.braradex.app.device.utils

import android.content.Context
import com.braradex.app.device.R
import com.brirolin.core.media.source.impl.local.DeviceStoragePlayback

fun DeviceStoragePlayback.Index.getEventLabel(context: Context) = when (this.event) {
    1 -> context.getString(R.string.motion)        //  權重1
    // This code is the same value as EventCode.HUMAN_BODY, so both must change together.
    2 -> context.getString(R.string.body)            //  權重2  人體偵測事件
    3 -> context.getString(R.string.sound)          //  權重3
    4 -> context.getString(R.string.pir)              //  權重4
    5 -> context.getString(R.string.smoke)          //  權重5
    6 -> context.getString(R.string.tempL)           //  權重6
    7 -> context.getString(R.string.tempH)           //  權重7
    8 -> context.getString(R.string.humidL)           //  權重8
    9 -> context.getString(R.string.humidH)           //  權重9
    11 -> context.getString(R.string.trip_start)   //  權重11
    12 -> context.getString(R.string.set_off)         //  權重12
    13 -> context.getString(R.string.park)            //  權重13
    14 -> context.getString(R.string.speed_up)        //  權重14
    15 -> context.getString(R.string.trip_end)      //  權重15
    16 -> context.getString(R.string.doorbell)       //  權重16：門鈴

    // From here on, the codes carry no weight note; each label is picked only by its exact code.
    17 -> context.getString(R.string.passby)        //  朝出門方向移動
    18 -> context.getString(R.string.stay)        //  出門方向停留
    19 -> context.getString(R.string.lock)                  //  關門
    20 -> context.getString(R.string.cry)                  //  偵哭聲
    21 -> context.getString(R.string.enter)        //  朝出門相反方向移動 進門事件
    22 -> context.getString(R.string.bad_posture)                  //  不良坐姿
    23 -> context.getString(R.string.leave)        //  離開偵測範圍
    24 -> context.getString(R.string.tumble)                  //  發現跌倒
    else -> {
        ""
    }
}
