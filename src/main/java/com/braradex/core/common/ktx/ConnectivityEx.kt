/*
 * Starts network callbacks for an activity, tied to its lifecycle.
 */
package com.braradex.core.common.ktx

import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.bindNetworkChangeReceiver(block: (NetworkType) -> Unit) {
    lifecycle.addObserver(NetworkChangeObserver(this, NetworkCallbackImpl(block)))
}
