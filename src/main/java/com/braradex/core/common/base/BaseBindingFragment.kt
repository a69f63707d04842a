package com.braradex.core.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.MavericksView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.braradex.core.common.ktx.itemClicks
import com.braradex.core.common.ktx.throttle
import com.braradex.core.common.platform.LatteViewEvents
import com.braradex.core.common.platform.LatteViewModel
import com.lxj.xpopup.XPopup
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import reactivecircus.flowbinding.android.view.clicks

abstract class BaseBindingFragment<T : ViewBinding> : Fragment(), MavericksView {

    private var _binding: T? = null
    /**
     * Throws if read before onCreateView assigns it or after onDestroy clears it.
     */
    val binding: T get() = _binding!!

    private val isLoad = AtomicBoolean(false)

    /**
     * Builds a new builder on each access, bound to this fragment's lifecycle.
     */
    val xPopup: XPopup.Builder
        get() = XPopup.Builder(requireActivity()).isViewMode(true)
            .borderRadius(SizeUtils.dp2px(12F).toFloat())
            .customHostLifecycle(lifecycle)


    /**
     * Collection is tied to the view lifecycle, so it stops when the view is destroyed and each
     * recreated view starts a new collector.
     */
    protected fun <E : LatteViewEvents> LatteViewModel<*, *, E>.observeViewEvents(observer: (E) -> Unit) {
        viewEvents
            .stream()
            .onEach { observer(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }


    protected fun <T> Flow<T>.observeOnEach(observer: (T) -> Unit) {
        this.onEach { observer(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    protected fun View.debouncedClicks(block: (View) -> Unit) {
        clicks().throttle().onEach { block(this) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    protected fun BaseQuickAdapter<*, *>.debouncedItemClicks(block: (Int) -> Unit) {
        itemClicks().throttle().onEach { block(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    abstract fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): T

    abstract fun initView()

    open fun initClicks() {}

    abstract fun initData()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initView and initClicks run, since both typically read
        // views through it.
        _binding = createViewBinding(inflater, container)
        initView()
        initClicks()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e(" ---> isHidden : $isHidden")
        if (!isHidden) {
            // The flag is never reset, so initData runs once per fragment instance, on the first
            // resume while visible; a fragment first shown hidden waits until a later resume finds
            // it visible.
            if (isLoad.compareAndSet(false, true)) {
                LogUtils.e(" ---> will initData")
                initData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy rather than onDestroyView, so the binding outlives the view until
        // the fragment itself is destroyed.
        _binding = null
    }

    fun Fragment.ui(block: () -> Unit) {
        requireActivity().runOnUiThread { block() }
    }


    protected fun showLoading(message: String? = null) {
        (requireActivity() as? BaseBindingActivity<*>)?.showLoading(message)
    }

    protected fun hideLoading() {
        (requireActivity() as? BaseBindingActivity<*>)?.hideLoading()
    }
}
