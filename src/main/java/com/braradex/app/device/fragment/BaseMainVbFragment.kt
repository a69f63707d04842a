package com.braradex.app.device.fragment

import androidx.viewbinding.ViewBinding
import com.braradex.core.common.base.BaseBindingFragment

/**
 * Base of the main screen's side fragments (the drawer menu).
 */
abstract class BaseMainVbFragment<T : ViewBinding> : BaseBindingFragment<T>()
