/*
 * Builds web page addresses for help, agreement, privacy, reset, shop and add-on service pages.
 * Most of them append the app version, platform, package, locale, account id and token, all read
 * at call time. The agreement, policy and reset pages choose their language through languageEx.
 */
package com.braradex.core.common.utils

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LanguageUtils

object UrlCommon {

    /**
     * The returned string starts with '&', so a caller must already have a '?' and at least one
     * parameter before appending it.
     */
    private fun getCommParams(): String {
        val locale = LanguageUtils.getAppContextLanguage()
        return "&version=${AppUtils.getAppVersionName()}"
            .plus("&platform=android")
            .plus("&pkgname=${AppUtils.getAppPackageName()}")
            .plus("&language=${locale.language}")
            .plus("&version_no=${AppUtils.getAppVersionCode()}")
            .plus("&country_code=${locale.country}")
            .plus("&user_id=${AccountPreference.accountId}")
            .plus("&token=${AccountPreference.token}")
    }

    /**
     * Writes the common parameters inline, after uuid and device_id.
     */
    fun createBirdFeederVip(deviceId: String, uuid: String): String {
        val currentLocale = LanguageUtils.getAppContextLanguage()
        return "https://cdn.camera-cloud.example/webview/services/ai/bird-feeder?".plus("&uuid=$uuid")
            .plus("&device_id=$deviceId")
            .plus("&version=${AppUtils.getAppVersionName()}")
            .plus("&platform=android")
            .plus("&pkgname=${AppUtils.getAppPackageName()}")
            .plus("&language=${currentLocale.language}")
            .plus("&version_no=${AppUtils.getAppVersionCode()}")
            .plus("&country_code=${currentLocale.country}")
            .plus("&user_id=${AccountPreference.accountId}")
            .plus("&token=${AccountPreference.token}")
    }

    fun createAgreeUrl(): String {
        val locale = LanguageUtils.getAppContextLanguage()
        // languageEx yields "zh" only for Simplified Chinese, and any other locale adds "_en" to
        // the file name. For example, zh-TW has no "hans", no "hant" and a country other than CN,
        // so it gets the English page.
        return "https://docs.vendor-site.example/temp/User_Agreement".plus(if (locale.languageEx() == "zh") "" else "_en").plus(".html")
    }

    fun createPolicyUrl(): String {
        val locale = LanguageUtils.getAppContextLanguage()
        return "http://docs.vendor-site.example/temp/Privacy_strategy".plus(if (locale.languageEx() == "zh") "" else "_en").plus(".html")
    }

    /**
     * The same device id fills both device_id and uuid, and the common parameters follow.
     */
    fun createOfflineUrl(deviceId: String): String {
        return "https://cdn.camera-cloud.example/webview/docs/help/device-offline/wifi"
            .plus("?device_id=$deviceId")
            .plus("&uuid=$deviceId")
            .plus(getCommParams())
    }

    /**
     * Sends customToken rather than token, and the short languageEx code instead of the locale
     * fields. type defaults to "1".
     */
    fun createPlayUrl(deviceId: String, type: String = "1"): String {
        val locale = LanguageUtils.getAppContextLanguage()
        return "https://shop.store-app.example/goods"
            .plus("?type=$type")
            .plus("&device_id=$deviceId")
            .plus("&lang=${locale.languageEx()}")
            .plus("&token=${AccountPreference.customToken}")
    }


    fun createDeviceResetUrl(): String {
        val locale = LanguageUtils.getAppContextLanguage()
        // The language code becomes a path folder, so only the "zh" and "en" folders are ever
        // requested.
        return "http://docs.vendor-site.example/html/".plus("${locale.languageEx()}").plus("/CameraReset.html")
    }

    fun createContactUs(): String {
        return "https://support.helpdesk.example/contact"
    }
}
