/*
 * Holds the settings that TGCore.initialize reads to boot the SDK, filled in through a fluent
 * Builder. build() copies each builder field onto a new Configurations and falls back to the
 * application's own package name when the given one is empty. The fields stay mutable vars, so a
 * caller can still change them between build() and initialize.
 */
package com.brirolin.core.initialization

import android.app.Application
import android.text.TextUtils
import com.brirolin.core.backend.service.ep.Env

class Configurations(val application: Application) {

    /**
     * Passed as is to HttpConfigurations.setAppId during initialize, so an unset value stays the
     * empty string.
     */
    var appId: String = ""

    var language: String = ""
    var country: String = ""
    var packageName: String = ""

    var debugMode = false
    /**
     * Null here makes TGCore.initialize fall back to Env.PRODUCT.
     */
    var env: Env? = null

    /**
     * Forwarded to HttpConfigurations.setGoogleChannel during initialize.
     */
    var googleChannel: Boolean = false

    /**
     * true: 用户已同意SDK服务协议；
     * false: 用户未同意SDK服务协议；
     *
     * 该标识将影响到:
     * 1. 是否拉取远程服务配置[EnvironmentProxy.requireRemoteConfiguration]
     */
    var userProtocolAgreed: Boolean = true

    override fun toString(): String {
        return "Configurations(" +
                "application=$application, " +
                "appId='$appId', " +
                "language='$language', " +
                "country='$country', " +
                "packageName='$packageName', " +
                "debugMode=$debugMode, " +
                "env=$env, " +
                "googleChannel=$googleChannel, " +
                "userProtocolAgreed=$userProtocolAgreed" +
                ")"
    }

    /**
     * Setters do no validation; each assigns one field and returns this for chaining, so the last
     * call for a field wins.
     */
    class Builder(application: Application) {
        private val application: Application
        private var appId = ""
        /**
         * The builder starts language at ZH_CN, unlike the empty default on Configurations, so a
         * built object has a non-empty language unless setLanguage is given an empty string.
         */
        private var language = ZH_CN
        private var country = ""
        private var packageName = ""
        private var debugMode = false
        /**
         * Stays null unless setEnvironment is called, which build() passes through unchanged.
         */
        private var env: Env? = null
        private var googleChannel = false

        /**
         * Defaults to true, so remote configuration is requested during initialize unless the
         * caller sets this to false.
         */
        private var userProtocolAgreed: Boolean = true

        fun setPackageName(packageName: String): Builder {
            this.packageName = packageName
            return this
        }

        fun enableDebugMode(enable: Boolean): Builder {
            debugMode = enable
            return this
        }

        fun setGoogleChannel(googleChannel: Boolean): Builder {
            this.googleChannel = googleChannel
            return this
        }

        fun setUserProtocolAgreed(userProtocolAgreed: Boolean): Builder {
            this.userProtocolAgreed = userProtocolAgreed
            return this
        }

        fun setEnvironment(env: Env): Builder {
            this.env = env
            return this
        }

        fun setLanguage(language: String): Builder {
            this.language = language
            return this
        }

        fun setCountry(country: String): Builder {
            this.country = country
            return this
        }

        fun setAppId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun build(): Configurations {
            val configurations = Configurations(application)
            configurations.appId = appId

            configurations.language = language
            configurations.country = country

            configurations.packageName = packageName
            configurations.debugMode = debugMode
            configurations.env = env

            // TextUtils.isEmpty is true for null and for the empty string, so both an unset name
            // and setPackageName("") end with application.packageName.
            if (TextUtils.isEmpty(configurations.packageName)) {
                configurations.packageName = application.packageName
            }

            configurations.userProtocolAgreed = userProtocolAgreed

            configurations.googleChannel = googleChannel

            return configurations
        }

        init {
            this.application = application
        }

        companion object {
            @Deprecated("")
            const val ZH_CN = "zh-cn"
        }
    }
}
