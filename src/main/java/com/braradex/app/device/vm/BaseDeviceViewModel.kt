/*
 * Base view model that keeps one device facade proxy and an optional delegate for a device,
 * exposes database-backed device and attribute data, and disconnects both when the view model is
 * cleared. Subclasses supply the DAO wrapper and a validation hook for the proxy. Callers must
 * call initialDeviceFacadeProxy before withDeviceFacade; otherwise the action is skipped and only
 * an error is logged.
 */
package com.braradex.app.device.vm

import androidx.annotation.CallSuper
import com.airbnb.mvrx.MavericksState
import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.core.common.platform.LatteViewEvents
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.common.platform.LatteViewModelAction
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.database.model.DeviceAndAttrValueEntity
import com.braradex.core.data.result.LatteResult
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * BaseDeviceViewModel
 *
 *baseDeviceViewModel，在onCleared的时候，调用disconnect函数，回收连接。
 */

 abstract class BaseDeviceViewModel<S : MavericksState, VA : LatteViewModelAction, VE : LatteViewEvents>(
    initialState: S
) : LatteViewModel<S, VA, VE>(initialState) {

    protected abstract fun createDaoWrapper(): DaoWrapper

    var deviceFacadeDelegate: DeviceFacadeDelegate? = null

    private var deviceFacadeProxy: DeviceFacadeProxy? = null

    // 获取设备数据以及属性，用DatabaseSource，数据变化的时候，也会相应的更新。
    fun getDeviceAndAttr(deviceId: String): StateFlow<LatteResult<DeviceAndAttrValueEntity>> {
        // Each call builds a new flow from a freshly created DaoWrapper. Null rows are dropped, so
        // the state stays Loading until the device row exists. The upstream keeps running for 5
        // seconds after the last collector leaves.
        return createDaoWrapper().deviceDao
            .getDeviceAndAttrValueFlow(deviceId)
            .filterNot { it == null }
            .map { LatteResult.Success(it!!) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                LatteResult.Loading
            )
    }

    /**
     * 通过设备Id初始化
     */
    fun initialDeviceFacadeProxy(deviceId: String) {
        initialDeviceFacadeProxy(DeviceFacadeProxy(deviceId))
    }

    /**
     * 初始化deviceFacadeProxy
     */
    fun initialDeviceFacadeProxy(deviceFacadeProxy: DeviceFacadeProxy) {
        // The proxy is stored before validation runs, so a validation override that calls
        // withDeviceFacade already sees the new proxy. A second call replaces the earlier proxy
        // without disconnecting it.
        this.deviceFacadeProxy = deviceFacadeProxy
        validateDeviceFacadeProxy(deviceFacadeProxy)
    }

    protected abstract fun validateDeviceFacadeProxy(deviceFacadeProxy: DeviceFacadeProxy)


    fun withDeviceFacade(action: (deviceFacade: DeviceFacadeProxy) -> Unit) {
        // With no proxy set, the action never runs, and the log names the concrete subclass.
        deviceFacadeProxy?.let { action(it) } ?: run { LogUtils.e("先调用initialDeviceFacadeProxy:: ${javaClass.name}") }
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // Either reference may be null; each one that is set is disconnected after the base
        // cleanup.
        deviceFacadeProxy?.disconnect()
        deviceFacadeDelegate?.disconnect()
    }
}
