/*
 * Fetches a list of DeviceSimpleInfo by building a flat request map and passing it to the
 * repository. The map holds the app locale, the stored account id and token, the app version and
 * fixed client fields.
 */
package com.braradex.app.device.domain

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LanguageUtils
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.data.repository.TGServiceRepository
import com.braradex.core.network.model.DeviceSimpleInfo
import javax.inject.Inject

class DeviceSimpleInfoUseCase @Inject constructor(
    private val repository: TGServiceRepository
) {

    /**
     * The server expects every key in this map, including the login's user id and token.
     */
    suspend operator fun invoke(): List<DeviceSimpleInfo> {
        // Uses the app's own language setting. For an en-US locale, country_code is "US" and
        // language is "en".
        val locale = LanguageUtils.getAppContextLanguage()
        val map = mutableMapOf<String, Any>()
        map["country_code"] = locale.country
        map["language"] = locale.language
        map["user_id"] = AccountPreference.accountId
        map["token"] = AccountPreference.token
        map["version"] = AppUtils.getAppVersionName()
        // The version code is sent as a string, so 123 becomes "123".
        map["version_no"] = AppUtils.getAppVersionCode().toString()
        // These three fields are constants, the same on every call and on every build.
        map["appstore"] = "default"
        map["pkgname"] = "com.brirolin365.icam365"
        map["platform"] = "android"
        return repository.fetchAllDeviceSimpleInfo(map)
    }
}
