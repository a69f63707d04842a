/*
 * Keeps per-device state in two LRU caches of 50 entries each: one holds observable
 * MutableStateFlows, the other plain Device values. setDeviceState updates both, and remove and
 * clear drop entries from both.
 */
package com.braradex.app.device.manager

import androidx.collection.LruCache
import com.braradex.app.device.domain.model.Device
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DeviceGlobalManager {

    /**
     * Reading a missing key creates and stores a flow holding a default Device, so the get calls
     * below never come back null.
     */
    private val deviceCacheFlow = object : LruCache<String, MutableStateFlow<Device>>(50) {
        override fun create(key: String): MutableStateFlow<Device> {
            return MutableStateFlow(Device())
        }
    }

    private val deviceCache = object : LruCache<String, Device>(50) {
        override fun create(key: String): Device {
            return Device()
        }
    }

    val deviceCount: Int get() = deviceCacheFlow.size()

    /**
     * Applies the reducer separately to each cache's current value, first creating a default
     * Device in either cache where the id is missing.
     */
    fun setDeviceState(deviceId: String, reducer: Device.() -> Device) {
        val flow = deviceCacheFlow[deviceId]
        flow?.update(reducer)
        deviceCache.put(deviceId, getDevice(deviceId).reducer())
    }

    fun getDeviceFlow(deviceId: String): StateFlow<Device> = deviceCacheFlow[deviceId]!!.asStateFlow()

    fun getDevice(deviceId: String): Device = deviceCache[deviceId]!!

    fun remove(deviceId: String) {
        // Drops both the flow and the plain Device entry.
        deviceCacheFlow.remove(deviceId)
        deviceCache.remove(deviceId)
    }

    fun clear() {
        deviceCacheFlow.evictAll()
        deviceCache.evictAll()
    }
}
