/*
 * Returns the activity-scoped Mavericks view model that holds CardPlayBackState each time this
 * no-argument function is invoked.
 */
package com.braradex.app.device.activity.play

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.braradex.app.device.vm.CardPlayBackState
import kotlin.reflect.KClass

class CardPlayBackStateInitializer(
    private val viewModelClass: KClass<out MavericksViewModel<CardPlayBackState>>,
    private val componentActivity: ComponentActivity,
    private val viewModelClassInlined: KClass<*>
) :
    () -> MavericksViewModel<CardPlayBackState> {
    override fun invoke(): MavericksViewModel<CardPlayBackState> {
        // The class name of viewModelClassInlined is the store key, so repeated calls within one
        // activity return the same instance, and the trailing false lets the provider create the
        // model on first use rather than require an existing one.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            CardPlayBackState::class.java,
            ActivityViewModelContext(
                componentActivity,
                componentActivity.intent.extras?.get(Mavericks.KEY_ARG),
            ),
            viewModelClassInlined.java.name,
            false
        )
    }
}
