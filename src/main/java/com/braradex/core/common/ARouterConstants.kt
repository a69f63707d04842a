/*
 * Holds route path strings grouped by prefix, such as /account, /device and /setting, plus a
 * nested group for a service path. Every value is a compile-time constant.
 */
package com.braradex.core.common

object ARouterConstants {

    const val FEEDBACK = "/setting/feedback"
    const val ACCOUNT_LOGIN = "/account/login"
    const val ACCOUNT_REGISTER = "/account/register"
    const val ACCOUNT_VERIFY = "/account/verify"
    const val ACCOUNT_LOGIN_MAIN = "/account/login_main"
    const val DEVICE_LIVE = "/device/live"
    const val DEVICE_PLAYBACK = "/device/playback"
    const val DEVICE_QR_SCAN = "/device/qr_scan"
    const val DEVICE_QR_SCAN_V1 = "/device/qr_scan_v1"
    const val DEVICE_ADD_GUIDE = "/device/add_guide"
    const val DEVICE_ADD_CHOOSE = "/device/add_choose"
    const val DEVICE_NO_DISTURB = "/device/no_disturb"
    const val DEVICE_NIGHT_VISION = "/device/night_vision_plus"
    const val DEVICE_CRUISE_SETTING = "/device/cruise_setting"
    /**
     * Adds a /track segment to DEVICE_CRUISE_SETTING's path. The string is written out in full,
     * not built from that constant.
     */
    const val DEVICE_CRUISE_TRACK = "/device/cruise_setting/track"
    /**
     * Uses the /device_setting prefix rather than /device, as the time zone route below does.
     */
    const val DEVICE_MORE_SETTING = "/device_setting/more"
    const val DEVICE_TIME_ZONE = "/device_setting/time_zone"
    const val MESSAGE_LIST = "/message/main"
    const val ACCOUNT_SECURITY = "/setting/security"
    const val ACCOUNT_DEBUG_QR = "/setting/debug_qr"

    const val MIC_SENS = "/setting/mic_sens"

    /**
     * Service paths sit in a nested object, so callers reach them as
     * ARouterConstants.Service.ABI_CACHE_SERVICE.
     */
    object Service {
        const val ABI_CACHE_SERVICE = "/abi/cache_service"
    }
}
