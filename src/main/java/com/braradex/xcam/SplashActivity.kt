/*
 * Decides where the app goes at launch. With a saved token, it has the application set up the TG
 * SDK and then verifies the token, opening the bound device list on success and the login screen
 * otherwise. Without a token, it goes straight to login. Either route finishes this activity, so
 * the splash screen does not stay in the back stack. A launch that is not the task root closes at
 * once without routing, and the activity joins the event bus when constructed and hides the system
 * bars while shown.
 */
package com.braradex.xcam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hideStatusBar
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.ktx.BusEvent
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.platform.TgServiceProxy
import com.braradex.core.common.utils.AccountPreference
import com.braradex.xcam.databinding.ActivitySplashBinding
import com.brirolin.core.access.token.AccessToken
import com.brirolin.core.access.token.Authentication
import com.brirolin.core.data.structure.Resp

import java.util.concurrent.atomic.AtomicBoolean

import org.greenrobot.eventbus.Subscribe

class SplashActivity : BaseBindingActivity<ActivitySplashBinding>() {

    private var provider: SplashScreenViewProvider? = null

    private var splashScreen: SplashScreen? = null
    private var keepOnScreen = AtomicBoolean(true)

    private fun configureToken(token: String, action: (() -> Unit)? = null) {
        (application as TgServiceProxy).initialize()
        Authentication.configure(accessToken = token) { resp: Resp<AccessToken> ->
            LogUtils.e("====> $resp")
            // The optional action runs on every result, before the branch, so a caller cannot use
            // it to learn whether the token was accepted.
            action?.invoke()
            // A response counts as a valid login only when it reports success and carries a token
            // object; a success with null data still sends the user to login.
            if (resp.success && resp.data != null) {
                // 使用路由跳转到设备列表页面
                ARouter.getInstance().build("/device/bound_list").navigation()
                finish()
            } else {
                gotoLogin()
            }
        }
    }

    private fun gotoLogin() {
        ARouter.getInstance().build("/account/login_main").navigation()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to run before any content view is set, which is why both window
        // calls come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        // When the activity is started on a task that already holds other activities, it closes
        // without routing and leaves the existing screens in place.
        if (!isTaskRoot) {
            LogUtils.d("isTaskRoot")
            finish()
            return
        }
        // 设置 Splash Screen 的 OnExitAnimationListener
        splashScreen?.setOnExitAnimationListener {
            this.provider = it
            if (AccountPreference.token.isNotEmpty()) {
                configureToken(AccountPreference.token) {}
            } else {
                // 使用路由跳转到登录页面
                gotoLogin()
            }
        }
        // 设置 Splash Screen 的 KeepOnScreenCondition
        splashScreen?.setKeepOnScreenCondition { keepOnScreen.get() }
    }

    override fun initView() {
        super.initView()
        if (!isTaskRoot) {
            LogUtils.d("isTaskRoot")
            finish()
            return
        }
        // An empty saved token means there was no earlier login, so no verification request is
        // made and the user goes to login directly.
        if (AccountPreference.token.isNotEmpty()) {
            configureToken(AccountPreference.token) {}
        } else {
            gotoLogin()
        }


    }

    override fun getBinding(inflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    init {
        // Registration happens at construction, before onCreate, so onEvent can receive events
        // posted during startup; it only logs them.
        bindEventBus()
    }

    @Subscribe
    fun onEvent(event: BusEvent.StringEvent) {
        LogUtils.e("onEvent --> $event")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The provider is set only after the splash exit listener has fired; otherwise there is
        // nothing to remove.
        provider?.remove()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this, false)
                .run {
                    hideStatusBar()
                    navigationBarColor(android.R.color.white)
                    fullScreen(true)
                }.init()
    }
}
