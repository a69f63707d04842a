/*
 * Shows the alert messages of one chosen day, filtered by device and event category, with a
 * horizontal date strip, a pull-to-refresh list and filter popups. Date taps, confirmed category
 * choices and pull-to-refresh each become an action sent to the view model through vm.handle. The
 * view model's state stream, observed in withViewModelState, then drives the list, the empty view,
 * the filter labels and the end of the refresh animation. The date adapter's selected position is
 * the shared state that every message query reads its day from.
 */
package com.braradex.app.message.activity

import android.view.LayoutInflater
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.R
import com.braradex.app.device.activity.play.adapter.DateAdapter
import com.braradex.app.device.databinding.ActivityMessageListBinding
import com.braradex.app.message.adapter.AlertMessageAdapter
import com.braradex.app.message.popup.FilterDevicePopup
import com.braradex.app.message.popup.FilterTypePopup
import com.braradex.app.message.vm.AlertMessageListActions
import com.braradex.app.message.vm.AlertMessageListViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.michalsvec.singlerowcalendar.utils.DateUtils
import com.brirolin.core.device.manage.DeviceInfoBasic
import java.util.Date
import kotlinx.coroutines.launch

class AlertMessageListActivity : BaseBindingActivity<ActivityMessageListBinding>() {
    @JvmField
    var deviceList: List<DeviceInfoBasic>? = null

    /**
     * Filled from the "device" intent extra and sent together with deviceList in the category
     * query.
     */
    @JvmField
    var device: DeviceInfoBasic? = null

    private val vm: AlertMessageListViewModel by viewModel()

    private val messageAdapter = AlertMessageAdapter()
    private val dateAdapter = DateAdapter()

    override fun getBinding(inflater: LayoutInflater): ActivityMessageListBinding = ActivityMessageListBinding.inflate(inflater)

    /**
     * initCalender runs before initRefresh so the date list and its selection exist before the
     * refresh listener or the delayed refresh reads them.
     */
    override fun initView() {
        super.initView()
        initCalender()
        withViewModelState()
        initRefresh()
    }

    override fun initData() {
        super.initData()
        // A null or empty deviceList sends no category query at all.
        if (!deviceList.isNullOrEmpty()) {
            vm.handle(AlertMessageListActions.QueryCategoryAction(device, deviceList as MutableList<DeviceInfoBasic>))
        }
    }

