/*
 * Screen where the user names a newly bound device, by typing a name or by tapping a suggestion in
 * the list, and then submits it through NameConfigureViewModel. deviceId must be set before
 * initView runs. The finish button stays disabled until a name is present. The view model's
 * isLoading state drives the loading indicator, and both of its events end the screen. Each
 * finish() call follows an AddBackHomePageEvent post, so the home page refreshes.
 */
package com.braradex.app.device.activity.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.viewModel
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityBindingDeviceNameConfigureBinding
import com.braradex.app.device.databinding.LayoutSetNameBinding
import com.braradex.app.device.event.AddBackHomePageEvent
import com.braradex.app.device.vm.NameConfigureAction
import com.braradex.app.device.vm.NameConfigureEvent
import com.braradex.app.device.vm.NameConfigureViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.ktx.postEvent
import com.braradex.core.common.ktx.updateEnabled
import com.braradex.core.ui.ktx.onTextChanged

class BindingNameConfigureActivity : BaseBindingActivity<ActivityBindingDeviceNameConfigureBinding>() {
    @JvmField
    var deviceId = ""
    private val nameAdapter: SetNameAdapter = SetNameAdapter()

    private val vm: NameConfigureViewModel by viewModel()

    override fun getBinding(inflater: LayoutInflater): ActivityBindingDeviceNameConfigureBinding {
        return ActivityBindingDeviceNameConfigureBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // 通知刷新首页
        AddBackHomePageEvent.postEvent()
        // 数据初始化
        if (deviceId.isEmpty()) {
            finish()
            return
        }
        val btnNext = binding.includeLayout.btnNext
        // Starts disabled because no name has been chosen or typed yet.
        btnNext.updateEnabled(enabled = false)
        btnNext.setText(R.string.finish)
        // 操作
        btnNext.debouncedClicks {
            // Uses the list item at selectPosition, and falls back to the text typed into
            // deviceName when that lookup returns null.
            val deviceName = nameAdapter.getItem(nameAdapter.selectPosition) ?: binding.deviceName.textEx
            vm.handle(NameConfigureAction.SetNameAction(deviceId, deviceName))
        }
        // 状态
        vm.onEach {
            toggleLoading(it.isLoading)
        }
        // 处理事件
        vm.observeViewEvents {
            when (it) {
                is NameConfigureEvent.SetSuccessEvent -> {
                    // 刷新首页
                    AddBackHomePageEvent.postEvent()
                    finish()
                }
                is NameConfigureEvent.ToastMessageEvent -> {
                    ToastUtils.showShort(it.message)
                    // 刷新首页
                    AddBackHomePageEvent.postEvent()
                    finish()
                }
            }
        }
        // 自定义名称
        binding.deviceName.onTextChanged { text, start, count, after ->
            binding.includeLayout.btnNext.updateEnabled(
                !text.isNullOrEmpty()
            )
        }
        // 详情列表
        binding.list.layoutManager = LinearLayoutManager(applicationContext)
        binding.list.adapter = nameAdapter
        // Tapping a suggestion copies it into the name field and enables the button; it does not
        // change selectPosition.
        nameAdapter.setOnItemClickListener { _, _, position ->
            val deviceName = nameAdapter.getItem(position)
            deviceName?.let {
                binding.deviceName.setTextEx(it)
                binding.includeLayout.btnNext.updateEnabled(true)
            }
        }
        // 个性化标题
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            // The title bar's left button is the way out, since the system back press is ignored
            // below. Like the other exits, it refreshes home first.
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                AddBackHomePageEvent.postEvent()
                finish()
            }
        })
    }

    /**
     * Left empty, so the system back key or gesture does nothing on this screen.
     */
    @Deprecated(message = "Deprecated in Java")
    override fun onBackPressed() { }

    /**
     * Lists suggested names as plain strings and tracks one selected row for the radio icon.
     */
    class SetNameAdapter : BaseQuickAdapter<String, SetNameAdapter.VM>() {
        /**
         * Setting a new value rebinds the previous row, when there was one, and then the new row.
         * For example, going from 2 to 5 refreshes rows 2 and 5, so only row 5 picks the selected
         * icon.
         */
        var selectPosition: Int = -1
            set(value) {
                if (field > -1) {
                    // 刷新UI
                    notifyItemChanged(field)
                }
                field = value
                notifyItemChanged(value)
            }

        override fun onBindViewHolder(holder: VM, position: Int, item: String?) {
            holder.binding.title.text = item ?: ""
            holder.binding.icon.setImageResource(
                if (position == selectPosition)
                    com.braradex.core.common.R.drawable.ic_global_icon_radio_btn_yes
                else com.braradex.core.common.R.drawable.ic_global_icon_radio_btn_no
            )
            // The icon is chosen to match the selection but then hidden, so rows display only the
            // title.
            holder.binding.icon.visibility = View.GONE
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VM {
            return VM(parent)
        }

        /**
         * Inflates each row from LayoutSetNameBinding without attaching it to the parent, because
         * RecyclerView attaches rows itself.
         */
        class VM(parent: ViewGroup, internal val binding: LayoutSetNameBinding = LayoutSetNameBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )) : RecyclerView.ViewHolder(binding.root)
    }
}
