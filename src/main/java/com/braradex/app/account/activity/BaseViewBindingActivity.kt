package com.braradex.app.account.activity

import androidx.viewbinding.ViewBinding
import com.braradex.core.common.base.BaseBindingActivity

/**
 * Base of the account screens: BaseBindingActivity's binding, init hooks, clicks and loading.
 */
abstract class BaseViewBindingActivity<T : ViewBinding> : BaseBindingActivity<T>()
