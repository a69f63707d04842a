/*
 * Shows a device's cruise tracks in a list and lets the user set the stay time and add, modify or
 * delete tracks. initView builds a DeviceFacade for the routed deviceId, and initData connects or
 * loads at once. A SUCCESS connect status leads to loadAll, which asks the view model for the
 * cruise ability. Each successful cruiseTrack result from the view model fills the list, showing
 * two fixed entries before the device's tracks. Add and modify open the track editor through
 * ARouter. A CruiseActionEvent resets the query guard and reloads after a delay, and a
 * CruisePspCreateEvent closes the screen.
 */
package com.braradex.app.device.activity.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityCruiseSettingBinding
import com.braradex.app.device.databinding.LayoutItemCustomCruiseBinding
import com.braradex.app.device.databinding.LayoutSingleFilterItemBinding
import com.braradex.app.device.event.CruiseActionEvent
import com.braradex.app.device.event.CruisePspCreateEvent
import com.braradex.app.device.popup.CommonSinglePopup
import com.braradex.app.device.popup.CruiseActionPopup
import com.braradex.app.device.vm.CruiseEvents
import com.braradex.app.device.vm.CruiseViewModel
import com.braradex.app.device.vm.CruiseViewState
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.ktx.bindEventBus
import com.braradex.core.common.ktx.getColorCompat
import com.braradex.core.common.R as gColorR
import com.braradex.core.ui.ktx.onLeftClick
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.Status
import com.brirolin.core.universal.instructions.CruiseInstruction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.atomic.AtomicBoolean

class CruiseSettingActivity : BaseBindingActivity<ActivityCruiseSettingBinding>() {

    @JvmField
    var deviceId: String? = null

    private lateinit var deviceFacade: DeviceFacade

    private val vm: CruiseViewModel by viewModel()
    /**
     * Guards loadAll so that only one ability query is sent until onEvent(CruiseActionEvent)
     * clears it again.
     */
    private val isQueryAbility = AtomicBoolean(false)
    private val adapter = CruiseSettingAdapter()
    /**
     * Starts true and is never set to false in this class, so compareAndSet(false, true) in
     * loadAll returns false and queryAbility receives false on every call.
     */
    private val isShowLoading = AtomicBoolean(true)

    /**
     * Created on first use and then reused for every later stay selection.
     */
    private val staySelectPopup: CommonSinglePopup by lazy {
        xPopup.asCustom(CommonSinglePopup(this).isHideBottomButtons()) as CommonSinglePopup
    }

    init {
        bindEventBus()
    }

    override fun getBinding(inflater: LayoutInflater): ActivityCruiseSettingBinding {
        return ActivityCruiseSettingBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // deviceId is filled by the ARouter injector. Without it the screen closes before
        // deviceFacade is assigned, which is why later code checks isInitialized.
        if (deviceId.isNullOrEmpty()) {
            finish()
            return
        }
        deviceFacade = DeviceFacade(deviceId!!)
        // Only SUCCESS leads to a load. Other statuses are ignored, and a repeated SUCCESS loads
        // only if isQueryAbility has been cleared.
        deviceFacade.observeConnectStatus {
            when (it.status) {
                Status.SUCCESS -> {
                    loadAll()
                }
                else -> {

                }
            }
        }
        binding.titleBar.onLeftClick().observeOnEach {
            finish()
        }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // Add stays disabled and dimmed until the first cruiseTrack result arrives, because
        // checkTrackIndex needs that data.
        binding.btnAdd.isEnabled = false
        binding.btnAdd.alpha = 0.4f
    }

    override fun initData() {
        super.initData()
        connectAndLoad()
    }

    override fun initObserve() {
        super.initObserve()
        vm.onEach { state ->
            toggleLoading(state.isLoading)
        }
        vm.observeViewEvents {
            when (it) {
                is CruiseEvents.ToastMessage -> {
                    ToastUtils.showShort(it.message)
                }
            }
        }
        // Runs for each successful cruiseTrack result. Two fixed tracks with indices -1 and -2 and
        // no points go first, then the device's tracks. For example, a response array with indices
        // 1 and 3 gives the list -1, -2, 1, 3. A null array leaves only the two fixed rows.
        vm.onAsync(CruiseViewState::cruiseTrack) { response ->
            binding.btnAdd.isEnabled = true
            binding.btnAdd.alpha = 1.0f
            binding.tvStayTime.text = getString(R.string.text_times, response.stay.toString())
            val list = ArrayList<CruiseInstruction.Track>().apply {
                //固定的巡航
                add(CruiseInstruction.Track(CruiseInstruction.TrackType.BY_INDEX_NO_NAME,(-1).toShort(),arrayListOf()))
                add(CruiseInstruction.Track(CruiseInstruction.TrackType.BY_INDEX_NO_NAME,(-2).toShort(),arrayListOf()))
                response.array?.also { array ->
                    addAll(array)
                }
            }
            adapter.submitList(list)
        }
    }

