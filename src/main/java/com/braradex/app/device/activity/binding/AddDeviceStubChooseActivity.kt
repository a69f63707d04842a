/*
 * Device-type chooser that lists ChooseEntity rows in a vertical RecyclerView. Tapping a row only
 * shows a fixed long toast. Both the title bar's left button and the back key post
 * AddDeviceBackEvent and then close the screen. An AddBackHomePageEvent from anywhere also closes
 * it. The location-permission helpers share a pattern: when the user declines the rationale, or
 * declines after a permanent denial, the block still runs. A plain denial does not run the block.
 */
package com.braradex.app.device.activity.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityAddChooseBinding
import com.braradex.app.device.databinding.LayoutBindingChooseStubItemBinding
import com.braradex.app.device.event.AddBackHomePageEvent
import com.braradex.app.device.event.AddDeviceBackEvent
import com.braradex.app.device.utils.ChooseEntity
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.ktx.postEvent

import org.greenrobot.eventbus.Subscribe

class AddDeviceStubChooseActivity : BaseBindingActivity<ActivityAddChooseBinding>() {
    /**
     * Created with the activity; StubBindAdapter holds no items when it is built.
     */
    private val stubChooseAdapter: StubBindAdapter = StubBindAdapter()

    /**
     * Defaults to -1 when the launching intent carries no "id" extra.
     */
    @Autowired
    @JvmField
    var id: Int = -1

    init {
        // Registered at construction so that an AddBackHomePageEvent posted from a later screen,
        // such as AddDeviceFailedActivity, closes this one too.
        bindEventBus()
    }

    override fun getBinding(inflater: LayoutInflater): ActivityAddChooseBinding {
        return ActivityAddChooseBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                // Posting before finish gives subscribers a chance to react to leaving the
                // chooser; the back key does the same below.
                AddDeviceBackEvent.postEvent()
                finish()
            }
        })
        binding.list.setLayoutManager(LinearLayoutManager(applicationContext))
        binding.list.adapter = stubChooseAdapter
        // Clicks are debounced, so rapid taps produce one toast.
        stubChooseAdapter.debouncedItemClicks { position ->
            val entity = stubChooseAdapter.getItem(position)
            // Null-safe: if getItem returns null for the position, no toast is shown.
            entity?.run {
                ToastUtils.showLong("敬请期待")
            }
        }
    }

    override fun onBackPressed() {
        AddDeviceBackEvent.postEvent()
        finish()
    }

    /**
     * Runs block at once when fine location is granted. Otherwise it shows a confirm dialog:
     * confirming asks the system for the permission through requestPermission, and cancelling runs
     * block without the permission.
     */
    private fun checkPermission(block: () -> Unit) {
        if (XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION)) {
            block()
            return
        }
        xPopup.asConfirm(
            "", getString(R.string.permission_request_configure_tips),
            {
                requestPermission(block)
            },
            {
                block()
            }).show()
    }

    /**
     * Asks for ACCESS_FINE_LOCATION. When granted, block runs. When permanently denied, a second
     * dialog offers the settings page or, on cancel, runs block anyway. On an ordinary denial
     * nothing further happens and block does not run.
     */
    private fun requestPermission(block: () -> Unit) {
        XXPermissions.with(this)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    block()
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    super.onDenied(permissions, doNotAskAgain)
                    if (doNotAskAgain) {
                        xPopup.asConfirm(
                            "",
                            getString(R.string.enable_location_permission_detail_tips),
                            {
                                // Opens the system permission page. Block is not run on this path,
                                // even if the user grants the permission there.
                                XXPermissions.startPermissionActivity(
                                    this@AddDeviceStubChooseActivity,
                                    arrayOf(Permission.ACCESS_FINE_LOCATION)
                                )
                            },
                            {
                                block()
                            }).show()
                    }
                }

            })
    }

    @Subscribe
    fun onEvent(event: AddBackHomePageEvent) {
        finish()
    }

    /**
     * Adapter that binds each ChooseEntity's icon, title and summary resource ids into a
     * LayoutBindingChooseStubItemBinding row.
     */
    class StubBindAdapter :
        BaseQuickAdapter<ChooseEntity, StubBindAdapter.StubChooseVH>() {
        override fun onBindViewHolder(
            holder: StubChooseVH, position: Int,
            item: ChooseEntity?
        ) {
            // A null item leaves the recycled row showing whatever it was last bound to.
            item ?: return
            val binding = holder.binding
            binding.icon.setImageResource(item.icon)
            binding.title.setText(item.labelResId)
            binding.summary.setText(item.summaryResId)
        }

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup,
            viewType: Int
        ): StubChooseVH {
            val inflater = LayoutInflater.from(context)
            // attachToParent is false because the RecyclerView attaches the row itself; passing
            // parent still applies its layout params.
            val binding = LayoutBindingChooseStubItemBinding.inflate(inflater, parent, false)
            return StubChooseVH(binding)
        }

        class StubChooseVH(val binding: LayoutBindingChooseStubItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
