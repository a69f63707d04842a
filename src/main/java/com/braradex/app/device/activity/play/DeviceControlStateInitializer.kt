/*
 * Resolves the Mavericks view model for DeviceControlState in the scope of the given activity
 * whenever the function object is invoked.
 */
package com.braradex.app.device.activity.play

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.braradex.app.device.vm.DeviceControlState
import kotlin.reflect.KClass

class DeviceControlStateInitializer(
    private val viewModelClass: KClass<out MavericksViewModel<DeviceControlState>>,
    private val componentActivity: ComponentActivity,
    private val viewModelClassInlined: KClass<*>
) :
    () -> MavericksViewModel<DeviceControlState> {
    override fun invoke(): MavericksViewModel<DeviceControlState> {
        // Passing false builds the view model when none is stored under the viewModelClassInlined
        // name yet, rather than requiring one to exist. Later calls return that stored instance.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            DeviceControlState::class.java,
            ActivityViewModelContext(
                componentActivity,
                componentActivity.intent.extras?.get(Mavericks.KEY_ARG),
            ),
            viewModelClassInlined.java.name,
            false
        )
    }
}
