/*
 * Adds only an abstract vm to BaseBindingFragment, so base code typed on VM can reach the
 * subclass's Mavericks view model without knowing its state type.
 */
package com.braradex.app.mine

import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.MavericksViewModel
import com.braradex.core.common.base.BaseBindingFragment

/**
 * A BaseBindingFragment that names its view model: subclasses supply vm (for example by
 * activityViewModel()) and their binding.
 */
abstract class FragmentVMVB<VM : MavericksViewModel<*>, VB : ViewBinding> : BaseBindingFragment<VB>() {
    abstract val vm: VM
}
