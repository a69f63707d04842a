/*
 * Ties EventBus registration of an activity or fragment to its lifecycle, and posts BusEvent
 * instances to the default bus. Each bindEventBus call adds an observer that registers the host on
 * ON_START and keeps it registered across stop and restart. On ON_DESTROY the observer unregisters
 * the host and then detaches itself.
 */
package com.braradex.core.common.ktx

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.LogUtils

import org.greenrobot.eventbus.EventBus

/**
 * Registers this activity with EventBus on start and unregisters it on destroy.
 */
fun AppCompatActivity.bindEventBus() {
    val innerFunc: (Any) -> Unit = { subscriber ->
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    // ON_START repeats on each restart, and EventBus throws if the same subscriber
                    // registers a second time, so this check turns every later start into a no-op.
                    Lifecycle.Event.ON_START -> when (EventBus.getDefault().isRegistered(subscriber)) {
                        true -> return
                        else -> {
                            LogUtils.e("EventBus.register ${subscriber.javaClass.name}")
                            EventBus.getDefault().register(subscriber)
                        }
                    }
                    // Unregisters only if the host is still registered, then drops this observer,
                    // since the lifecycle ends here.
                    Lifecycle.Event.ON_DESTROY -> {
                        when (EventBus.getDefault().isRegistered(subscriber)) {
                            true -> {
                                LogUtils.e("EventBus.unregister ${subscriber.javaClass.name}")
                                EventBus.getDefault().unregister(subscriber)
                            }
                            else -> Unit
                        }
                        lifecycle.removeObserver(this)
                    }
                    else -> return
                }
            }
        })
    }
    // If the host has already started, the lifecycle replays ON_START to the new observer at once,
    // so registration still happens.
    innerFunc(this)
}

/**
 * Registers this fragment with EventBus on start and unregisters it on destroy.
 */
fun Fragment.bindEventBus() {
    // Follows the fragment's own lifecycle, not its view's, so registration survives the view
    // being destroyed and recreated.
    val innerFunc: (Any) -> Unit = { subscriber ->
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> when (EventBus.getDefault().isRegistered(subscriber)) {
                        true -> return
                        else -> {
                            LogUtils.e("EventBus.register ${subscriber.javaClass.name}")
                            EventBus.getDefault().register(subscriber)
                        }
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        when (EventBus.getDefault().isRegistered(subscriber)) {
                            true -> {
                                LogUtils.e("EventBus.unregister ${subscriber.javaClass.name}")
                                EventBus.getDefault().unregister(subscriber)
                            }
                            else -> Unit
                        }
                        lifecycle.removeObserver(this)
                    }
                    else -> return
                }
            }
        })
    }
    innerFunc(this)
}

/**
 * Reaches only subscribers that are registered on the default bus at the moment of posting.
 */
inline fun BusEvent.postEvent() = EventBus.getDefault().post(this)

/**
 * The bus also keeps this as the latest sticky event of its class, for subscribers that register
 * later.
 */
inline fun BusEvent.postStickyEvent() = EventBus.getDefault().postSticky(this)
