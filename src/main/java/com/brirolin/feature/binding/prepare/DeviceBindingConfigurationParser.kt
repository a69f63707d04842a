/*
 * Reads one field back out of a binding configuration. Each getter splits the whole string on
 * newlines again and returns its field only when there are exactly four parts, otherwise an empty
 * string.
 */
package com.brirolin.feature.binding.prepare

internal object DeviceBindingConfigurationParser {
    @JvmStatic
    fun bindToken(bindingConfiguration: String): String {
        // For example t, s, p and 42 joined by newlines give four parts. A trailing newline or a
        // newline inside the password gives five parts, so every field then reads as empty.
        val configs = bindingConfiguration.split("\n")
        return if (configs.size == 4) {
            configs[0]
        } else {
            ""
        }
    }

    @JvmStatic
    fun bindWiFiName(bindingConfiguration: String): String {
        val configs = bindingConfiguration.split("\n")
        return if (configs.size == 4) {
            configs[1]
        } else {
            ""
        }
    }

    @JvmStatic
    fun bindWiFiPassword(bindingConfiguration: String): String {
        val configs = bindingConfiguration.split("\n")
        return if (configs.size == 4) {
            configs[2]
        } else {
            ""
        }
    }

    @JvmStatic
    fun bindUserId(bindingConfiguration: String): String {
        val configs = bindingConfiguration.split("\n")
        return if (configs.size == 4) {
            configs[3]
        } else {
            ""
        }
    }
}
