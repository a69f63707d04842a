/*
 * Links a network callback to an activity lifecycle. ON_START looks up the ConnectivityManager and
 * registers the callback with a default request. ON_STOP unregisters it and clears the manager.
 * ON_DESTROY removes this observer. The manager field carries state from one event to the next.
 */
package com.braradex.core.common.ktx

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class NetworkChangeObserver(
    private val activity: AppCompatActivity,
    private val callback: NetworkCallbackImpl
) : LifecycleEventObserver {

    var networkManager: ConnectivityManager? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                val request = NetworkRequest.Builder().build()
                // With the safe cast, a missing service leaves the field null, and then nothing is
                // registered.
                networkManager = activity.applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE)
                        as? ConnectivityManager
                // Registered on every start and unregistered on stop, so each start registers once.
                networkManager?.registerNetworkCallback(request, callback)
            }

            Lifecycle.Event.ON_STOP -> {
                networkManager?.unregisterNetworkCallback(callback)
                // Because the field is cleared here, the unregister under ON_DESTROY does nothing
                // when a stop has already happened.
                networkManager = null
            }

            Lifecycle.Event.ON_DESTROY -> {
                networkManager?.unregisterNetworkCallback(callback)
                activity.lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }
}
