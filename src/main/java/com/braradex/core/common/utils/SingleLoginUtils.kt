/*
 * Shows at most one "logged in elsewhere" popup. The popup cannot be dismissed by back or by an
 * outside touch, and its button opens the login screen with tokenFailed set. If there is no top
 * activity, the login screen is opened directly instead. An atomic flag guards the popup, and
 * reset must be called before another popup can appear.
 */
package com.braradex.core.common.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.braradex.core.common.popup.CustomSingleLoginPopup
import com.lxj.xpopup.XPopup
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Token失效需要重新登录提示工具类，确保同时只有一个Dialog显示
 */
object SingleLoginUtils {

    private val showOtherDialog = AtomicBoolean(false)

    /**
     * 显示异地登录的提示框
     */
    fun showOtherLoginTips() {

        // compareAndSet lets only the first of concurrent callers through. Later calls return
        // silently until reset clears the flag, even on the path with no activity.
        if (showOtherDialog.compareAndSet(false, true)) {
            val activity = ActivityUtils.getTopActivity()
            if (activity == null) {
                gotoLogin()
                return
            }
            XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(CustomSingleLoginPopup(activity).setOnClick {
                gotoLogin()
            })
            .show()
        }
    }

    /**
     * 弹框取消跳转登录
     */
    private fun gotoLogin() {
        ARouter.getInstance().build("/account/login_main")
            .withBoolean("tokenFailed", true)
            .navigation()
    }

    /**
     * 重置Dialog标记
     */
    fun reset() {
        showOtherDialog.set(false)
    }

}
