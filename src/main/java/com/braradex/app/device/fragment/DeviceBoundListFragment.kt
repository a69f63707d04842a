/*
 * Shows the user's bound devices in a pull-to-refresh list and sends each row button to its screen
 * through ARouter paths. The list is fed from the activity-scoped DeviceBoundViewModel:
 * QueryListAction requests go in, and deviceListState and the view model state come back to
 * updateList and to the refresh controls. The drawer, logout and EventBus subscribers also request
 * the list again or leave for login. DeviceItemAdapter binds each DeviceEntity, and
 * DeviceDiffCallback decides which rows rebind when a new list is submitted.
 */
package com.braradex.app.device.fragment

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.airbnb.mvrx.activityViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseDifferAdapter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.databinding.FragmentDeviceListBinding
import com.braradex.app.device.databinding.LayoutDeviceBoundItemBinding
import com.braradex.app.device.event.AddBackHomePageEvent
import com.braradex.app.device.event.ShareNotifyDeviceEvent
import com.braradex.app.device.event.UnbindDeviceEvent
import com.braradex.app.device.event.UpdateDeviceName
import com.braradex.app.device.popup.MainDrawerPopup
import com.braradex.app.device.view.RefreshCustomHeader
import com.braradex.app.device.vm.DeviceBoundAction.QueryListAction
import com.braradex.app.device.vm.DeviceBoundAction.RefreshThumbnailAction
import com.braradex.app.device.vm.DeviceBoundViewModel
import com.braradex.app.mine.MineViewModel
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.event.OpenDeviceEvent
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.common.utils.UrlCommon
import com.braradex.core.data.database.model.DeviceEntity
import com.braradex.core.data.repository.CustomAccountRepository
import com.braradex.core.data.result.LatteResult
import com.lxj.xpopup.enums.PopupPosition
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.brirolin.core.access.token.Authentication
import com.brirolin.core.sharing.DeviceSharing
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

@AndroidEntryPoint
class DeviceBoundListFragment : Hilt_DeviceBoundListFragment<FragmentDeviceListBinding>() {

    @Inject
    lateinit var customAccountRepository: CustomAccountRepository

    @Inject
    @Dispatcher(LatteDispatchers.IO)
    lateinit var io: CoroutineDispatcher

    private val deviceAdapter: DeviceItemAdapter = DeviceItemAdapter()
    /**
     * Both view models are scoped to the activity, so this fragment shares their state with
     * anything else in the same activity that asks for them.
     */
    private val vm: DeviceBoundViewModel by activityViewModel()
    private val userVM: MineViewModel by activityViewModel()

    /**
     * Built once on the first showDrawer call, opens from the left, and is reused on every later
     * call.
     */
    private val drawerPopupView by lazy {
        xPopup.popupPosition(PopupPosition.Left).isLightStatusBar(true)
            .asCustom(MainDrawerPopup(requireActivity())) as MainDrawerPopup
    }

    init {
        // Registers the fragment with EventBus so the @Subscribe methods below receive posted
        // events while it is registered.
        bindEventBus()
    }

