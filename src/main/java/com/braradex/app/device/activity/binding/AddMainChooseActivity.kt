/*
 * Lists the ways to bind a device, taken from BindingConfig.bindingWay, and routes by the chosen
 * item's type. WIFI opens the add_guide route. G4 and LAN both open the QR scanner with
 * scanDeviceId set to true. Any other type does nothing. MainBindAdapter draws each entry's icon,
 * title and summary. The screen closes on title bar back, or when an AddDeviceBackEvent or
 * AddBackHomePageEvent arrives.
 */
package com.braradex.app.device.activity.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.databinding.ActivityAddChooseBinding
import com.braradex.app.device.databinding.LayoutBindingChooseItemBinding
import com.braradex.app.device.event.AddBackHomePageEvent
import com.braradex.app.device.event.AddDeviceBackEvent
import com.braradex.app.device.utils.BindingConfig
import com.braradex.app.device.utils.ChooseEntity
import com.braradex.app.device.utils.ChooseType
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.ktx.bindEventBus
import org.greenrobot.eventbus.Subscribe

@Suppress("DEPRECATION")
class AddMainChooseActivity : BaseBindingActivity<ActivityAddChooseBinding>() {

    /**
     * Created with the activity; it is attached to the list and filled in initView.
     */
    private val mainChooseAdapter = MainBindAdapter()

    init {
        bindEventBus()
    }

    override fun getBinding(inflater: LayoutInflater): ActivityAddChooseBinding {
        return ActivityAddChooseBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        binding.list.layoutManager = LinearLayoutManager(applicationContext)
        binding.list.adapter = mainChooseAdapter
        // If getItem gives null for the position, the click is dropped rather than routed.
        mainChooseAdapter.debouncedItemClicks { position ->
            chooseType(mainChooseAdapter.getItem(position)?.type ?: return@debouncedItemClicks)
        }
        // Submitted after the adapter is attached, so the list shows the binding ways as soon as
        // the view is set up.
        mainChooseAdapter.submitList(BindingConfig.bindingWay)
    }

    /**
     * Unlike the guide screen, this one does not finish after navigating. It stays on the back
     * stack until one of the events below closes it.
     */
    private fun chooseType(type: ChooseType) {
        // Types other than WIFI, G4 and LAN fall to the empty else branch and the tap has no
        // effect.
        when (type) {
            ChooseType.WIFI -> {
                ARouter.getInstance().build("/device/add_guide").navigation()
            }
            ChooseType.G4, ChooseType.LAN -> {
                ARouter.getInstance()
                    .build("/device/qr_scan_v1")
                    .withBoolean("scanDeviceId", true)
                    .navigation()
            }
            else -> {}
        }
    }

    /**
     * Closes this chooser when the add-device flow signals a back exit.
     */
    @Subscribe
    fun onEvent(event: AddDeviceBackEvent) {
        finish()
    }

    /**
     * Also closes on a return-to-home-page event, so the whole add flow unwinds.
     */
    @Subscribe
    fun onEvent(event: AddBackHomePageEvent) {
        finish()
    }


    /**
     * Renders ChooseEntity rows, each through a LayoutBindingChooseItemBinding held by its view
     * holder.
     */
    class MainBindAdapter :
        BaseQuickAdapter<ChooseEntity, MainBindAdapter.MainChooseVH>() {

        class MainChooseVH(val binding: LayoutBindingChooseItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(
            holder: MainChooseVH,
            position: Int,
            item: ChooseEntity?
        ) {
            /**
             * A null item leaves the row unbound.
             */
            item ?: return
            holder.binding.apply {
                // Icon, title and summary are resource ids, not literal values.
                icon.setImageResource(item.icon)
                title.setText(item.labelResId)
                summary.setText(item.summaryResId)
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): MainChooseVH {
            // Inflated with attachToParent false because RecyclerView adds the row view itself.
            return MainChooseVH(
                LayoutBindingChooseItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }
    }
}
