/*
 * Shows a device's preset points and lets the user delete one or choose the watch point. initView
 * creates a DeviceFacadeDelegate for deviceId, and each SUCCESS connect status calls load().
 * load() fetches all presets on the io dispatcher, shows them and then asks the device for its
 * watch point. The watch point and its idle time are taken only from the device's stored attribute
 * values, which repaint the badges whenever they change. initData must follow initView: it loads
 * at once if already connected, otherwise it connects and waits for that status.
 */
package com.braradex.app.device.activity.play

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityPspListBinding
import com.braradex.app.device.databinding.LayoutPspListItemBinding
import com.braradex.app.device.domain.AllPresetInstructionUseCase
import com.braradex.app.device.domain.DeletePresetPointUseCase
import com.braradex.app.device.event.PresetCountEvent
import com.braradex.app.device.event.PresetDeleteEvent
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.manager.createWatchPointInstruction
import com.braradex.app.device.popup.CustomPresetPointPopup
import com.braradex.core.ai.utils.asResult
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.ktx.postEvent
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import com.braradex.core.data.result.LatteResult
import com.braradex.core.data.result.isSuccess
import com.braradex.core.data.utils.RequestCommon
import com.braradex.core.ui.ktx.onLeftClick
import com.brirolin.core.device.facade.Status
import com.brirolin.core.universal.instructions.PresetInstruction
import com.brirolin.core.universal.instructions.WatchPointInstruction
import com.chad.library.adapter.base.BaseQuickAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The device's preset points: each can be deleted, or made the watch point the camera returns to
 * when idle.
 */
@AndroidEntryPoint
class PSPListActivity : Hilt_PSPListActivity<ActivityPspListBinding>() {

    /**
     * Set by ARouter's injector from the "deviceId" extra; when it stays empty, initView finishes
     * the activity.
     */
    @JvmField
    @Autowired
    var deviceId: String = ""

    @Inject
    lateinit var allPresetInstruction: AllPresetInstructionUseCase

    @Inject
    lateinit var deletePresetInstruction: DeletePresetPointUseCase

    @Dispatcher(LatteDispatchers.IO)
    @Inject
    lateinit var io: CoroutineDispatcher

    @Inject
    lateinit var daoWrapper: DaoWrapper

    /**
     * Only assigned after the deviceId check in initView, so initData and onDestroy check
     * isInitialized first.
     */
    private lateinit var delegate: DeviceFacadeDelegate

    private val adapter = PspAdapter()

    /** Idle time of the current watch point, kept when another point becomes the watch point. */
    private var idleTime = 0

    override fun getBinding(inflater: LayoutInflater) = ActivityPspListBinding.inflate(inflater)

    override fun getStatusColor(): Int = android.R.color.white

