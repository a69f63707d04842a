/*
 * Supplies the settings screen's Mavericks view model whose state type is DeviceSettingsState, by
 * asking MavericksViewModelProvider with the activity as the view model context.
 */
package com.braradex.app.device.activity.settings

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.braradex.app.device.vm.DeviceSettingsState
import kotlin.reflect.KClass

/**
 * viewModelClass is the class that is built, while viewModelClassInlined only supplies the Java
 * class name used as the provider key.
 */
class DeviceSettingsViewModelFactory(
    private val viewModelClass: KClass<out MavericksViewModel<DeviceSettingsState>>,
    private val activity: ComponentActivity,
    private val viewModelClassInlined: KClass<*>
) : () -> MavericksViewModel<DeviceSettingsState> {
    /**
     * Every call goes back to the provider, which looks the view model up under that key before
     * building a new one.
     */
    override fun invoke(): MavericksViewModel<DeviceSettingsState> {
        // Arguments for the view model come from the launching intent's extras
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            DeviceSettingsState::class.java,
            ActivityViewModelContext(activity, activity.intent.extras?.get("mavericks:arg")),
            viewModelClassInlined.java.name
        )
    }
}
