/*
 * Shows the policy agreement layout, and the title bar's back action finishes the activity.
 */
package com.braradex.app.mine.setting

import android.view.LayoutInflater
import com.braradex.app.device.databinding.ActivityPolicyAgreeBinding
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.ui.ktx.onLeftClick

class PolicyAgreeActivity : BaseBindingActivity<ActivityPolicyAgreeBinding>() {

    override fun getBinding(inflater: LayoutInflater): ActivityPolicyAgreeBinding {
        return ActivityPolicyAgreeBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()

        binding.titleBar.onLeftClick().observeOnEach {
            finish()
        }
    }

    /**
     * Supplies white as a color resource id rather than a resolved color value.
     */
    override fun getStatusColor(): Int = android.R.color.white
}