    override fun initClicks() {
        super.initClicks()
        binding.btnStayTimes.debouncedClicks {
            showCruiseStayPopup()
        }
        // The row's delete button anchors the modify/delete popup. If getItem returns null for the
        // position, nothing is shown.
        adapter.addOnItemChildClickListener(R.id.btn_delete){_,view,position->
            adapter.getItem(position)?.also {
                showCruiseItemActionPopup(view,it)
            }
        }
        binding.btnAdd.debouncedClicks {
            checkTrackIndex()
        }
    }

    private fun showCruiseItemActionPopup(targetView: View, cruiseItem: CruiseInstruction.Track){
        lifecycleScope.launch {
            // Reads the current state. If no track response exists yet, no popup is shown. Modify
            // passes the current stay on to the editor.
            val response = vm.awaitState().cruiseTrack() ?: return@launch
            xPopup
                .atView(targetView)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .offsetX(-SizeUtils.dp2px(32F))
                .offsetY(-SizeUtils.dp2px(10F))
                .asCustom(CruiseActionPopup(this@CruiseSettingActivity)
                    .setOnModifyListener {
                        toCruiseTrack(cruiseItem,response.stay,true)
                    }
                    .setOnDeleteListener {
                        showDeleteTipsDialog(cruiseItem)
                    })
                .show()
        }
    }

    private fun showDeleteTipsDialog(cruiseItem: CruiseInstruction.Track) {
        xPopup.setPopupCallback(object : SimpleCallback() {
            override fun onCreated(popupView: BasePopupView) {
                super.onCreated(popupView)
                // The confirm text view, held in btnCancel, is tinted with the warning color. If
                // the popup is not a ConfirmPopupView, nothing changes.
                val btnCancel = (popupView as? ConfirmPopupView)?.confirmTextView
                btnCancel?.setTextColor(getColorCompat(gColorR.color.global_warning))
            }
        })
            .asConfirm(getString(R.string.delete_cruise_tip), "", {
                // Confirm deletes the track through the view model, and cancel does nothing.
                vm.deleteTrack(deviceFacade, cruiseItem)
            }, {}).show()
    }

    private fun showCruiseStayPopup() {
        lifecycleScope.launch {
            val response = vm.awaitState().cruiseTrack() ?: return@launch
            val stay = response.stay
            // indexOfFirst gives -1 when the current stay is not among vm.stayConfig entries, and
            // that -1 is passed to setSelectedIndex unchanged.
            val currStayIndex = vm.stayConfig.indexOfFirst { it.first == stay }
            staySelectPopup
                .attach(vm.stayConfig as MutableList<Pair<Int, String>>,{ context, parent->
                    LayoutSingleFilterItemBinding.inflate(LayoutInflater.from(context),parent,false)
                },{itemBinding,data,_->
                    itemBinding.text1.text = data.second
                },{data,_->
                    vm.updateStay(deviceFacade,data.first)
                })
                .setTitle(getString(R.string.title_stay_times))
                .setSelectedIndex(currStayIndex)
                .show()
        }
    }

    private fun checkTrackIndex(){
        lifecycleScope.launch {
            val capability = vm.awaitState().cruiseAbility() ?: return@launch
            val response = vm.awaitState().cruiseTrack() ?: return@launch
            // Adding is refused once the device holds capability.max tracks. A null array counts
            // as zero tracks.
            if ((response.array?.size ?: 0) >= capability.max){
                ToastUtils.showShort(R.string.cruise_track_max)
                return@launch
            }
            // Picks the smallest index in 1..max not used by an existing track. For example, max 4
            // with existing indices 1, 2 and 4 gives 3. With a null array, isCanUse is false for
            // every i, so the default 1 is kept. It is also kept if no index is free.
            var newTrackIndex = 1
            for (i in 1..capability.max) {
                val isCanUse = response.array?.none { it.index == i.toShort() } ?: false
                if (isCanUse) {
                    newTrackIndex = i
                    break
                }
            }
            LogUtils.e("新建的巡航index = $newTrackIndex")
            // The new track takes the capability's type, has no points yet and opens in create
            // mode.
            toCruiseTrack(CruiseInstruction.Track(capability.type,newTrackIndex.toShort(), emptyList()),response.stay, false)
        }
    }

