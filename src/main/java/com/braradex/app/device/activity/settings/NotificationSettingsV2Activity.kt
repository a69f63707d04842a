/*
 * Screen for one device's push-notification settings. It loads the remote configuration through
 * the view model, draws it, and turns each user change into a complete LocalPushConfigure update.
 * Each change handler (master switch, category switch, interval pick) awaits the latest state,
 * rebuilds the whole configure with one field changed, and sends an Update action. The state
 * observer then redraws the screen. A query runs on every resume, so coming back from the
 * no-disturb screen reloads the undisturbed range.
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
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityNotificationSettingsV2Binding
import com.braradex.app.device.databinding.LayoutNotificationItemBinding
import com.braradex.app.device.popup.CustomCommonSelectListPopup
import com.braradex.app.device.vm.Interval
import com.braradex.app.device.vm.NotificationSettingAction
import com.braradex.app.device.vm.NotificationSettingViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.brirolin.core.cloud.message.LocalPushConfigure
import com.brirolin.core.cloud.message.PushSwitch
import com.brirolin.core.cloud.message.RemotePushConfigure
import kotlinx.coroutines.launch

class NotificationSettingsV2Activity:BaseBindingActivity<ActivityNotificationSettingsV2Binding>() {
    /**
     * Injected by ARouter. initView finishes the activity when this is null or empty, and the
     * later deviceId!! calls rely on that check having passed.
     */
    @JvmField
    @Autowired
    var deviceId:String? = null

    private val vm:NotificationSettingViewModel by viewModel()
    private val subNotificationAdapter = SubNotificationAdapter()

    // Categories shown in the per-type switch list
    private val showNotifyList = arrayOf("body", "motion", "sound")
    /**
     * Re-read from resources on each access. Positions in this array are matched against
     * Interval.index, both in updateUi and in the popup click handler.
     */
    private val intervals: Array<String>
        get() = resources.getStringArray(R.array.notification_intervals)
    override fun getBinding(inflater: LayoutInflater): ActivityNotificationSettingsV2Binding = ActivityNotificationSettingsV2Binding.inflate(inflater)

    override fun initView() {
        super.initView()
        if (deviceId.isNullOrEmpty()) {
            finish()
            return
        }

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // The master switch sends every category label from the current state, enabled or not,
        // along with the unchanged interval and undisturbed values.
        binding.switchAll.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                val config = vm.awaitState().configure
                val switcher = config?.switcher?.map { it.categoryLabel?:"" }
                vm.handle(NotificationSettingAction.Update(deviceId!!, LocalPushConfigure(isChecked, config?.interval, config?.undisturbed, switcher)))
            }
        }
        binding.notificationInterval.debouncedClicks(block = {
            // The tag holds the index of the currently selected interval
            val tag = if (it.tag is Int) {
                it.tag as Int
            } else {
                -1
            }
            showNotificationInterval(tag)
        })
        binding.notificationUndisturbed.debouncedClicks(block = {
            ARouter.getInstance().build("/device/no_disturb")
                .withString("deviceId", deviceId)
                .navigation()
        })
        binding.list.layoutManager = LinearLayoutManager(applicationContext)
        binding.list.adapter = subNotificationAdapter
        subNotificationAdapter.onCheckedChange = { item, isCheck ->
            item.categoryLabel?.let { updateSwitcher(it, isCheck) }
        }

        // Runs on each state change: the loading indicator follows isLoading, and the screen is
        // redrawn only once a configure exists.
        vm.onEach {
            toggleLoading(it.isLoading)
            it.configure?.let { configure ->
                updateUi(configure)
            }
        }
    }

    private fun updateUi(configure: RemotePushConfigure) {
        val enable = configure.enable?:false
        binding.switchAll.setCheckedNoEvent(enable)
        // The category list shows only when notifications are enabled and the switcher list is
        // non-empty. The interval and undisturbed rows depend on enable alone.
        val notifyVisible = enable && !configure.switcher.isNullOrEmpty()
        binding.notificationList.isVisible = notifyVisible
        binding.llInterval.isVisible = enable
        binding.llUndisturbed.isVisible = enable
        // The start and end values are joined with a hyphen. The text is empty when no undisturbed
        // range is set.
        val undisturbed = configure.undisturbed?.let { "${it.start}-${it.end}" }?:""
        binding.notificationUndisturbed.setRightText(undisturbed)
        // Finds the Interval whose data equals the configured interval. If none matches, index is
        // -1, getOrNull returns null for the text, and the tag stores -1.
        val index = Interval.values().firstOrNull { configure.interval == it.data }?.index?:-1
        val intervalStr = intervals.getOrNull(index)
        binding.notificationInterval.setRightText(intervalStr)
        binding.notificationInterval.tag = index
        // Only body, motion and sound are listed. Other categories stay in the configure and are
        // still sent by updateSwitcher and updateInterval when enabled.
        val showList = configure.switcher?.filter { it.categoryLabel in showNotifyList }
        subNotificationAdapter.submitList(showList)
    }

    private fun updateSwitcher(tag: String, isChecked: Boolean) {
        lifecycleScope.launch {
            val config = vm.awaitState().configure
            // Keep the enabled categories, with the toggled one set to the new state
            val switcher = config?.switcher?.filter {
                if (tag == it.categoryLabel) {
                    isChecked
                } else {
                    it.enable == true
                }
            }?.map { it.categoryLabel?:"" }
            vm.handle(NotificationSettingAction.Update(deviceId!!, LocalPushConfigure(config?.enable, config?.interval, config?.undisturbed, switcher)))
        }
    }

    private fun updateInterval(interval:Interval) {
        lifecycleScope.launch {
            val config = vm.awaitState().configure
            // Keeps the current enabled categories, enable flag and undisturbed range, and
            // replaces only the interval with interval.data.
            val switcher= config?.switcher?.filter { it.enable == true }?.map { it.categoryLabel ?: "" }
            vm.handle(NotificationSettingAction.Update(deviceId!!, LocalPushConfigure(config?.enable, interval.data, config?.undisturbed, switcher)))
        }
    }

    private fun showNotificationInterval(currentIndex: Int) {
        xPopup
            .asCustom(CustomCommonSelectListPopup(this).bindView(intervals.toMutableList()) {
                bindView { holder, _, item ->
                    holder.binding.text1.text = item
                }
                // index is the row position in the intervals array. It is mapped to the Interval
                // with the same index; if no Interval has that index, nothing is sent.
                click { index, _ ->
                    Interval.values().firstOrNull { index == it.index }?.let {
                        updateInterval(it)
                    }
                }
                isSelected { index, _ ->
                    currentIndex == index
                }
            })
                .show()
    }

    override fun onResume() {
        super.onResume()
        // Queries on every resume, not just once in initView, so changes made on other screens
        // show up when returning here.
        deviceId?.let { vm.handle(NotificationSettingAction.Query(it)) }
    }

    override fun getStatusColor(): Int {
        return android.R.color.white
    }

    /**
     * Shows one switch row per PushSwitch and forwards toggles through onCheckedChange. It does
     * not change the item itself; the new state arrives from the view model.
     */
    class SubNotificationAdapter:
        BaseQuickAdapter<PushSwitch, SubNotificationAdapter.NotifyVM>() {
        var onCheckedChange: ((PushSwitch, Boolean)->Unit)? = null
        override fun onBindViewHolder(holder: NotifyVM, position: Int, item: PushSwitch?) {
            if (item == null) return
            holder.binding.run {
                // The switch is set from item.enable, with null treated as off, before this row's
                // listener is attached.
                switchBtn.setCheckedNoEvent(item.enable?:false)
                text1.text = when (item.categoryLabel) {
                    "motion" -> context.getString(R.string.notify_motion)
                    "body" -> context.getString(R.string.notify_body)
                    "sound" -> context.getString(R.string.notify_sound)
                    else -> {
                        // Labels other than the three known ones fall back to the server-provided
                        // categoryName.
                        item.categoryName
                    }
                }
                switchBtn.setOnCheckedChangeListener(null)
                // The listener captures the item bound at this moment, so a recycled holder
                // reports toggles for the row it currently shows.
                switchBtn.setOnCheckedChangeListener { _, isChecked -> onCheckedChange?.invoke(item, isChecked) }
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): NotifyVM {
            return NotifyVM(LayoutNotificationItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }
        class NotifyVM( val binding: LayoutNotificationItemBinding):RecyclerView.ViewHolder(binding.root)
    }
}
