/*
 * Base activity that inflates a ViewBinding in onCreate, sets it as the content view, styles the
 * status bar, then runs the subclass hooks in a fixed order. Subclasses supply only the binding
 * factory and, if they choose, the hooks and status bar settings. The flow helpers start
 * collecting in lifecycleScope, so every collection they start ends when the activity is
 * destroyed. A single loading popup field is shared by showLoading and hideLoading.
 */
package com.braradex.core.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.MavericksView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.braradex.core.common.R
import com.braradex.core.common.ktx.itemClicks
import com.braradex.core.common.ktx.throttle
import com.braradex.core.common.platform.LatteViewEvents
import com.braradex.core.common.platform.LatteViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import reactivecircus.flowbinding.android.view.clicks

abstract class BaseBindingActivity<T : ViewBinding> : AppCompatActivity(), MavericksView {

    // loading
    private var loadingPopup: BasePopupView? = null

    /**
     * Reading binding before onCreate assigns this throws UninitializedPropertyAccessException.
     */
    private lateinit var _binding: T

    val binding: T
        get() = _binding

    /**
     * A new builder is made on every read, and each one is bound to this activity's lifecycle.
     */
    val xPopup
        get() = XPopup.Builder(this)
            .isViewMode(true)
            .borderRadius(SizeUtils.dp2px(12f).toFloat())
            .customHostLifecycle(lifecycle)

    abstract fun getBinding(inflater: LayoutInflater): T
    open fun initView() = Unit
    open fun initData() = Unit
    open fun initObserve() = Unit
    open fun initClicks() = Unit

    //这里不要同时也复写了invalidate里面，基类已经帮你做了
    final override fun invalidate() = Unit

    /**
     * Every call starts a separate collection, so calling it twice delivers each event twice.
     */
    fun <T : LatteViewEvents> LatteViewModel<*, *, T>.observeViewEvents(observer: (T) -> Unit) {
        viewEvents.stream()
            .onEach(observer)
            .launchIn(lifecycleScope)
    }

    protected fun <T> Flow<T>.observeOnEach(observer: (T) -> Unit) {
        onEach(observer)
            .launchIn(lifecycleScope)
    }

    protected fun View.debouncedClicks(block: (View) -> Unit) {
        clicks().throttle().onEach { block(this) }
            .launchIn(lifecycleScope)
    }

    protected fun BaseQuickAdapter<*, *>.debouncedItemClicks(block: (position: Int) -> Unit) {
        itemClicks().throttle().onEach(block).launchIn(lifecycleScope)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // init arouter
        ARouter.getInstance().inject(this)

        super.onCreate(savedInstanceState)
        // The binding is created after super.onCreate and before the hooks, so all hooks can use
        // binding.
        _binding = getBinding(layoutInflater)
        setContentView(_binding.root)

        // default status bar setup
        initStatusBar()

        // The hooks run in this order: views, then data, then observers, then clicks.
        initView()
        initData()
        initObserve()
        initClicks()
    }

    protected open fun isFitWindow() = true

    protected open fun isDark() = true

    @ColorRes
    protected open fun getStatusColor(): Int {
        return R.color.white
    }

    open fun initStatusBar() {
        ImmersionBar.with(this, false)
            .statusBarColor(getStatusColor())
            .fitsSystemWindows(isFitWindow())
            .statusBarDarkFont(isDark())
            .transparentNavigationBar()
            .fullScreen(false)
            .init()
    }

    protected fun toggleLoading(isShow: Boolean) {
        if (isShow) showLoading() else hideLoading()
    }

    /**
     * A non-empty text always replaces the current popup. For example, showLoading("Saving")
     * dismisses the old popup and shows a new one with that text. With null or empty text, a popup
     * that is still showing is kept.
     */
    fun showLoading(text: String? = null) {
        if (!text.isNullOrEmpty()) {
            hideLoading()
            loadingPopup = null
        }

        if (loadingPopup?.isShow == true) return

        loadingPopup = xPopup.asLoading(text).show()
    }

    fun hideLoading() {
        // The reference is kept, so showLoading checks isShow before it reuses the popup.
        loadingPopup?.dismiss()
    }

}
