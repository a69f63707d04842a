/*
 * Shows the user's bound devices in a list inside a drawer layout, with a menu fragment in the
 * side drawer. initView sets up the drawer menu, the toggle, the list and pull-to-refresh, then
 * binds buttons to router paths. Pull-to-refresh and onResume send QueryListAction(false, 1) to
 * the activity-scoped view model. Item taps, the per-item popup and the message button pass the
 * adapter's current deviceInfoBasic objects to other screens, so they use whatever the adapter
 * holds at tap time.
 */
package com.braradex.app.device.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ResourceUtils
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.braradex.app.device.R
import com.braradex.app.device.databinding.FragmentDeviceBoundDrawerBinding
import com.braradex.app.device.domain.model.Device
import com.braradex.app.device.popup.CustomDeviceMorePopup
import com.braradex.app.device.vm.DeviceBoundAction
import com.braradex.app.device.vm.DeviceBoundViewModel
import com.braradex.core.common.utils.UrlCommon
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DeviceBoundDrawerFragment :
    Hilt_DeviceBoundDrawerFragment<FragmentDeviceBoundDrawerBinding>(), MavericksView {

    /**
     * Scoped to the host activity through activityViewModel, so this fragment and any other
     * fragment of that activity share one state instance.
     */
    private val viewModel: DeviceBoundViewModel by activityViewModel()
    /**
     * Kept after initDrawer. Its only use here is as a listener on the drawer.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeviceBoundDrawerBinding {
        return FragmentDeviceBoundDrawerBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // 初始化逻辑
        addMenuFragments()
        initDrawer()
        initRecycler()
        initRefresh()

        binding.bondList.btnAdd.debouncedClicks {
            ARouter.getInstance().build("/device/add_wifi_choose").navigation()
        }

        binding.bondList.menuBar.navProduct.debouncedClicks {
            ARouter.getInstance().build("/device/add_wifi_choose").navigation()
        }
        binding.bondList.menuBar.navMenu.debouncedClicks {
            // Checks navView on each tap. An open drawer is closed and a closed one is opened.
            if (binding.drawerLayout.isDrawerOpen(binding.navView)) {
                binding.drawerLayout.closeDrawer(binding.navView)
            } else {
                binding.drawerLayout.openDrawer(binding.navView)
            }
        }

        binding.bondList.menuBar.navService.debouncedClicks {
            // The title is looked up by resource name on each tap.
            ARouter.getInstance().build("/web/main")
                .withString("url", UrlCommon.createContactUs())
                .withString("title", getString(ResourceUtils.getStringIdByName("contact_us")))
                .navigation()
        }

        binding.bondList.menuBar.navMessage.debouncedClicks {
            // Takes deviceInfoBasic from every adapter item and keeps null entries. When the
            // adapter is empty, nothing is opened.
            val list = deviceAdapter.items.map {
                it.deviceInfoBasic
            }
            if (list.isEmpty()) return@debouncedClicks
            ARouter.getInstance()
                .build("/message/list")
                .withObject("deviceList", list)
                .navigation()
        }

        binding.bondList.layoutEmpty.btnAdd.debouncedClicks {
            ARouter.getInstance().build("/device/add_wifi_choose").navigation()
        }

    }

    override fun initData() {}

    private fun initDrawer() {
        drawerToggle = ActionBarDrawerToggle(
            requireActivity(),
            binding.drawerLayout,
            R.string.open_gps_service_content,
            R.string.open_gps_service_content
        ).also {
            binding.drawerLayout.addDrawerListener(it)
        }
    }


    /**
     * Built with the fragment instance, before any view exists. initRecycler attaches this same
     * adapter.
     */
    private val deviceAdapter = ItemAdapter()

    private fun initRecycler() {
        binding.bondList.list.apply {
            adapter = deviceAdapter
            layoutManager = LinearLayoutManager(context)

            // A transparent divider, so it only adds a 10-unit gap between rows.
            context.dividerBuilder()
                .color(Color.TRANSPARENT)
                .size(10, 1)
                .build()
                .addTo(this)
        }

        // Reads the item by position when the tap happens. A missing item or a null
        // deviceInfoBasic opens nothing.
        deviceAdapter.debouncedItemClicks {
            deviceAdapter.getItem(it)?.deviceInfoBasic?.let { item ->
                ARouter.getInstance()
                    .build("/device/play")
                    .withObject("deviceInfo", item)
                    .navigation()
            }
        }

        // Opens the action popup for the row whose btn_more was tapped.
        deviceAdapter.addOnItemChildClickListener(R.id.btn_more) { _, _, position ->
            deviceAdapter.getItem(position)?.let {
                showActionPopup(it)
            }
        }

        deviceAdapter.addOnItemChildClickListener(R.id.icon_vip) { _, _, position ->
            deviceAdapter.getItem(position)?.let {
                toVipPage(it)
            }
        }
    }

    private fun toVipPage(device: Device) {
    }


    private fun initRefresh() {
        with(binding.bondList.smartRefresh) {
            // Each pull asks the view model for page 1 with the false flag.
            setOnRefreshListener {
                viewModel.handle(DeviceBoundAction.QueryListAction(false, 1))
            }
            // autoRefresh starts the refresh animation 300 ms after setup. Through the listener
            // above, it also sends the first query.
            postDelayed({
                autoRefresh()
            }, 300)
        }
    }

    private fun showActionPopup(device: Device) {
        // The popup gets the owner flag, which is false when deviceInfoBasic is null.
        xPopup
            .asCustom(
                CustomDeviceMorePopup(requireActivity())
                    .updateDate(isOwner = device.deviceInfoBasic?.isOwner ?: false)
                    .setOnItemClickListener {
                        actionItemClick(it, device)
                    }
            )
            .show()
    }

    private fun actionItemClick(
        type: Int,
        device: Device
    ) {
        // Codes come from CustomDeviceMorePopup. 0 opens messages with the whole list plus the
        // chosen device, 3 opens sharing and 4 opens settings. Any other code does nothing.
        when (type) {
            0 -> {
                val list = deviceAdapter.items.map {
                    it.deviceInfoBasic
                }
                // Same rule as the message button: an empty adapter opens nothing.
                if (list.isEmpty()) return
                ARouter.getInstance()
                    .build("/message/list")
                    .withObject("deviceList", list)
                    .withObject("device", device.deviceInfoBasic)
                    .navigation()
            }

            4 -> {
                ARouter.getInstance()
                    .build("/device/settings")
                    .withObject("deviceInfo", device.deviceInfoBasic)
                    .navigation()
            }

            3 -> {
                // deviceId is null when the device has no deviceInfoBasic.
                ARouter.getInstance().build("/device/share")
                    .withString("deviceId", device.deviceInfoBasic?.deviceId)
                    .navigation()
            }
        }
    }


    private fun addMenuFragments() {
        childFragmentManager.beginTransaction().apply {
            replace(R.id.nav_view, DrawerMenuFragment())
            commitNow()
        }
    }

    override fun invalidate() {
        // The state block is empty, so state changes draw nothing in this fragment.
        withState(viewModel) { }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Waits for the current state, then queries page 1 only when initLoading is false.
            // This skips a second request while the first load is in progress.
            viewModel.awaitState().let { state ->
                if (!state.initLoading) {
                    viewModel.handle(DeviceBoundAction.QueryListAction(false, 1))
                }
            }
        }
    }

}
