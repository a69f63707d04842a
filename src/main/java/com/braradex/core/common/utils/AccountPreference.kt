/*
 * Keeps account, device and display settings in the MMKV store with ID "account", each property
 * reading and writing through a delegate that falls back to its default when nothing is stored.
 * Several string properties hold JSON object text, and the helper methods turn that text into a
 * map, read or change one key, then serialize the whole map back, so each update rewrites the full
 * string. Failures in conversion are caught: reads return an empty string or null, and writes log
 * the error and leave the stored text unchanged.
 */
package com.braradex.core.common.utils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.braradex.core.common.mmkv.MMKVOwner
import com.braradex.core.common.mmkv.mmkvBool
import com.braradex.core.common.mmkv.mmkvInt
import com.braradex.core.common.mmkv.mmkvParcelable
import com.braradex.core.common.mmkv.mmkvString

object AccountPreference : MMKVOwner(mmapID = "account") {


    var accountName: String by mmkvString(default = "")

    var accountPassword: String by mmkvString(default = "")

    /**
     * -1 is returned while no account ID has been stored.
     */
    var accountId: Int by mmkvInt(default = -1)

    var token: String by mmkvString(default = "")

    var customToken: String by mmkvString(default = "")

    var wifiConfigure: WifiConfigure by mmkvParcelable(default = WifiConfigure())

    var liveShowConfigure: String by mmkvString(default = "{}")

    var isAgreeSign: Boolean by mmkvBool(default = false)

    var deviceQuality: String by mmkvString(default = "")

    var isThirdLogin: Boolean by mmkvBool(default = false)

    var deviceUpgradeTimeCache: String by mmkvString(default = "")

    var curVersionCode: Int by mmkvInt(default = 0)

    // 有订单正在跳转中的设备id
    var willOpenNotifyDeviceId: String by mmkvString(default = "")

    //设备开关机状态
    var liveStatus : String by mmkvString(default = "{}")

    //账号密码
    var passwordList : String by mmkvString(default = "{}")

    //设备个数
    var deviceCount: Int by mmkvInt(default = 0)

    private var localThumbnail : String by mmkvString(default = "{}")

    fun getPasswordByAccount(account:String) : String {
        return try {
            val json = passwordList.toAnyMap()
            // A missing key and a non-string value both end as an empty string.
            val pwd = json[account] as? String
            pwd ?: ""
        }catch (e:Exception) {
            ""
        }
    }

    /**
     * Calling with only the account stores an empty password under that key instead of removing
     * it.
     */
    fun updatePassword(account: String,password: String = "") {
        try {
            val json = passwordList.toAnyMutableMap()
            json[account] = password
            passwordList = GsonUtils.toJson(json)
        }catch (e:Exception) {
            LogUtils.e(e)
        }
    }

    //存取缩略图路径
    fun saveThumbnailPath(key : String,path : String) {
        try {
            val json = localThumbnail.toStringMutableMap()
            json[key] = path
            localThumbnail = GsonUtils.toJson(json)
        }catch (e:Exception) {
            LogUtils.e(e)
        }
    }

    fun getSaveThumbnailPath(key : String) : String? {
        return try {
            // Gives null both when the key is absent and when the conversion throws.
            localThumbnail.toStringMutableMap()[key]
        }catch (e:Exception) {
            null
        }
    }

}
