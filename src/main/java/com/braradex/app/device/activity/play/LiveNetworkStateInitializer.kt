/*
 * Gives access to the activity-scoped Mavericks view model for LiveNetworkState through a
 * no-argument function, keyed so that repeated calls share one instance.
 */
package com.braradex.app.device.activity.play

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.braradex.app.device.vm.LiveNetworkState
import kotlin.reflect.KClass

class LiveNetworkStateInitializer(
    private val viewModelClass: KClass<out MavericksViewModel<LiveNetworkState>>,
    private val componentActivity: ComponentActivity,
    private val viewModelClassInlined: KClass<*>
) :
    () -> MavericksViewModel<LiveNetworkState> {
    override fun invoke(): MavericksViewModel<LiveNetworkState> {
        // The context ties the view model's lifetime to componentActivity. Its arguments are
        // whatever the intent holds under Mavericks.KEY_ARG, or null if the intent carries no
        // extras.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            LiveNetworkState::class.java,
            ActivityViewModelContext(
                componentActivity,
                componentActivity.intent.extras?.get(Mavericks.KEY_ARG),
            ),
            viewModelClassInlined.java.name,
            false
        )
    }
}