    override fun initView() {
        super.initView()
        if (deviceId.isEmpty()) {
            finish()
            return
        }
        binding.titleBar.onLeftClick().observeOnEach { finish() }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter

        delegate = DeviceFacadeDelegate(deviceId, daoWrapper)
        // Fires on connects and reconnects alike. Only SUCCESS reloads, and the lambda returns
        // true whatever the status.
        delegate.observeConnectStatus = {
            if (it.status == Status.SUCCESS) load()
            true
        }
        // The watch point as last read from the device.
        daoWrapper.deviceAttrValueDao.getAttrValueFlow(deviceId).filterNotNull().observeOnEach {
            // Missing or non-numeric values give -1 and 0. For example, data holding WATCH_POINT
            // 3.0 and no idle time sets watchPoint 3 and idleTime 0.
            adapter.watchPoint = (it.data[DeviceAttributeValueEntity.WATCH_POINT] as? Number)?.toInt() ?: -1
            idleTime = (it.data[DeviceAttributeValueEntity.WATCH_POINT_IDLE_TIME] as? Number)?.toInt() ?: 0
            // All rows are rebound because the old and new watch point rows can be anywhere in the
            // list.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }

    override fun initData() {
        super.initData()
        if (::delegate.isInitialized) {
            if (delegate.isConnected()) load() else delegate.connect()
        }
    }

    override fun initClicks() {
        adapter.addOnItemChildClickListener(R.id.btn_delete) { _, _, position ->
            adapter.getItem(position)?.let { delete(it) }
        }
        adapter.addOnItemChildClickListener(R.id.btn_more) { _, _, position ->
            val point = adapter.getItem(position) ?: return@addOnItemChildClickListener
            // Points without an index get no popup, as the popup needs a number.
            val index = point.index?.toInt() ?: return@addOnItemChildClickListener
            xPopup.asCustom(
                CustomPresetPointPopup(this)
                    .setPoint(index, adapter.watchPoint)
                    .setOnDeletePresetPosition { delete(point) }
                    .setOnWatchPointChange { updateWatchPoint(it) }
            ).show()
        }
    }

    private fun load() {
        lifecycleScope.launch {
            showLoading()
            // The request runs on io; the rest of the coroutine, including hideLoading, is back on
            // the main thread.
            val result = withContext(io) { allPresetInstruction(delegate.deviceFacade) }
            hideLoading()
            // Results other than Success or Error leave the list as it was.
            when (result) {
                is LatteResult.Success -> showPoints(result.data.array.orEmpty())
                is LatteResult.Error -> ToastUtils.showShort(result.message)
                else -> Unit
            }
            // Asked for after every load, whether or not the list came back.
            delegate.queryWatchPoint()
        }
    }

    private fun showPoints(points: List<PresetInstruction.PresetPoint>) {
        // sortedBy puts points with a null index first.
        adapter.submitList(points.sortedBy { it.index })
        binding.empty.isVisible = points.isEmpty()
        // The count is posted after each load and each local delete.
        PresetCountEvent(points.size).postEvent()
    }

    private fun delete(point: PresetInstruction.PresetPoint) {
        lifecycleScope.launch {
            showLoading()
            val result = withContext(io) { deletePresetInstruction(delegate.deviceFacade, point) }
            hideLoading()
            if (result is LatteResult.Error) {
                // An empty error message falls back to the generic delete-failed text.
                ToastUtils.showShort(result.message.ifEmpty { getString(R.string.delete_failed) })
                return@launch
            }
            ToastUtils.showShort(R.string.delete_success)
            // The list is rebuilt locally instead of reloaded. For example, indexes [1, 2, 5]
            // after deleting 2 leave [1, 5], and the empty view shows once none are left.
            showPoints(adapter.items.filter { it.index != point.index })
            PresetDeleteEvent.postEvent()
        }
    }

    /** [presetPoint] becomes the watch point; -1 clears it. */
    private fun updateWatchPoint(presetPoint: Int) {
        lifecycleScope.launch {
            showLoading()
            // The device's callback resumes cont with its reply as a LatteResult, which becomes
            // result.
            val result: LatteResult<*> = RequestCommon.tgRequest { cont ->
                delegate.deviceFacade.createWatchPointInstruction()
                    .update(WatchPointInstruction.WatchPoint(presetPoint, idleTime)) { cont.resume(it.asResult()) }
            }
            hideLoading()
            if (result.isSuccess) {
                // The adapter is not changed here; only the attribute flow observed in initView
                // sets watchPoint.
                delegate.queryWatchPoint()
            } else {
                ToastUtils.showShort(R.string.set_failed)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects only a delegate that initView actually created.
        if (::delegate.isInitialized) delegate.disconnect()
    }

    class PspAdapter : BaseQuickAdapter<PresetInstruction.PresetPoint, PspAdapter.VH>() {

        /** The preset number the camera returns to when idle; -1 for none. */
        var watchPoint = -1

        class VH(val binding: LayoutPspListItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: VH, position: Int, item: PresetInstruction.PresetPoint?) {
            item ?: return
            /**
             * A null index counts as 0, which the badge check below never matches.
             */
            val index = item.index?.toInt() ?: 0
            /**
             * A null or empty name falls back to the numbered title; for example, index 4 formats
             * psp_popup_title with "4".
             */
            holder.binding.text1.text = item.name?.takeIf { it.isNotEmpty() }
                ?: context.getString(R.string.psp_popup_title, index.toString())
            /**
             * -1 and 0 both mean no badge; only a positive watch point equal to this row's index
             * shows it.
             */
            holder.binding.tvWatchPoint.isVisible = watchPoint > 0 && watchPoint == index
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            VH(LayoutPspListItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}
