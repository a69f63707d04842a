package com.braradex.app.device.activity.binding

import androidx.viewbinding.ViewBinding
import com.braradex.core.common.ui.BaseActivity

/**
 * Base of the add-device screens.
 */
abstract class DeviceBaseActivity<T : ViewBinding> : BaseActivity<T>()
