/*
 * Hosts a MessageListFragment full screen: initView swaps the fragment into the container view of
 * the inflated layout, and the fragment supplies the list itself.
 */
package com.braradex.app.message.activity

import android.view.LayoutInflater
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityDeviceBoundListBinding
import com.braradex.app.message.fragment.MessageListFragment
import com.braradex.core.common.base.BaseBindingActivity

/**
 * # 通知列表
 */
class MessageListActivity : BaseBindingActivity<ActivityDeviceBoundListBinding>() {
    override fun getBinding(inflater: LayoutInflater): ActivityDeviceBoundListBinding {
        return ActivityDeviceBoundListBinding.inflate(inflater)
    }

    override fun isFitWindow(): Boolean = false

    override fun initView() {
        super.initView()
        // commitNow applies the replace synchronously, so the fragment is attached before initView
        // returns rather than on a later frame.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, MessageListFragment())
            .commitNow()
    }
}