    override fun initClicks() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                this@AlertMessageListActivity.finish()
            }

        })
        binding.btnFilterDevice.debouncedClicks {
            showFilterDevicePopup()
        }
        binding.btnFilterType.debouncedClicks {
            showFilterTypePopup()
        }
    }

    private fun showFilterDevicePopup() {
        // Passing false turns the arrow from 0 to 180 degrees while the popup is open.
        rotateArrow(binding.arrowDevice, false)
        lifecycleScope.launch {
            // position of the queried device in the device list, shifted by one
            var position = 0
            vm.awaitState().filterDeviceInfo?.run {
                // indexOfFirst gives -1 when no id matches, so position becomes 0, the same as
                // when filterDeviceInfo is null; a match at index 2 gives 3.
                position = (deviceList?.indexOfFirst { it.deviceId == this.deviceId } ?: 0) + 1
            }
        }
    }

    private val filterDevicePopup by lazy {
        FilterDevicePopup(this)
            .onClickListener { data ->
                if (deviceList == null) return@onClickListener
                binding.smartRefresh.autoRefreshAnimationOnly()
            }
    }

    private val filterTypePopup by lazy {
        FilterTypePopup(this)
            .onConfirmListener { list ->
                binding.smartRefresh.autoRefreshAnimationOnly()
                val selectedDate = dateAdapter.getSelectedDate()
                // Keeps the day selected in the strip and passes the confirmed categories; the
                // last flag is true only when the popup returned a null list.
                vm.handle(AlertMessageListActions.QueryMessageListAction(null, selectedDate, list, 0, list == null))
            }
    }

    private fun showFilterTypePopup() {
        rotateArrow(binding.arrowType, false)
        lifecycleScope.launch {
            val list = vm.awaitState().categoryList
            // The full category list and the active selection are both handed to the popup.
            val current = vm.awaitState().queryCategoryList
            filterTypePopup.submitList(list, current)
            // The popup is anchored under the filter bar; on dismiss the arrow turns from 180 back
            // to 360 degrees, which looks the same as its start.
            xPopup
                .atView(binding.filterBar)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        super.onDismiss(popupView)
                        rotateArrow(binding.arrowType, true)
                    }

                })
                .asCustom(filterTypePopup)
                .show()
        }
    }

    private fun initRefresh() {
        binding.smartRefresh.setOnRefreshListener {
            lifecycleScope.launch {
                val state = vm.awaitState()
                // A pull while the first load is still running sends no query.
                if (state.initLoading) return@launch
                (dateAdapter.getItem(dateAdapter.selectedPosition))?.run {
                    // Refresh repeats the selected day with no category list and the last flag
                    // false, unlike a date tap, which passes true.
                    vm.handle(AlertMessageListActions.QueryMessageListAction(null, this, null, 0, false))
                }
            }
        }

        // Delayed 50 ms so the refresh animation starts after the layout has been posted.
        binding.smartRefresh.postDelayed({
            binding.smartRefresh.autoRefreshAnimationOnly()
        }, 50)

        binding.list.layoutManager = LinearLayoutManager(applicationContext)
        binding.list.adapter = messageAdapter
        messageAdapter.debouncedItemClicks { position ->
            lifecycleScope.launch {
                (messageAdapter.getItem(position))?.run {
                    // Null when deviceList is null or no device has the message's deviceId; the
                    // detail route then gets a null deviceInfo.
                    val info = deviceList?.firstOrNull{ it.deviceId == this.message.deviceId }
                    ARouter.getInstance()
                        .build("/message/detail")
                        .withObject("message", this.message)
                        .withObject("deviceInfo", info)
                        .navigation()
                }
            }
        }
    }

    private fun initCalender() {
        dateAdapter.debouncedItemClicks { position ->
            if (dateAdapter.selectedPosition != position) {
                dateAdapter.selectedPosition = position
                (dateAdapter.getItem(position))?.run {
                    binding.smartRefresh.autoRefreshAnimationOnly()
                    vm.handle(AlertMessageListActions.QueryMessageListAction(null, this, null, 0, true))
                }
            }
        }

        val dateList = DateUtils.getPastDates(30).reversed() + Date()
        dateAdapter.submitList(dateList)
        dateAdapter.selectedPosition = dateList.size - 1
        binding.calenderList.apply {
            layoutManager = LinearLayoutManager(this@AlertMessageListActivity.applicationContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = dateAdapter

            // Posted so the scroll runs once the strip is attached and shows the selected day.
            postDelayed({
                scrollToPosition(dateAdapter.selectedPosition)
            }, 50)
        }
    }

    private fun withViewModelState() {
        vm.onEach {
            // Every state that is not loading ends the refresh animation after 300 ms.
            if (!it.loading) binding.smartRefresh.finishRefresh(300)
            messageAdapter.submitList(it.messageList)
            // The empty view shows only after the initial load is done and the list is null or
            // empty.
            binding.llEmpty.visibility = if (!it.initLoading && it.messageList.isNullOrEmpty()) View.VISIBLE else View.GONE

            binding.tvFilterDevice.text = it.filterDeviceInfo?.deviceName ?: getString(R.string.device_all)

            if (it.queryCategoryList.isNullOrEmpty()) {
                binding.tvFilterEvent.text = getString(R.string.message_filter_type_all)
            } else {
                var name: String? = null
                name = if (it.queryCategoryList.size == 1) {
                    it.queryCategoryList[0].categoryName
                } else {
                    it.queryCategoryList.map { change ->
                        change.categoryName
                    }.joinToString(separator = ",")
                }
                // Labels over 15 characters are cut: "Motion,Sound,Person" (19) shows as
                // "Motion,Sound,Pe...". A null single name has length 0 and sets the text to null.
                binding.tvFilterEvent.text = if ((name?.length ?: 0) > 15) {
                    "${name?.subSequence(0, 15)}..."
                } else name
            }
        }
    }

    private fun rotateArrow(arrow: ImageView, up: Boolean) {
        // The pivot is the view's centre in pixels, which is 0,0 if the arrow has not been laid
        // out yet.
        val pivotX: Float = arrow.width / 2f
        val pivotY: Float = arrow.height / 2f

        val fromDegrees = if (up) 180f else 0f
        val toDegrees = if (up) 360f else 180f

        val animate = RotateAnimation(
            fromDegrees,
            toDegrees,
            pivotX,
            pivotY
        )
        animate.duration = 100
        // Keeps the final angle after the 100 ms animation, so the arrow stays turned.
        animate.fillAfter = true
        arrow.startAnimation(animate)
    }
}
