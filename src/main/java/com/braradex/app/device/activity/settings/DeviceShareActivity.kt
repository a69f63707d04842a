/*
 * Shows the users a device is shared with and lets the user add or remove a share. initView
 * connects the title bar, the share button and each row's more button to popups, and their
 * callbacks send Share or Remove actions to DeviceShareViewModel. initData sends a Query for
 * deviceId. The view model's state drives the loading indicator, the empty view, the list title
 * and the adapter contents, and one-off toast events are shown as they arrive. Every action reads
 * deviceId at the moment it is sent.
 */
package com.braradex.app.device.activity.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityShareDeviceBinding
import com.braradex.app.device.databinding.LayoutShareDeviceItemBinding
import com.braradex.app.device.popup.CustomShareDevicePopup
import com.braradex.app.device.vm.DeviceShareAction
import com.braradex.app.device.vm.DeviceShareEvent
import com.braradex.app.device.vm.DeviceShareState
import com.braradex.app.device.vm.DeviceShareViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.brirolin.core.sharing.ShareInfo

class DeviceShareActivity : BaseBindingActivity<ActivityShareDeviceBinding>() {

    // Filled from the intent extras by DeviceShareActivity$$ARouter$$Autowired
    @JvmField
    var deviceId: String = ""

    private val shareAdapter = ShareAdapter()

    override fun getBinding(inflater: LayoutInflater): ActivityShareDeviceBinding {
        return ActivityShareDeviceBinding.inflate(inflater)
    }

    /**
     * Created lazily and tied to the activity lifecycle. The view model is keyed by its class
     * name, and any Mavericks argument in the intent extras is passed as its initial-state
     * argument.
     */
    private val vm: DeviceShareViewModel by lifecycleAwareLazy(this) {
        MavericksViewModelProvider.get(
            DeviceShareViewModel::class.java,
            DeviceShareState::class.java,
            ActivityViewModelContext(this, intent.extras?.get(Mavericks.KEY_ARG)),
            DeviceShareViewModel::class.java.name, false
        )
    }

    override fun initView() {
        super.initView()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                super.onRightClick(titleBar)
                showAddPopup()
            }
        })

        binding.list.layoutManager = LinearLayoutManager(applicationContext)
        binding.list.adapter = shareAdapter

        binding.btnShare.debouncedClicks {
            showAddPopup()
        }

        vm.onEach {
            toggleLoading(isShow = it.isLoading)
            // The empty view appears only after the first load has finished with a null or empty
            // list. For example, isInitLoading=false with shareList=[] shows it, while
            // isInitLoading=true keeps it hidden.
            binding.llEmpty.visibility = if (!it.isInitLoading && it.shareList.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.listTitle.visibility = if (it.shareList.isNullOrEmpty()) View.GONE else View.VISIBLE
            shareAdapter.submitList(it.shareList)
        }

        vm.observeViewEvents {
            when (it) {
                is DeviceShareEvent.ToastEvent -> {
                    ToastUtils.showShort(it.message)
                }

                else -> {}
            }
        }

        // The position comes from the adapter, and showDeletePopup does nothing for positions that
        // have no item.
        shareAdapter.addOnItemChildClickListener(R.id.btn_more) { _, _, position ->
            showDeletePopup(position)
        }
    }

    private fun showAddPopup() {
        xPopup.asCustom(CustomShareDevicePopup(this).setOnClickListener {
            // it is the name entered in the popup, which is sent as useName.
            vm.handle(DeviceShareAction.Share(useName = it, deviceId = deviceId))
        }).show()
    }

    private fun showDeletePopup(position: Int) {
        shareAdapter.getItem(position)?.let {
            xPopup.asConfirm("", getString(R.string.delete_share_tip, it.nickName), "", getString(R.string.delete_device_confirm),
                {
                    // A missing shareId or shareType is sent as 0.
                    vm.handle(DeviceShareAction.Remove(deviceId = deviceId, shareId = it.shareId ?: 0, shareType = it.shareType ?: 0))
                }, null, false
            ).show()
        }
    }

    override fun initData() {
        super.initData()
        vm.handle(DeviceShareAction.Query(deviceId = deviceId))
    }

    override fun getStatusColor(): Int {
        return android.R.color.white
    }


    class ShareAdapter : BaseQuickAdapter<ShareInfo, ShareAdapter.VH>() {

        override fun onBindViewHolder(holder: VH, position: Int, item: ShareInfo?) {
            if (item == null) return
            // Uses the nickname first, then the numeric user id, and finally an empty title.
            holder.binding.title.text = item.nickName ?: (item.userId?.toString() ?: "")
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(LayoutShareDeviceItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        /**
         * binding is internal so that onBindViewHolder can reach the row's views.
         */
        class VH(internal val binding: LayoutShareDeviceItemBinding) : RecyclerView.ViewHolder(binding.root)

    }


}
