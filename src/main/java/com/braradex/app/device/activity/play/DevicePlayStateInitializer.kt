/*
 * Returns the activity-scoped Mavericks view model for DevicePlayState on invocation, and the
 * provider creates it on first use.
 */
package com.braradex.app.device.activity.play

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.braradex.app.device.vm.DevicePlayState
import kotlin.reflect.KClass

class DevicePlayStateInitializer(
    private val viewModelClass: KClass<out MavericksViewModel<DevicePlayState>>,
    private val componentActivity: ComponentActivity,
    private val viewModelClassInlined: KClass<*>
) :
    () -> MavericksViewModel<DevicePlayState> {
    override fun invoke(): MavericksViewModel<DevicePlayState> {
        // viewModelClass picks the class to build, while viewModelClassInlined only supplies the
        // store key by name, so the two can differ. The intent's Mavericks.KEY_ARG extra is passed
        // in as the view model's arguments.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            DevicePlayState::class.java,
            ActivityViewModelContext(
                componentActivity,
                componentActivity.intent.extras?.get(Mavericks.KEY_ARG),
            ),
            viewModelClassInlined.java.name,
            false
        )
    }
}