    private fun toCruiseTrack(track: CruiseInstruction.Track,stay: Int, isModify: Boolean = false) {
        // The editor receives the track object, the modify flag, the deviceId and the current
        // stay, all under these key names.
        ARouter.getInstance().build("/device/cruise_setting/track")
            .withObject("track",track)
            .withBoolean("isModify",isModify)
            .withString("deviceId",deviceId)
            .withInt("stay",stay)
            .navigation()
    }

    private fun loadAll() {
        // compareAndSet lets only the first of several SUCCESS callbacks or connectAndLoad calls
        // send the query.
        if (isQueryAbility.compareAndSet(false,true)){
            vm.queryAbility(deviceFacade,isShowLoading.compareAndSet(false,true))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun connectAndLoad() {
        // initView may have closed early without creating the facade.
        if (!::deviceFacade.isInitialized) return
        // When already connected, it loads directly. Otherwise it connects, and the SUCCESS
        // observer in initView does the load.
        if (deviceFacade.connected()){
            loadAll()
        }else{
            deviceFacade.connect()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects only when initView created the facade.
        if (::deviceFacade.isInitialized) {
            deviceFacade.disconnect()
        }
    }

    @Subscribe
    fun onEvent(event: CruiseActionEvent) {
        // Clears the guard so the following loadAll sends a fresh query. The flow waits 800 ms,
        // then runs connectAndLoad once.
        isQueryAbility.set(false)
        flow {
            delay(800L)
            emit(true)
        }.observeOnEach {
            connectAndLoad()
        }
    }

    @Subscribe
    fun onEvent(event: CruisePspCreateEvent) {
        // Closes the screen when this event arrives.
        finish()
    }

    /**
     * Binds title, summary, icon and button visibility from the track index alone. Negative
     * indices mark the two fixed entries.
     */
    class CruiseSettingAdapter: BaseQuickAdapter<CruiseInstruction.Track, CruiseSettingVH>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): CruiseSettingVH {
            val binding = LayoutItemCustomCruiseBinding.inflate(LayoutInflater.from(context),parent,false)
            return CruiseSettingVH(binding)
        }

        override fun onBindViewHolder(
            holder: CruiseSettingVH,
            position: Int,
            item: CruiseInstruction.Track?
        ) {
            if (item == null) return
            // -1 gives the normal title and -2 the line title. Any other index gives the custom
            // title followed by the number, so index 3 shows the custom title with 3 appended.
            holder.binding.title.text = when(item.index.toInt()) {
                -1->{
                    context.getString(R.string.device_cruise_normal_title)
                }
                -2->{
                    context.getString(R.string.device_cruise_line_title)
                }
                else->{
                    "${context.getString(R.string.device_cruise_custom_title)}${item.index.toInt()}"
                }
            }
            holder.binding.summary.text = when(item.index.toInt()) {
                -1->{
                    context.getString(R.string.device_cruise_normal_summary)
                }
                -2-> {
                    context.getString(R.string.device_cruise_line_summary)
                }
                else->{
                    context.getString(R.string.cruise_default_tip)
                }
            }
            holder.binding.icon.setImageResource(when(item.index.toInt()) {
                -1->{
                     R.mipmap.ic_cruise
                }
                -2->{
                     R.mipmap.ic_cruise_line
                }
                else->{
                    R.mipmap.ic_cruise_custom
                }
            })
            // Only the fixed rows show a summary, and the state text is always hidden. Delete is
            // hidden for indices of 0 or below, so fixed rows cannot open the action popup.
            holder.binding.summary.visibility = if (item.index < 0) View.VISIBLE else View.GONE
            holder.binding.tvCruiseState.visibility = View.GONE
            holder.binding.btnDelete.visibility = if (item.index <= 0) View.GONE else View.VISIBLE
        }
    }

    class CruiseSettingVH(val binding: LayoutItemCustomCruiseBinding):RecyclerView.ViewHolder(binding.root)

}
