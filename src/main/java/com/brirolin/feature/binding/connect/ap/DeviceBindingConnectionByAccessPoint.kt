/*
 * Combines AccessPointConnect and AccessPointPost for one fixed access point name. connect joins
 * it, send posts the binding configuration, and sendAfterConnected chains the two so the post runs
 * only after a successful join. The password given to connect is kept for later posts, and destroy
 * stops both helpers.
 */
package com.brirolin.feature.binding.connect.ap

import android.content.Context
import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Ret

internal class DeviceBindingConnectionByAccessPoint(private val context: Context, private val apName: String) {

    private val apConnect: AccessPointConnect = AccessPointConnect(context)

    private val apPost: AccessPointPost = AccessPointPost(context)

    private var apPassword: String = ""

    fun connect(apPwd: String?, callback: Consumer<Ret>) {
        // Null is stored as an empty string for send, while the original null still goes to
        // AccessPointConnect, where it decides the password check.
        this.apPassword = apPwd.orEmpty()
        apConnect.callback = callback
        apConnect.connect(apName, apPwd)
    }

    fun destroy() {
        apConnect.destroy()
        apPost.destroy()
    }

    fun isConnected(): Boolean {
        return apConnect.isConnected(this.apName)
    }

    fun send(bindingConfiguration: String, callback: Consumer<Ret>) {
        // Rechecks the live Wi-Fi state instead of relying on an earlier connect result; code 5 is
        // returned without posting.
        if (isConnected() == false) {
            callback.accept(Ret.error(5, "ap not connected"))
            return
        }
        apPost.post(bindingConfiguration, apName, apPassword) {
            callback.accept(it)
        }
    }

    fun sendAfterConnected(apPwd: String?, bindingConfiguration: String, callback: Consumer<Ret>) {
        connect(apPwd) { ret ->
            if (ret.success) {
                send(bindingConfiguration, callback)
            } else {
                callback.accept(ret)
            }
        }
    }

    /**
     * With a null password, a secured access point fails with code 3 from AccessPointConnect.
     */
    fun sendAfterConnected(bindingConfiguration: String, callback: Consumer<Ret>) {
        sendAfterConnected(null, bindingConfiguration, callback)
    }

}