    override fun initView() {
        initListView()
        initRefreshView()
        // A row tap opens the live player on tab 0 for that row's device; a null item at the
        // position is ignored.
        deviceAdapter.debouncedItemClicks { position ->
            val entity = deviceAdapter.getItem(position)
            entity?.let { openDeviceLive(it.deviceId) }
        }
        deviceAdapter.addOnItemChildClickListener(R.id.btn_settings) { _, _, position ->
            deviceAdapter.getItem(position)?.let { entity ->
                entity.deviceId?.let { deviceId ->
                    ARouter.getInstance()
                        .build("/device/settings")
                        .withString("deviceId", deviceId)
                        .navigation()
                }
            }
        }
        deviceAdapter.addOnItemChildClickListener(R.id.btn_share) { _, _, position ->
            deviceAdapter.getItem(position)?.let { entity ->
                actionShare(entity)
            }
        }
        // Tapping the id text copies the raw device id, not the label prefix shown in the row, and
        // confirms with a toast.
        deviceAdapter.addOnItemChildClickListener(R.id.device_id) { _, _, position ->
            deviceAdapter.getItem(position)?.let { entity ->
                entity.deviceId?.let {
                    ClipboardUtils.copyText(it)
                    ToastUtils.showShort(R.string.device_info_copy)
                }
            }
        }
        deviceAdapter.addOnItemChildClickListener(R.id.btn_playback) { _, _, position ->
            val entity = deviceAdapter.getItem(position)
            // Opens the same player as a row tap, but with openIndex 3 rather than the default 0.
            entity?.let { openDeviceLive(it.deviceId, 3) }
        }
        deviceAdapter.addOnItemChildClickListener(R.id.btn_service) { _, _, position ->
            val entity = deviceAdapter.getItem(position)
            // The two service buttons differ only in the type string passed to the pay page: "1"
            // here and "0" for the 4G recharge button.
            entity?.let { openPayH5(it.deviceId, "1") }
        }
        deviceAdapter.addOnItemChildClickListener(R.id.btn_service_4g_recharge) { _, _, position ->
            val entity = deviceAdapter.getItem(position)
            entity?.let { openPayH5(it.deviceId, "0") }
        }
        binding.includeBtnEmptyAdd.btnEmptyAdd.debouncedClicks {
            addDevice()
        }
        binding.btnTitleAdd.debouncedClicks {
            addDevice()
        }
        binding.btnTitleMessage.debouncedClicks {
            ARouter.getInstance()
                .build("/message/main")
                .navigation()
        }
        binding.btnDrawerMenu.debouncedClicks {
            showDrawer()
        }
        // This is the one row action handled inside the view model rather than by navigation here.
        deviceAdapter.addOnItemChildClickListener(R.id.btn_open) { _, _, position ->
            deviceAdapter.getItem(position)?.let { vm.openDevice(it.deviceId) }
        }
        binding.includeBtnEmptyAdd.btnEmptyAdd.debouncedClicks {
            addDevice()
        }
        // The title bar's right action also adds a device, as btnTitleAdd does.
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onRightClick(titleBar: TitleBar?) {
                super.onRightClick(titleBar)
                addDevice()
            }
        })
    }

    private fun showDrawer() {
        // Each value the user flow emits refreshes the drawer's user info and device count, shows
        // the drawer, and sets its exit action again. That action asks for confirmation before
        // logout.
        vm.userDao.getUserFlow(AccountPreference.accountName).observeOnEach {
            drawerPopupView.updateUseInfo(it)
                .updateDeviceCount(AccountPreference.deviceCount)
                .show()

            drawerPopupView.onExitAction = {
                xPopup.asConfirm(
                    getString(R.string.notice),
                    getString(R.string.confirm_to_logout)
                ) {
                    logout()
                }.show()
            }
        }
    }

    private fun openPayH5(deviceId: String, type: String) {
        // The pay page opens with its title bar hidden and a URL built from the device id and the
        // type string.
        ARouter.getInstance()
            .build("/web/main")
            .withString("url", UrlCommon.createPlayUrl(deviceId, type))
            .withBoolean("showTitle", false)
            .navigation()
    }

    private fun addDevice() {
        ARouter.getInstance().build("/device/add_choose").navigation()
    }

    private fun initListView() {
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = deviceAdapter
        // Only Success results reach updateList; any other result leaves the shown list and empty
        // view as they are.
        vm.deviceListState.observeOnEach {
            if (it is LatteResult.Success) {
                updateList(it.data)
            }
        }
    }

    private fun initRefreshView() {
        binding.smartRefresh.setRefreshHeader(RefreshCustomHeader(requireContext()))
        binding.smartRefresh.setRefreshFooter(ClassicsFooter(requireContext()))
        // A pull refresh sends a plain QueryListAction, and load more sends QueryListAction(true).
        binding.smartRefresh.setOnRefreshListener {
            vm.handle(QueryListAction())
        }
        binding.smartRefresh.setOnLoadMoreListener {
            vm.handle(QueryListAction(true))
        }
    }

    private fun actionShare(deviceInfo: DeviceEntity) {
        // Owners go to the share page. A device shared with this user instead offers a
        // confirmation (empty title, cancel and remove buttons) that leaves the share.
        if (deviceInfo.isOwner) {
            ARouter.getInstance().build("/device/share")
                .withString("deviceId", deviceInfo.deviceId).navigation()
        } else {
            xPopup.asConfirm(
                "",
                getString(R.string.settings_exit_share_confirm),
                getString(R.string.action_cancel),
                getString(R.string.action_remove),
                {
                    quitShare(deviceInfo.deviceId)
                },
                null, false
            )
                .show()
        }
    }

    /**
     * 退出分享
     */
    private fun quitShare(deviceId: String) {
        showLoading()
        // Loading stays visible until the callback runs. Success requests the list again so the
        // device drops out, and failure shows the returned message.
        DeviceSharing.quit(deviceId) { ret ->
            hideLoading()
            if (ret.success) {
                vm.handle(QueryListAction())
            } else {
                ToastUtils.showShort(ret.message)
            }
        }
    }

    private fun updateList(list: List<DeviceEntity>) {
        // awaitState suspends, so the list is applied in a coroutine tied to the fragment
        // lifecycle. While initLoading is true, nothing is shown here.
        lifecycleScope.launch {
            if (vm.awaitState().initLoading) return@launch
            // Two calls may come back from awaitState in the other order than they were made, so
            // the newest list is shown, never an older one after it.
            val latest = (vm.deviceListState.value as? LatteResult.Success)?.data ?: list
            vm.openNotifyClick()
            deviceAdapter.submitList(latest)
            // The empty view follows the list that was actually submitted: it is shown for an
            // empty list and hidden otherwise.
            binding.llEmpty.visibility = if (latest.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun initData() {
        userVM.queryUseInfo()
        // Starts only the header animation 50 ms later; the query itself is sent directly on the
        // next line.
        binding.smartRefresh.postDelayed({
            binding.smartRefresh.autoRefreshAnimationOnly()
        }, 50)
        vm.handle(QueryListAction())
        // Runs on every state change, but skips the refresh controls while initLoading or
        // refreshing is set. Once both are false, it finishes refresh and load more after 500 ms.
        vm.onEach { state ->
            when {
                state.initLoading -> return@onEach
                state.refreshing -> return@onEach
            }
            // A list that came while the initial load ran was dropped by updateList; show the latest now
            (vm.deviceListState.value as? LatteResult.Success)?.let { updateList(it.data) }
            binding.smartRefresh.finishRefresh(500)
            // The third argument marks no more data when hasMore is false. With hasMore false, for
            // example, the footer shows its end state instead of loading further.
            binding.smartRefresh.finishLoadMore(500, true, !state.hasMore)
            // Load more is turned off while total is 0, so an empty account cannot page.
            binding.smartRefresh.setEnableLoadMore(state.total != 0)
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e(">>>>>>> onResume <<<<<<<")
        // Each resume schedules a thumbnail refresh for the devices currently in the list.
        waitRefreshThumbnail()
    }

    private fun waitRefreshThumbnail() {
        flow {
            // The 800 ms delay runs before the adapter's items are read. With three rows, one
            // RefreshThumbnailAction carries three ids; with no rows, nothing is sent.
            delay(800)
            emit(true)
        }.observeOnEach {
            val idList = deviceAdapter.items.map { it.deviceId }
            if (idList.isNotEmpty()) {
                vm.handle(RefreshThumbnailAction(idList))
            }
        }
    }

    override fun initClicks() {
        super.initClicks()
        // Runs after the base click setup, so the title bar's left view ends up disabled.
        binding.titleBar.leftView.isEnabled = false
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeviceListBinding {
        return FragmentDeviceListBinding.inflate(inflater, container, false)
    }

    override fun invalidate() {
        // Only logs here, because the list and refresh controls are driven by the observers set up
        // in initListView and initData.
        LogUtils.e("_____________invalidate___________")
    }

    private fun openDeviceLive(deviceId: String?, tabIndex: Int = 0) {
        ARouter.getInstance()
            .build("/device/cam_player")
            .withString("deviceId", deviceId)
            .withInt("openIndex", tabIndex)
            .navigation()
    }

    /**
     * Loading is shown when the flow starts and hidden on its result. SuccessNone updates the
     * stored password entry and then goes to login, Error goes to login as well, and any other
     * result only hides the loading.
     */
    fun logout() {
        flow {
            emit(
                customAccountRepository.logout(
                    AccountPreference.customToken,
                    AccountPreference.token
                )
            )
        }.onStart {
            showLoading()
        }.flowOn(io).observeOnEach {
            hideLoading()
            if (it is LatteResult.SuccessNone) {
                AccountPreference.updatePassword(AccountPreference.accountName)
                toLogin()
            } else if (it is LatteResult.Error) {
                toLogin()
            }
        }
    }

    private fun toLogin() {
        // The stored tokens, the account id (reset to -1) and the third-login flag are cleared,
        // and Authentication is reset, before the login route opens.
        AccountPreference.token = ""
        AccountPreference.customToken = ""
        AccountPreference.accountId = -1
        AccountPreference.isThirdLogin = false
        Authentication.clear()
        //路由跳转
        ARouter.getInstance()
            .build("/account/login_main")
            .navigation()
    }

    @Subscribe
    fun onEvent(event: UnbindDeviceEvent) {
        // removeCache runs before the query, so the new request follows the removal of that device
        // id.
        vm.removeCache(event.deviceId)
        vm.handle(QueryListAction())
    }

    @Subscribe
    fun onBindEvent(event: AddBackHomePageEvent) {
        vm.handle(QueryListAction())
    }

    @Subscribe
    fun onBindEvent(event: ShareNotifyDeviceEvent) {
        vm.handle(QueryListAction())
    }

    @Subscribe
    fun onBindEvent(event: UpdateDeviceName) {
        vm.handle(QueryListAction())
    }

    @Subscribe
    fun onOpenDeviceEvent(event: OpenDeviceEvent) {
        // Only a device already in the shown list is opened, using the first id match; an id not
        // in the list is ignored.
        deviceAdapter.items.firstOrNull { it.deviceId == event.deviceId }?.let {
            openDeviceLive(it.deviceId)
        }
    }

    class DeviceItemAdapter : BaseDifferAdapter<DeviceEntity, DeviceItemAdapter.VH>(
        DeviceDiffCallback()
    ) {

        class VH(internal val binding: LayoutDeviceBoundItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): VH {
            val binding =
                LayoutDeviceBoundItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return VH(binding)
        }

        override fun onBindViewHolder(holder: VH, position: Int, item: DeviceEntity?) {
            // A null item returns early, leaving the holder's views as they were last bound.
            val data = item ?: return
            val binding = holder.binding
            binding.deviceName.text = data.name
            binding.shareLabel.visibility = if (data.isOwner) View.GONE else View.VISIBLE
            // Shown as the camera_id string, a colon, then the id, e.g. "<label>:ABC123".
            binding.deviceId.text = "${context.getString(R.string.camera_id)}:${data.deviceId}"
            val shotUri = data.thumbnail
            binding.deviceShot.apply {
                // The default shot is used both while loading and on error, so a missing or
                // failing thumbnail still fills the image.
                val imageLoader = Coil.imageLoader(context)
                val builder = ImageRequest.Builder(context)
                    .data(shotUri)
                    .target(this)
                builder.placeholder(R.mipmap.ic_default_shot)
                builder.error(R.mipmap.ic_default_shot)
                imageLoader.enqueue(builder.build())
            }
            binding.tvOffline.visibility = if (data.online) View.GONE else View.VISIBLE
            binding.btnShare.isSelected = !data.isOwner
            binding.tvShare.setText(if (data.isOwner) R.string.action_share else R.string.share_delete)
            // Any networkMode other than "sim" shows the service button and hides 4G recharge;
            // exactly "sim" reverses this.
            val is4G = data.networkMode != "sim"
            binding.btnService.visibility = if (is4G) View.VISIBLE else View.GONE
            binding.btnService4gRecharge.visibility = if (is4G) View.GONE else View.VISIBLE
            // isOpen is compared with false, so a null isOpen hides the closed-state view just as
            // true does.
            binding.llDeviceCloseState.visibility =
                if (data.isOpen == false) View.VISIBLE else View.GONE
        }
    }

    /**
     * Rows are matched by deviceId, and only the fields in areContentsTheSame decide whether a
     * matched row rebinds.
     */
    class DeviceDiffCallback : DiffUtil.ItemCallback<DeviceEntity>() {
        override fun areItemsTheSame(oldItem: DeviceEntity, newItem: DeviceEntity): Boolean =
            // Device properties may have changed if reloaded, but ID is fixed
            oldItem.deviceId == newItem.deviceId

        override fun areContentsTheSame(
            oldItem: DeviceEntity,
            newItem: DeviceEntity
        ): Boolean {
            // Incorrectly returning false here will result in too many animations.
            val oldShot = Uri.parse(oldItem.thumbnail ?: "").path
            // Only the URI path of each thumbnail is compared. For example, ".../a.jpg?t=1" and
            // ".../a.jpg?t=2" count as equal, and two null thumbnails also match.
            val newShot = Uri.parse(newItem.thumbnail ?: "").path
            // isOwner, networkMode and deviceId are not compared, so a change in only those fields
            // does not rebind the row.
            return oldItem.name == newItem.name && oldItem.online == newItem.online
                    && (oldItem.isOpen == newItem.isOpen)
                    && oldShot == newShot
        }
    }

}
