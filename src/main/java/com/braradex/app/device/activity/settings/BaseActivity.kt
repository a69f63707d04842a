package com.braradex.app.device.activity.settings

import androidx.viewbinding.ViewBinding

/**
 * Base of the device settings screens; the common BaseActivity gives it binding, view model
 * observation and loading.
 */
abstract class BaseActivity<T : ViewBinding> : com.braradex.core.common.ui.BaseActivity<T>()
