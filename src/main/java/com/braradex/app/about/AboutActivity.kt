/*
 * Shows the about screen: the title bar's left button closes the activity, and the version label
 * shows "V" followed by the app's version name.
 */
package com.braradex.app.about

import android.view.LayoutInflater

import com.blankj.utilcode.util.AppUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.account.databinding.ActivityAboutBinding
import com.braradex.core.common.base.BaseBindingActivity

class AboutActivity : BaseBindingActivity<ActivityAboutBinding>() {

    override fun getBinding(inflater: LayoutInflater): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        // For a version name of 2.3.1 the label reads V2.3.1.
        binding.appVersion.text = "V" + AppUtils.getAppVersionName()
    }
}
