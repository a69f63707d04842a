package com.braradex.core.common.ui

import androidx.viewbinding.ViewBinding
import com.braradex.core.common.base.BaseBindingActivity

/**
 * Base of the screens that observe a Mavericks view model: BaseBindingActivity's binding, init
 * hooks, vm.onEach / vm.observeViewEvents, clicks and loading.
 */
abstract class BaseActivity<T : ViewBinding> : BaseBindingActivity<T>()
