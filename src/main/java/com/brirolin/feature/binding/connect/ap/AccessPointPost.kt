/*
 * Sends a binding configuration string to the device over the joined access point and maps the
 * outcome to a Ret. Each post destroys and replaces the previous DeviceApNetworkConfigure, so
 * destroy only tears down the latest one.
 */
package com.brirolin.feature.binding.connect.ap

import android.content.Context
import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Ret
import com.brirolin.feature.binding.prepare.DeviceBindingConfigurationParser
import com.brirolin.module.add.configure.DeviceApNetworkConfigure

internal class AccessPointPost(private val context: Context) {

    private var configure: DeviceApNetworkConfigure? = null

    /**
     * Parses the configuration string for the user id, target Wi-Fi name and password, and preset
     * bind token; toInt throws if the user id is not numeric. A failure passes the configure's own
     * error code through, and success drops bindToken and reports plain success.
     */
    fun post(bindingConfiguration: String, apName: String, apPwd: String?, callback: Consumer<Ret>?) {
        configure?.destroy()

        configure = DeviceApNetworkConfigure.create(
            context,
            DeviceBindingConfigurationParser.bindUserId(bindingConfiguration).toInt(),
            apName, apPwd,
            DeviceBindingConfigurationParser.bindWiFiName(bindingConfiguration),
            DeviceBindingConfigurationParser.bindWiFiPassword(bindingConfiguration),
            object : DeviceApNetworkConfigure.Callback {
                override fun onFailed(errorCode: Int) {
                    callback?.accept(Ret.error(errorCode, "failed to post binding configuration"))
                }

                override fun onSuccess(bindToken: String) {
                    callback?.accept(Ret.success())
                }
            })

        // The preset token is applied after create and before send.
        configure?.setPresetBindToken(DeviceBindingConfigurationParser.bindToken(bindingConfiguration))

        configure?.send()
    }

    fun destroy() {
        configure?.destroy()
    }

}
