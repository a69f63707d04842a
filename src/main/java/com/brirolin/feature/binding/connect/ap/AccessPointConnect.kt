/*
 * Joins the phone to a named Wi-Fi access point and reports the result to callback as a Ret.
 * connect records the start time and enters scanAndConnect, which rereads scan results every
 * INTERVAL until the SSID appears. addWifiAndConnect then registers the network, and
 * waitForConnection polls isConnected on the same schedule. Both polling stages share one
 * main-looper handler and one start time, so timeout (default TIMEOUT) covers scanning and joining
 * together, and destroy cancels whichever step is pending. callback and timeout should be set
 * before connect is called.
 */
package com.brirolin.feature.binding.connect.ap

import android.content.Context
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Ret
import com.brirolin.module.core.wifi.scan.WiFiScanManager
import com.tg.appcommon.android.TGWifiUtil

internal class AccessPointConnect(private val context: Context) {


    companion object {
        // Timeout in milliseconds.
        const val TIMEOUT = 20_000L

        // Retry interval in milliseconds.
        const val INTERVAL = 2_000L
    }

    /**
     * Delayed steps of both polling stages run on the main thread through this one handler, so
     * each removeCallbacksAndMessages(null) clears every pending step, not just its own.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set by connect, and both stages measure elapsed time from it, so calling connect again
     * restarts the whole budget.
     */
    private var connectStartTime = 0L

    var timeout = TIMEOUT

    var callback: Consumer<Ret>? = null

    private fun scanAndConnect(name: String, password: String?) {
        // With the default 20 s timeout and 2 s interval, this allows about ten rescans before
        // code 2 is reported.
        if (System.currentTimeMillis() - connectStartTime > timeout) {
            handler.removeCallbacksAndMessages(null)
            callback?.accept(Ret.error(2, "ap not exist"))
            return
        }
        var exist = false
        var security = false
        var description = ""
        // The SSID must match exactly, and a null result list counts as not found. If several
        // filtered results share the name, the last one iterated decides security and
        // capabilities.
        TGWifiUtil.noSameName(TGWifiUtil.getWifiScanResult(context))?.forEach { scanResult ->
            if (TextUtils.isEmpty(scanResult.SSID) == false && scanResult.SSID == name) {
                exist = true
                security = TGWifiUtil.isWiFiSecurity(scanResult)
                description = scanResult.capabilities
            }
        }
        if (exist) {
            // An open network proceeds even without a password. A secured one with no password
            // ends with code 3 and schedules no rescan.
            if (security && password.isNullOrEmpty()) {
                callback?.accept(Ret.error(3, "password required!"))
            } else {
                addWifiAndConnect(name, password, security, description)
            }
            return
        }
        // Clearing first keeps at most one pending rescan in the handler.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            scanAndConnect(name, password)
        }, INTERVAL)
    }

    fun connect(apName: String, apPwd: String?) {
        connectStartTime = System.currentTimeMillis()
        scanAndConnect(apName, apPwd)
    }

    fun destroy() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The SSID is compared with its double quotes stripped. The link counts only once the
     * supplicant state is COMPLETED, not at any earlier state.
     */
    fun isConnected(apName: String): Boolean {
        val manager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = manager.connectionInfo
        val ssid: String = wifiInfo?.ssid?.replace("\"", "") ?: ""
        return ssid == apName && wifiInfo?.supplicantState == SupplicantState.COMPLETED
    }

    private fun addWifiAndConnect(name: String, password: String?, security: Boolean, description: String) {
        // The capabilities string captured during the scan is turned into the cipher for a secured
        // network, and the open-network path uses neither password nor cipher.
        TGWifiUtil.removeWifi(name, context)
        if (security) {
            WiFiScanManager.scanner().addCameraWifiImpl(name, password, context, true, TGWifiUtil.getWifiCipher(description))
        } else {
            WiFiScanManager.scanner().addCameraWifi(name, context)
        }
        waitForConnection(name)
    }

    private fun waitForConnection(name: String) {
        // Elapsed time still counts from connect, so time spent scanning shortens the wait for the
        // join, and expiry reports code 4.
        if (System.currentTimeMillis() - connectStartTime > timeout) {
            handler.removeCallbacksAndMessages(null)
            callback?.accept(Ret.error(4, "ap connect timeout"))
            return
        }
        if (isConnected(name)) {
            callback?.accept(Ret.success())
        } else {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                waitForConnection(name)
            }, INTERVAL)
        }

    }

}
