/*
 * Shows one day's alarm messages, filtered by device and by message category, with pull-to-refresh
 * and pages of 30. The device list comes from DeviceBoundViewModel and is fed into
 * filterDevicePopup. onLoadData then fetches categories for the chosen devices, refills
 * filterTypePopup, and calls queryMessageList, which fetches one page for curDate at offset
 * curOffset * 30. The date strip, the arrow buttons and CalendarPopup all change curDate and
 * restart at page 0. The isLoading flag is shared by every path to keep two requests from
 * overlapping, and a DeviceMessageEvent can queue a reload for onResume.
 */
package com.braradex.app.message.fragment

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.device.R
import com.braradex.app.device.activity.play.adapter.DateAdapter
import com.braradex.app.device.databinding.FragmentMessageListBinding
import com.braradex.app.device.view.RefreshCustomHeader
import com.braradex.app.device.vm.DeviceBoundViewModel
import com.braradex.app.message.adapter.AlertMessageAdapter
import com.braradex.app.message.event.DeviceMessageEvent
import com.braradex.app.message.popup.CalendarPopup
import com.braradex.app.message.popup.FilterDevicePopup
import com.braradex.app.message.popup.FilterTypePopup
import com.braradex.app.message.vm.AlarmMessage
import com.braradex.app.message.vm.AlertMessageListActions
import com.braradex.app.message.vm.AlertMessageListViewModel
import com.braradex.core.common.base.BaseBindingFragment
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.data.database.model.DeviceEntity
import com.braradex.core.data.result.LatteResult
import com.braradex.core.ui.ktx.onLeftClick
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormat4
import com.braradex.core.ui.view.scheduletimeruler.simpleDateFormat4EEE
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.michalsvec.singlerowcalendar.utils.DateUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.brirolin.core.cloud.message.CloudMessage
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageListFragment :
    BaseBindingFragment<FragmentMessageListBinding>() {
    /**
     * Page index, not an item offset: requests pass curOffset * 30. It is reset to 0 for a fresh
     * query and incremented after each non-empty page, so after two non-empty pages the next
     * request asks for offset 60.
     */
    internal var curOffset = 0
    private val dateAdapter = DateAdapter()
    
    private val vm: AlertMessageListViewModel by activityViewModel()
    /**
     * Both view models are activity-scoped, so they are shared with the host activity and any
     * sibling fragments.
     */
    private val deviceBoundViewModel: DeviceBoundViewModel by activityViewModel()
    
    private val messageAdapter = AlertMessageAdapter()
    
    /**
     * Set by onEvent and consumed in onResume; a reload only follows if isInit is also set.
     */
    private val hasEvent = AtomicBoolean(false)
    /**
     * Set only in initCalender when curDate is not today, and nothing in this class clears it; it
     * gates the reload in onResume.
     */
    private val isInit = AtomicBoolean(false)

    /**
     * 是否正在请求消息
     */
    internal val isLoading = AtomicBoolean(false)
    
    // 当前日期
    private var curDate = Date()
    
    // 设备筛选弹窗
    internal val filterDevicePopup: FilterDevicePopup by lazy {
        // Runs when the device selection is confirmed. The loading flag is forced to false so the
        // compareAndSet in onLoadData succeeds even if a request is still pending. onLoadData is
        // used instead of queryMessageList because the category list depends on the chosen
        // devices.
        FilterDevicePopup(requireActivity()).onClickListener {
            if (filterDevicePopup.deviceList.isNotEmpty()) {
                binding.smartRefresh.autoRefreshAnimationOnly()
                curOffset = 0
                isLoading.compareAndSet(true, false)
                updateDeviceFilterText()
                onLoadData()
            }
        }
    }
    
    // 消息类型筛选弹窗
    private val filterTypePopup by lazy {
        // Changing the categories does not change the device set, so this skips the category fetch
        // and goes straight to the message query from page 0.
        FilterTypePopup(requireActivity()).onConfirmListener { str ->
            binding.smartRefresh.autoRefreshAnimationOnly()
            updateCategoryFilterText()
            curOffset = 0
            queryMessageList()
        }
    }

    init {
        bindEventBus()
    }
    
    override fun initView() {
        initRefresh()
        // The title bar's back action closes the whole host activity, not just this fragment.
        binding.titleBar.onLeftClick().observeOnEach {
            requireActivity().finish()
        }
        
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = messageAdapter
        
        // 日期选择器点击事件
        binding.btnShowCalender.debouncedClicks {
            showCalendar()
        }
        
        // 设备筛选点击事件
        binding.llDeviceFilter.debouncedClicks {
            showDeviceFilterDialog()
        }

        // 消息类型筛选点击事件
        binding.llTypeFilter.debouncedClicks {
            showTypeFilterDialog()
        }

        binding.dateStr.debouncedClicks {
            // Toggles the horizontal date strip. When it becomes visible, the adapter is refreshed
            // so the selection highlight is current. The scroll is posted 50 ms later so it runs
            // after the newly shown list has been laid out.
            binding.calenderList.isVisible = !binding.calenderList.isVisible
            
            if (binding.calenderList.isVisible){
                dateAdapter.notifyDataSetChanged()
                binding.calenderList.postDelayed({
                    binding.calenderList.scrollToPosition(dateAdapter.selectedPosition)
                }, 50)
            }

        }

        // The arrow buttons move the selection one day forward or back; changeDate ignores moves
        // past either end.
        binding.btnNext.debouncedClicks {
            changeDate(1)
        }

        binding.btnPrev.debouncedClicks {
            changeDate(-1)
        }

        // Opens the detail page only when the message's deviceId matches a device known to
        // filterDevicePopup, and passes the message object through ARouter to "/message/detail".
        messageAdapter.addOnItemChildClickListener(R.id.container) { adapter, view, position ->
            messageAdapter.getItem(position)?.let {
                // 跳转到详情页面
                filterDevicePopup.deviceList.firstOrNull {
                    device -> device.deviceId == it.message.deviceId
                }?.let { entity ->
                    ARouter.getInstance()
                        .build("/message/detail")
                        .withObject("message", it.message)
                        .navigation()
                }
            }
        }

        // The adapter position is captured here and reused by deleteMessage once the user
        // confirms.
        messageAdapter.addOnItemChildClickListener(R.id.btn_delete) { adapter, view, position ->
            messageAdapter.getItem(position)?.let {
                showDeleteDialog(it, position)
            }
        }

        // Taps are ignored while a request is running or on the date that is already selected, so
        // no duplicate or overlapping queries start.
        dateAdapter.debouncedItemClicks { position ->
            if (!isLoading.get() && dateAdapter.selectedPosition != position) {
                selectDatePosition(position)
            }
        }

        binding.calenderList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.calenderList.adapter = dateAdapter

        // 延迟滚动到选中的日期
        binding.calenderList.postDelayed({
            binding.calenderList.scrollToPosition(dateAdapter.selectedPosition)
        }, 50)
    }

    /**
     * Bounds example: with 31 dates and item 30 selected, an offset of +1 gives 31, which fails
     * pos < itemCount, so nothing happens. The scroll is posted before selectDatePosition runs but
     * executes 50 ms later, so it reads the updated selectedPosition.
     */
    private fun changeDate(offset: Int) {
        // 如果正在加载，不允许切换
        if (isLoading.get()) return

        val pos = dateAdapter.selectedPosition + offset
        if (pos >= 0 && pos < dateAdapter.itemCount) {

            // 延迟滚动到选中的日期
            binding.calenderList.postDelayed({
                binding.calenderList.scrollToPosition(dateAdapter.selectedPosition)
            }, 50)

            selectDatePosition(pos)
        }
    }
    
    /**
     * The selection is stored first. The label, curDate, the page reset and the query only change
     * if the adapter has an item at that position.
     */
    private fun selectDatePosition(position: Int) {
        dateAdapter.selectedPosition = position
        dateAdapter.getItem(position)?.let {
            updateDateStr(it)
            binding.smartRefresh.autoRefreshAnimationOnly()
            curDate = it
            curOffset = 0
            queryMessageList()
        }
    }
    
    private fun updateDateStr(date: Date) {
        // Today's date is shown as the localized "today" string; any other date uses the
        // weekday-including simpleDateFormat4EEE pattern.
        binding.dateStr.text = if (TimeUtils.isToday(date)){
            getString(R.string.today)
        } else {
            simpleDateFormat4EEE.format(date)
        }
    }

    override fun initClicks() {
        super.initClicks()
        // The left view stays enabled; closing is done by the onLeftClick
        // observer in initView.
        binding.titleBar.leftView.isEnabled = true
    }

    /**
     * The cancel and confirm colours and the centred text are applied in onCreated, before the
     * dialog is first shown. The title is empty and only the tip string is displayed.
     */
    private fun showDeleteDialog(message: AlarmMessage, position: Int) {
        // 显示确认删除对话框
        xPopup.setPopupCallback(object : SimpleCallback() {
            override fun onCreated(popupView: BasePopupView) {
                super.onCreated(popupView)
                val confirmPopup = popupView as? ConfirmPopupView
                confirmPopup?.cancelTextView?.setTextColor(ContextCompat.getColor(requireContext(), com.braradex.core.ui.R.color.black90))
                confirmPopup?.contentTextView?.gravity = Gravity.CENTER
                confirmPopup?.confirmTextView?.setTextColor(ContextCompat.getColor(requireContext(), com.braradex.core.common.R.color.global_customize_fixed_color_orange))
            }
        })
        .asConfirm(
            "",
            getString(R.string.message_delete_tip),
            {
                deleteMessage(message, position)
            },
            {
                // 用户点击取消,不处理
            }
        )
        .show()
    }

    /**
     * Messages without an id are skipped silently. On success, the row at the position captured
     * when the dialog opened is removed locally without re-querying; on failure, the server's
     * message is shown as a toast.
     */
    private fun deleteMessage(message: AlarmMessage, position: Int) {
        message.message.id?.let {
            showLoading()
            CloudMessage.deleteMessageById(it) { _ret ->
                hideLoading()
                if (_ret.success) {
                    messageAdapter.removeAt(position)
                } else {
                    ToastUtils.showShort(_ret.message)
                }
            }
        }
    }

    override fun initData() {
        // Each successful device-list emission updates the names the adapter shows and the filter
        // popup. It then reloads from page 0, unless a request is already running or the fragment
        // is hidden. Results other than Success are ignored.
        deviceBoundViewModel.deviceListState
            .observeOnEach {
                when(it){
                    is LatteResult.Success -> {
                        messageAdapter.deviceList = it.data
                        filterDevicePopup.submitList(it.data)
                        if (!isLoading.get()) {
                            // 如果当前没有在加载
                            if(!isHidden) {
                                // 如果当前页面没有隐藏则请求
                                curOffset = 0
                                onLoadData()
                            }
                        }
                    }
                    else -> {}
                }
            }
    }
    
    /**
     * 更新设备筛选按钮文本
     */
    internal fun updateDeviceFilterText() {
        // Label rules: if the "_all_" entry is present, its name is shown and the count is hidden.
        // One named device shows its name. Several devices show "A,B" with "(2)" visible. An empty
        // selection yields an empty label and a hidden "(0)".
        val deviceList = getFilterDevices()
        
        val isAllDevice = deviceList.any {
            it.deviceId == "_all_"
        }
        
        val deviceNameList = deviceList.filter {
            it.deviceId != "_all_"
        }
        
        binding.btnAllDevice.text = if (isAllDevice) {
            deviceList.firstOrNull { it.deviceId == "_all_" }?.name ?: ""
        } else if (deviceNameList.size == 1){
            deviceNameList[0].name
        } else {
            deviceNameList.map { it.name }.joinToString(",")
        }
        
        binding.deviceCount.text = "(${deviceNameList.size})"
        binding.deviceCount.isVisible = !isAllDevice && deviceNameList.size > 1
    }

    /**
     * 更新消息类型筛选按钮文本
     */
    internal fun updateCategoryFilterText() {
        // Same label rules as the device filter, except the count is shown whenever more than one
        // named type is selected, whether or not "_all_" is among them.
        val typeList = filterTypePopup.getSelectedTypeList()

        val isAllType = typeList.any {
            it.categoryLabel == "_all_"
        }

        val typeNameList = typeList.filter {
            it.categoryLabel != "_all_"
        }

        binding.btnAllType.text = if (isAllType) {
            typeList.firstOrNull { it.categoryLabel == "_all_" }?.categoryName ?: ""
        } else if (typeNameList.size == 1){
            typeNameList[0].categoryName
        } else {
            typeNameList.map { it.categoryName }.joinToString(",")
        }

        binding.typeCount.text = "(${typeNameList.size})"
        binding.typeCount.isVisible = typeNameList.size > 1
    }
    
    /**
     * 显示设备筛选弹窗
     */
    private fun showDeviceFilterDialog() {
        // The popup can only open once devices have arrived through initData and no request is
        // running.
        if (!isLoading.get() && filterDevicePopup.deviceList.isNotEmpty()) {
            xPopup
                .asCustom(filterDevicePopup)
                .show()
        }
    }

    /**
     * 显示消息类型筛选弹窗
     */
    private fun showTypeFilterDialog() {
        // The type list is only filled by onLoadData's category fetch, so this stays inert until
        // that has succeeded.
        if (!isLoading.get() && filterTypePopup.getTypeList().isNotEmpty()) {
            xPopup
                .asCustom(filterTypePopup)
                .show()
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMessageListBinding {
        return FragmentMessageListBinding.inflate(inflater, container, false)
    }
    
    /**
     * Runs on every onResume, before super. Dates are matched by their simpleDateFormat4 string,
     * so the time of day is ignored. If curDate is not in the list (for example, a date older than
     * the past-dates window), the last entry, today's Date(), becomes both curDate and the
     * selection.
     */
    private fun initCalender(){
        if (!TimeUtils.isToday(curDate)) {
            isInit.set(true)
            hasEvent.set(true)
        }
        updateDateStr(curDate)
        val calenderList = DateUtils.getPastDates(30).reversed() + Date()
        dateAdapter.submitList(calenderList)
        val cur = simpleDateFormat4.format(curDate)
        val index = calenderList.indexOfFirst {
            simpleDateFormat4.format(it) == cur
        }
        if (index < 0) {
            curDate = calenderList.last()
            dateAdapter.selectedPosition = calenderList.size - 1
        } else {
            dateAdapter.selectedPosition = index
        }
    }
    
    /**
     * Pull-to-refresh restarts at page 0. Load-more starts disabled and is enabled by
     * queryMessageList once a page has arrived. autoRefreshAnimationOnly plays the header
     * animation without invoking the refresh listener.
     */
    private fun initRefresh() {
        binding.smartRefresh.setRefreshHeader(RefreshCustomHeader(requireContext()))
        binding.smartRefresh.setRefreshFooter(ClassicsFooter(requireContext()))
        binding.smartRefresh.setOnRefreshListener {
            curOffset = 0
            queryMessageList()
        }
        binding.smartRefresh.setEnableLoadMore(false)
        binding.smartRefresh.setOnLoadMoreListener {
            // 加载更多的逻辑
            queryMessageList()
        }
        binding.smartRefresh.autoRefreshAnimationOnly()
    }
    
    private fun onRefreshListener() {
        lifecycleScope.launch {

        }
    }
    
    /**
     * The popup is centred horizontally, 136 dp from the top. Picking a date syncs the strip,
     * curDate and the label, then queries page 0. Unlike the strip and arrows, this path does not
     * check isLoading.
     */
    private fun showCalendar() {
        val popup = CalendarPopup(requireActivity())
            .setSelectDate(dateAdapter.getSelectedDate())
            .onDateChange {
                dateAdapter.setSelectDate(it)
                curDate = it
                updateDateStr(it)
                binding.calenderList.smoothScrollToPosition(dateAdapter.selectedPosition)
                curOffset = 0
                queryMessageList()
            }
        xPopup
            .isCenterHorizontal(true)
            .offsetY(SizeUtils.dp2px(136f))
            .asCustom(popup)
            .show()
    }

    /**
     * initCalender may set both flags, for example when the selected day is no longer today. The
     * pending event is consumed only once, followed by a reload from page 0 that includes the
     * category fetch.
     */
    override fun onResume() {
        initCalender()
        super.onResume()

        LogUtils.e("---------onResume----------")
        // 如果当前初始化了，且有刷新数据
        if (isInit.get()){
            if (hasEvent.compareAndSet(true, false)) {
                hasEvent.set(false)
                curOffset = 0
                onLoadData()
            }
        }
    }

    /**
     * 请求消息列表
     */
    internal fun onLoadData() {
        // The compareAndSet lets only one caller start; a second caller just ends the refresh
        // animation. With no devices, the empty view is shown. Otherwise the category fetch resets
        // the type popup with an empty selection. isLoading stays true into queryMessageList,
        // which clears it after the message result; on Error it is cleared here instead.
        if (isLoading.compareAndSet(false, true)) {
            if (!binding.smartRefresh.isRefreshing) {
                binding.smartRefresh.autoRefreshAnimationOnly()
            }
            if (filterDevicePopup.deviceList.isEmpty()){
                isLoading.set(false)
                binding.smartRefresh.finishRefresh()
                binding.smartRefresh.finishLoadMore()
                binding.llEmpty.isVisible = true
                return
            }
            
            val deviceList = getFilterDevices()

            vm.queryCategory(deviceList) {
                if (it is LatteResult.Success) {
                    filterTypePopup.submitList(it.data, arrayListOf())
                    updateCategoryFilterText()
                    queryMessageList()
                } else if (it is LatteResult.Error) {
                    binding.smartRefresh.finishRefresh(500)
                    binding.smartRefresh.finishLoadMore(500)
                    isLoading.set(false)
                }
            }

        } else {
            binding.smartRefresh.finishRefresh(500)
        }
    }

    /**
     * Returns a new list holding either the user's selected devices or, if none are selected,
     * every known device. In the second case, selectedDevices is also replaced with a fresh empty
     * list.
     */
    private fun getFilterDevices(): List<DeviceEntity>{
        val selectedDevices = filterDevicePopup.selectedDevices
        val deviceList = arrayListOf<DeviceEntity>()

        if (selectedDevices.isNotEmpty()) {
            deviceList.addAll(selectedDevices)
        } else {
            deviceList.addAll(filterDevicePopup.deviceList)
            filterDevicePopup.selectedDevices = arrayListOf()
        }

        return deviceList
    }
    
    
    /**
     * 请求消息列表
     */
    internal fun queryMessageList() {
        // Clearing the adapter on page 0 removes old rows before the new day or filter loads.
        // Offset example: curOffset 1 requests items from 30. On success, page 0 replaces the rows
        // and later pages append. An empty page marks no more data and leaves curOffset unchanged.
        if (curOffset == 0) {
            messageAdapter.submitList(arrayListOf())
        }
        if (filterDevicePopup.deviceList.isEmpty()){
            isLoading.set(false)
            binding.smartRefresh.finishRefresh(500)
            binding.smartRefresh.finishLoadMore(500)
            binding.llEmpty.isVisible = true
            return
        }
        
        isLoading.set(true)

        val deviceList = getFilterDevices()

        val category = filterTypePopup.getSelectedTypeList()
        
        vm.queryFilterMessageList(deviceList, category, curDate, curOffset * 30) {
            if (it is LatteResult.Success) {
                val list = it.data
                if (curOffset == 0) {
                    messageAdapter.submitList(list.message)
                } else {
                    messageAdapter.addAll(list.message)
                }
                binding.llEmpty.isVisible = curOffset == 0 && list.message.isEmpty()
                binding.smartRefresh.finishRefresh(500)
                if (list.message.isEmpty()) {
                    binding.smartRefresh.finishLoadMoreWithNoMoreData()
                } else {
                    curOffset++
                    binding.smartRefresh.finishLoadMore(500)
                }
                // A non-empty first page makes curOffset 1 and enables load-more; an empty first
                // page leaves it at 0 and keeps load-more disabled.
                binding.smartRefresh.setEnableLoadMore(curOffset > 0)
                LogUtils.e("message total ${list.total}")
            } else {
                binding.smartRefresh.finishRefresh(500)
                binding.smartRefresh.finishLoadMore(500)
            }
            isLoading.set(false)
        }
    }

    override fun invalidate() {}

    /**
     * Delivered on the main thread. It queues a reload for the next onResume and passes the
     * updated device info to the view model as a filter-device action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceMessageEvent) {
        hasEvent.set(true)
        vm.handle(AlertMessageListActions.UpdateFilterDeviceAction(event.deviceInfoBasic))
    }

}
