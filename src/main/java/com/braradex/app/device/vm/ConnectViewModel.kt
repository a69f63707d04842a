/*
 * Runs a 150-second countdown that feeds the connect state and limits two ways of binding a
 * device. A QueryBindStateAction starts a DeviceBindingQuery with a configuration string.
 * deviceBindingDirectly asks to bind one device id every 3 seconds. Either path cancels the shared
 * countdown job on success and posts BindSuccessEvent, and a countdown reaching zero posts
 * TimeOutEvent.
 */
package com.braradex.app.device.vm

import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.common.utils.countdown
import com.braradex.core.common.utils.tgRequest
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.result.LatteResult
import com.brirolin.feature.binding.query.DeviceBindingDirectly
import com.brirolin.feature.binding.query.DeviceBindingQuery
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectViewModel @AssistedInject constructor(
    @Assisted initialState: ConnectState
) : LatteViewModel<ConnectState, ConnectAction, ConnectEvents>(initialState) {
    override fun handle(action: ConnectAction) {
        // Only QueryBindStateAction is handled; any other action is ignored.
        when(action) {
            is ConnectAction.QueryBindStateAction -> {
                bindingConfiguration(action.bindingConfiguration)
            }
            else -> {}
        }
    }
    private val bindQuery by lazy {
        DeviceBindingQuery().apply {
            // The query lasts as long as the countdown: 150 × 1000 = 150,000 ms.
            duration = COUNT_DOWN_TOTAL * 1000L
        }
    }
    private fun bindingConfiguration(bindingConfiguration: String) {
        viewModelScope.launch {
            delay(3000)
            // stop() runs before start() on the same lazily created query, so each action restarts
            // it with the new configuration.
            bindQuery.stop()
            bindQuery.start(bindingConfiguration) { resp ->
                if (resp.success && !resp.data.isNullOrEmpty())  {
                    // The data must also be non-empty because it becomes the event payload.
                    job.cancel()
                    _viewEvents.post(
                        ConnectEvents.BindSuccessEvent(resp.data!!)
                    )
                }
            }
        }
    }

    /**
     * Called during construction. Each tick turns the value into whole seconds. The second state
     * field turns true after more than 30 seconds: countDown 119 gives 150 − 119 = 31 > 30.
     */
    private val job = countdown(COUNT_DOWN_TOTAL * 1000L, 1000L) {
        val countDown = (it / 1000).toInt()
        setState {
            copy(
                countDown,
                COUNT_DOWN_TOTAL - countDown > 30
            )
        }
        if (countDown == 0) {
            _viewEvents.post(ConnectEvents.TimeOutEvent)
        }
    }

    /**
     * 直接对指定 DeviceId 进行绑定
     *
     * 倒计时结束前每 3 秒轮询一次
     */
    fun deviceBindingDirectly(deviceId: String) {
        viewModelScope.launch {
            var ret: LatteResult<*> = tgRequest { complete ->
                DeviceBindingDirectly.require(deviceId) {
                    complete.resume(it.asResult())
                }
            }
            while (true) {
                when (ret) {
                    is LatteResult.Error -> {
                        when(ret.code) {
                            // Only these three codes post BindFailedEvent; other errors are
                            // requested again.
                            50932, 51933, 51934 -> {
                                _viewEvents.post(
                                    ConnectEvents.BindFailedEvent(message = ret.message)
                                )
                                job.cancel()
                            }
                        }
                    }
                    is LatteResult.SuccessNone -> {
                        job.cancel()
                        _viewEvents.post(
                            ConnectEvents.BindSuccessEvent(deviceId)
                        )
                    }
                    else -> {}
                }
                // The job is checked before and after the wait, so a result or timeout during the
                // delay stops further requests.
                if (!job.isActive) break
                delay(3000L)
                if (!job.isActive) break
                ret = tgRequest { complete ->
                    DeviceBindingDirectly.require(deviceId) {
                        complete.resume(it.asResult())
                    }
                }
            }
        }
    }
    override fun onCleared() {
        super.onCleared()
        // Stops the countdown from updating state after the view model is cleared.
        job.cancel()
    }

    companion object {
        const val COUNT_DOWN_TOTAL = 5 * 30
    }
}
