package com.braradex.app.device.activity.settings

import androidx.viewbinding.ViewBinding
import com.braradex.core.common.base.BaseBindingActivity

/**
 * A BaseBindingActivity that is a MavericksView, for screens that observe their view model with
 * vm.onEach.
 */
abstract class MavericksActivity<T : ViewBinding> : BaseBindingActivity<T>()
