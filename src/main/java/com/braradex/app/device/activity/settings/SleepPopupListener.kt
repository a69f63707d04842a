/*
 * Sends the second value of the chosen sleep item to the view model; an index with no item sends
 * nothing.
 */
package com.braradex.app.device.activity.settings

class SleepPopupListener(val activity: CameraSettingActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.sleepAdapter.getItem(index)?.second?.let { value ->
            activity.vm.updateSleepAwakeTime(value)
        }
    }
}
