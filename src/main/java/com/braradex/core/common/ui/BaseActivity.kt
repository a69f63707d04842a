package com.braradex.core.common.ui

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.platform.LatteViewEvents
import com.braradex.core.common.platform.LatteViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * BaseBindingActivity whose screens name the view model as an argument: onEach(vm) { state -> }
 * and observeViewEvents(vm) { event -> }.
 */
abstract class BaseActivity<T : ViewBinding> : BaseBindingActivity<T>() {

    /**
     * Runs action with each new state of vm while this activity is at least started.
     */
    protected fun <S : MavericksState> onEach(vm: MavericksViewModel<S>, action: suspend (S) -> Unit) {
        vm.onEach(action = action)
    }

    /**
     * Collects vm's one-off events in lifecycleScope, so collection ends with the activity.
     */
    protected fun <E : LatteViewEvents> observeViewEvents(vm: LatteViewModel<*, *, E>, observer: (E) -> Unit) {
        vm.viewEvents.stream().onEach { observer(it) }.launchIn(lifecycleScope)
    }
}
