/*
 * Wraps the lookup of the activity-scoped Mavericks view model for CloudPlayBackState in a
 * no-argument function that returns it on each call.
 */
package com.braradex.app.device.activity.play

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.braradex.app.device.vm.CloudPlayBackState
import kotlin.reflect.KClass

class CloudPlayBackStateInitializer(
    private val viewModelClass: KClass<out MavericksViewModel<CloudPlayBackState>>,
    private val componentActivity: ComponentActivity,
    private val viewModelClassInlined: KClass<*>
) :
    () -> MavericksViewModel<CloudPlayBackState> {
    override fun invoke(): MavericksViewModel<CloudPlayBackState> {
        // The view model's arguments come from the intent extras under Mavericks.KEY_ARG, and are
        // null when the intent has no extras. The name of viewModelClassInlined is the key that
        // makes calls share one instance.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            CloudPlayBackState::class.java,
            ActivityViewModelContext(
                componentActivity,
                componentActivity.intent.extras?.get(Mavericks.KEY_ARG),
            ),
            viewModelClassInlined.java.name,
            false
        )
    }
}
