package com.braradex.app.device.fragment

import androidx.viewbinding.ViewBinding
import com.braradex.core.common.base.BaseBindingFragment

/**
 * Base of the device-list fragments: BaseBindingFragment's binding, init hooks and clicks.
 */
abstract class BaseFragment<T : ViewBinding> : BaseBindingFragment<T>()
