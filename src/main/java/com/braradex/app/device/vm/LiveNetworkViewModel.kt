package com.braradex.app.device.vm

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.braradex.app.device.domain.NetworkSpeedUseCase
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.common.utils.LiveNetworkShowConfigure
import com.braradex.core.common.utils.LiveStatus
import com.brirolin.core.media.source.impl.live.LiveResolutions
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class LiveNetworkViewModel @AssistedInject constructor(
    @Assisted initialState: LiveNetworkState,
    @Dispatcher(LatteDispatchers.IO) private val io: CoroutineDispatcher,
    private val networkSpeedUseCase: NetworkSpeedUseCase
) : LatteViewModel<LiveNetworkState, LiveNetworkActions, LiveNetworkEvents>(initialState) {
    // 注入注入工厂
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<LiveNetworkViewModel, LiveNetworkState> {
        override fun create(state: LiveNetworkState): LiveNetworkViewModel
    }

    companion object :
        MavericksViewModelFactory<LiveNetworkViewModel, LiveNetworkState>
        by HiltMavericksViewModelFactory(LiveNetworkViewModel::class.java)



    fun getMuteState(deviceId: String) {
        viewModelScope.launch(io) {
            setState {
                copy(
                    liveStatus = Loading()
                )
            }
            // Mute state is keyed by deviceId alone, unlike quality and display settings, which
            // are keyed per account.
            val liveStatusStr = AccountPreference.liveStatus
            try {
                val type = object : TypeToken<Map<String, LiveStatus>>() {}.type
                val map: Map<String, LiveStatus> = GsonUtils.fromJson(liveStatusStr, type)
                // An unknown device or unreadable JSON yields a default LiveStatus, so muteState
                // ends as Success, not Failure.
                val status = map[deviceId] ?: LiveStatus()
                setState {
                    copy(
                        liveStatus = Success(status)
                    )
                }
            } catch (e: Exception) {
                setState {
                    copy(
                        liveStatus = Success(LiveStatus())
                    )
                }
            }
        }
    }

    fun updateMute(deviceId: String, mute: Boolean) {
        viewModelScope.launch(io) {
            val liveStatusStr = AccountPreference.liveStatus
            try {
                val type = object : TypeToken<Map<String, LiveStatus>>() {}.type
                val map: MutableMap<String, LiveStatus> = GsonUtils.fromJson(liveStatusStr, type)
                val status = map[deviceId]
                map[deviceId] = status?.copy(isMute = mute) ?: LiveStatus(isMute = mute)
                val mapStr = GsonUtils.toJson(map)
                AccountPreference.liveStatus = mapStr
            } catch (e: Exception) {
                // If the stored JSON cannot be read, the whole stored map is replaced by this one
                // device's entry, and entries for other devices are dropped.
                AccountPreference.liveStatus = GsonUtils.toJson(
                    mutableMapOf(
                        deviceId to LiveStatus(isMute = mute)
                    )
                )
                LogUtils.e("updateMute error", e)
            }
        }
    }

    // Every dispatched message triggers the next speed query
    @SuppressLint("HandlerLeak")
    private val netSpeedHandler = object : Handler(Looper.getMainLooper()) {
        // Every dispatched message, including the delayed one posted at the end of
        // getNetworkSpeed, starts the next query, so polling repeats about once a second until the
        // queue is cleared.
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            getNetworkSpeed()
        }
    }

    fun getNetworkSpeed() {
        viewModelScope.launch {
            // Clears any pending tick first, so repeated calls still leave only one polling loop.
            netSpeedHandler.removeCallbacksAndMessages(null)
            val speed = networkSpeedUseCase()
            setState {
                copy(
                    netSpeed = speed
                )
            }
            // Re-arms the loop 1000 ms after this query's result is stored.
            netSpeedHandler.sendEmptyMessageDelayed(0, 1000)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The handler runs on the main looper, so without this the polling loop would keep firing
        // after the view model is gone.
        netSpeedHandler.removeCallbacksAndMessages(null)
    }

    fun getCurrentQuality(deviceId: String): LiveResolutions? {
        return deviceQuality()[AccountPreference.accountId + "_" + deviceId]
    }

    fun updateCurrentQuality(deviceId: String, quality: LiveResolutions) {
        val map = deviceQuality()
        map[AccountPreference.accountId + "_" + deviceId] = quality
        AccountPreference.deviceQuality = GsonUtils.toJson(map)
    }

    private fun deviceQuality(): MutableMap<String, LiveResolutions> {
        // An empty preference returns an empty map without parsing.
        val deviceQuality = AccountPreference.deviceQuality.takeIf {
            it.isNotEmpty()
        } ?: return mutableMapOf()
        return try {
            GsonUtils.fromJson(deviceQuality, object : TypeToken<Map<String, LiveResolutions>>() {}.type)
        } catch (e: Exception) {
            mutableMapOf()
        }
    }

    override fun handle(action: LiveNetworkActions) {
        viewModelScope.launch {
            when (action) {
                is LiveNetworkActions.UpdateConfigureAction -> {
                    setState {
                        copy(
                            liveShowConfigure = Loading()
                        )
                    }
                    updateConfig(action.deviceId, action.configure)
                    setState {
                        // Reports the configure that was passed in rather than reading it back
                        // from storage.
                        copy(liveShowConfigure = Success(action.configure))
                    }
                }

                is LiveNetworkActions.QueryConfigureAction -> {
                    setState {
                        copy(liveShowConfigure = Loading())
                    }
                    // Settings are stored per account and device, e.g. account "a1" with device
                    // "d9" gives key "a1_d9"; a missing entry falls back to the default configure.
                    val config = getLiveConfig().getOrDefault(
                        AccountPreference.accountId + "_" + action.deviceId,
                        LiveNetworkShowConfigure()
                    )
                    // Showing speed starts polling and hiding it stops polling, so the loop
                    // follows the stored setting for this device.
                    if (config.showSpeed) {
                        getNetworkSpeed()
                    } else {
                        netSpeedHandler.removeCallbacksAndMessages(null)
                    }
                    setState {
                        copy(liveShowConfigure = Success(config))
                    }
                }
            }
        }
    }

    private fun updateConfig(deviceId: String, configure: LiveNetworkShowConfigure) {
        val map = getLiveConfig()
        map[AccountPreference.accountId + "_" + deviceId] = configure
        AccountPreference.liveShowConfigure = GsonUtils.toJson(map)
    }

    private fun getLiveConfig(): MutableMap<String, LiveNetworkShowConfigure> {
        // Null from parsing is treated as no stored settings.
        return GsonUtils.fromJson<MutableMap<String, LiveNetworkShowConfigure>>(
            AccountPreference.liveShowConfigure,
            object : TypeToken<Map<String, LiveNetworkShowConfigure>>() {}.type
        ) ?: mutableMapOf()
    }
}
