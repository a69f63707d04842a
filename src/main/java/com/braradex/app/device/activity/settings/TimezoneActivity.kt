/*
 * Lets the user pick a timezone for one device and sends the choice to that device. With no
 * deviceId the screen closes at once. initData queries the view model once with no filter. After
 * that, each pause of 800 ms in the filter box queries again. Every result comes back through the
 * timezone state, which refills the adapter. Tapping a row sends that row's zone through the
 * delegate set up in initView.
 */
package com.braradex.app.device.activity.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityTimeZoneBinding
import com.braradex.app.device.databinding.LayoutTimeZoneItemBinding
import com.braradex.app.device.domain.model.TimezoneInfo
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.vm.DeviceInfoState
import com.braradex.app.device.vm.DeviceInfoViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.ktx.onTextChange
import com.braradex.core.common.ktx.showFailedToast
import com.braradex.core.common.ktx.showSuccessToast
import com.braradex.core.common.utils.languageEx
import com.braradex.core.data.result.isSuccess
import com.braradex.core.ui.ktx.onLeftClick
import com.blankj.utilcode.util.LanguageUtils
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TimezoneActivity : BaseBindingActivity<ActivityTimeZoneBinding>() {

    override fun getBinding(inflater: LayoutInflater): ActivityTimeZoneBinding {
        return ActivityTimeZoneBinding.inflate(inflater)
    }

    /**
     * Filled from the intent's "deviceId" extra. A null or empty value makes initView finish the
     * screen.
     */
    @JvmField @Autowired var deviceId: String? = null

    private val vm: DeviceInfoViewModel by viewModel()

    private val adapter = TimezoneAdapter()

    override fun initView() {
        super.initView()
        if (deviceId.isNullOrEmpty()) {
            finish()
            return
        }

        // Must be set before any tap, because updateTimeZone silently does nothing while the
        // delegate is null.
        vm.deviceFacadeDelegate = DeviceFacadeDelegate(deviceId!!, vm.daoWrapper)

        binding.titleBar.onLeftClick().observeOnEach { finish() }
        binding.list.layoutManager = LinearLayoutManager(applicationContext)
        binding.list.adapter = adapter

        // Typing "Asia" quickly sends one query rather than four, since debounce waits for 800 ms
        // without a change.
        binding.editFilter.onTextChange().debounce(800).onEach {
            vm.queryTimezoneList(it)
        }.launchIn(lifecycleScope)

        // Hides the whole list box when a query returns nothing, for example a filter that matches
        // no zone.
        vm.onAsync(DeviceInfoState::timezone) {
            adapter.submitList(it)
            binding.listBox.isVisible = it.isNotEmpty()
        }

        adapter.debouncedItemClicks {
            adapter.getItem(it)?.let {
                updateTimeZone(it)
            }

        }
    }

    private fun updateTimeZone(timezoneInfo: TimezoneInfo) {
        // Each emission shows the loading view, then the observer hides it. A success sets
        // RESULT_OK so the caller can tell a zone was applied, while a failure only shows a toast.
        vm.deviceFacadeDelegate?.updateTimeZone(timezoneInfo.timeZone)?.onEach {
            showLoading()
        }?.observeOnEach { result ->
            hideLoading()
            if (result.isSuccess()) {
                showSuccessToast(R.string.set_success)
                setResult(RESULT_OK)
            } else {
                showFailedToast(R.string.set_failed)
            }
        }
    }

    override fun initData() {
        super.initData()
        vm.queryTimezoneList()
    }

    class TimezoneAdapter : BaseQuickAdapter<TimezoneInfo, TimezoneAdapter.TimeViewHolder>() {

        class TimeViewHolder(val binding: LayoutTimeZoneItemBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Computed on first use and then kept, so a language change while this adapter lives does
         * not switch the zone names.
         */
        private val isZh: Boolean by lazy {
            val loc = LanguageUtils.getAppContextLanguage()
            loc.languageEx() == "zh"
        }

        override fun onBindViewHolder(
            holder: TimeViewHolder,
            position: Int,
            item: TimezoneInfo?
        ) {
            // A null item leaves the recycled row showing its previous text.
            if (item == null) return
            holder.binding.run {
                textCountry.text = item.getZoneName(isZh)
                textTime.text = item.time
                textTimeZone.text = item.timeZone
                textDate.text = item.date
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): TimeViewHolder {
            return TimeViewHolder(LayoutTimeZoneItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }
}
