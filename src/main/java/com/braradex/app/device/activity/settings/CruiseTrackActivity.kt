/*
 * Lets the user build the ordered preset points of one cruise track and send them to the camera.
 * initView checks the injected deviceId and track, fills the list from the track's points and
 * opens a DeviceFacade. The device's presets load once the facade reports a connection; they give
 * PointAdapter its row names and the popup the points still free to add. Saving needs two points
 * and, for BY_INDEX tracks, a non-empty name. It then updates the track with the stay value and
 * posts CruiseActionEvent.
 */
package com.braradex.app.device.activity.settings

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
import com.braradex.app.device.databinding.ActivityCruiseTrackBinding
import com.braradex.app.device.databinding.LayoutCruiseTrackPspItemBinding
import com.braradex.app.device.databinding.LayoutSingleFilterItemBinding
import com.braradex.app.device.domain.AllPresetInstructionUseCase
import com.braradex.app.device.event.CruiseActionEvent
import com.braradex.app.device.event.CruisePspCreateEvent
import com.braradex.app.device.popup.CommonSinglePopup
import com.braradex.core.ai.instructions.CustomCruiseInstruction
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.ktx.postEvent
import com.braradex.core.data.result.LatteResult
import com.braradex.core.data.result.isSuccess
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.Status
import com.brirolin.core.universal.instructions.CruiseInstruction
import com.brirolin.core.universal.instructions.PresetInstruction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Edits one cruise track: the preset points the camera visits in turn, and its name when the device
 * names its tracks. Opened from the cruise settings with the track, the cruises' stay time and
 * whether the track already exists.
 */
@AndroidEntryPoint
class CruiseTrackActivity : Hilt_CruiseTrackActivity<ActivityCruiseTrackBinding>() {

    /**
     * Set from the "deviceId" extra by the ARouter injector; an empty value closes the screen in
     * initView.
     */
    @JvmField
    @Autowired
    var deviceId: String = ""

    /**
     * Parsed from the "track" JSON extra; its type, index, name and points seed the screen, and
     * save sends a copy of it with the edited points and name.
     */
    @JvmField
    @Autowired
    var track: CruiseInstruction.Track? = null

    @JvmField
    @Autowired
    var isModify: Boolean = false

    /**
     * Passed unchanged to the device update in save; this screen never edits it.
     */
    @JvmField
    @Autowired
    var stay: Int = 0

    @Dispatcher(LatteDispatchers.IO)
    @Inject
    lateinit var io: CoroutineDispatcher

    /**
     * Created in initView only when the extras are valid, hence the isInitialized checks in
     * initData and onDestroy.
     */
    private lateinit var deviceFacade: DeviceFacade

    /** The device's preset points, the ones a track can visit. */
    private var presets: List<PresetInstruction.PresetPoint> = emptyList()

    private val pointAdapter = PointAdapter()

    override fun getBinding(inflater: LayoutInflater) = ActivityCruiseTrackBinding.inflate(inflater)

    override fun getStatusColor(): Int = android.R.color.white

    override fun initView() {
        super.initView()
        val track = track
        // Returning early leaves deviceFacade uninitialised, which initData and onDestroy guard
        // against.
        if (deviceId.isEmpty() || track == null) {
            finish()
            return
        }
        // With isModify and index 2, the title reads the custom-title string followed by "2".
        binding.titleBar.setTitle(
            if (isModify) "${getString(R.string.device_cruise_custom_title)}${track.index}"
            else getString(R.string.device_cruise_add)
        )
        binding.titleBar.setRightTitle(R.string.finish)
        // Only tracks of the named type carry a name.
        val named = track.type == CruiseInstruction.TrackType.BY_INDEX
        binding.trackNameTitle.isVisible = named
        binding.trackName.isVisible = named
        binding.trackName.setTextEx(track.name)

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = pointAdapter
        // A fresh mutable copy, so adding and removing rows edits the adapter's list and not the
        // track's own point list.
        pointAdapter.submitList(track.psp.toMutableList())
        // Presets are still empty here, so the set-up button shows until loadPresets has run.
        updatePresetTips()

        deviceFacade = DeviceFacade(deviceId)
        // Presets load on every successful connect report, including the connect started by
        // initData.
        deviceFacade.observeConnectStatus {
            if (it.status == Status.SUCCESS) loadPresets()
        }
    }

    override fun initData() {
        super.initData()
        if (!::deviceFacade.isInitialized) return
        // An existing connection is used at once; otherwise connect, and the status observer from
        // initView loads the presets on success.
        if (deviceFacade.connected()) loadPresets() else deviceFacade.connect()
    }

    override fun initClicks() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                super.onRightClick(titleBar)
                save()
            }
        })
        binding.btnAddPsp.debouncedClicks { showPresetPopup() }
        // Too few presets for a track: back to the live view, where presets are set.
        binding.btnGoSetup.debouncedClicks {
            CruisePspCreateEvent.postEvent()
            finish()
        }
        // The delete icon bound on button1 in PointAdapter removes that row's point.
        pointAdapter.addOnItemChildClickListener(android.R.id.button1) { _, _, position ->
            pointAdapter.removeAt(position)
            updatePresetTips()
        }
    }

    private fun loadPresets() {
        lifecycleScope.launch {
            // The use case runs on io; the result is handled back on the lifecycle scope's thread.
            val result = withContext(io) { AllPresetInstructionUseCase()(deviceFacade) }
            if (result is LatteResult.Success) {
                // A null array counts as no presets; rows are rebound so their labels switch from
                // the default text to the preset names.
                presets = result.data.array.orEmpty()
                pointAdapter.presets = presets
                pointAdapter.notifyItemRangeChanged(0, pointAdapter.itemCount)
            } else if (result is LatteResult.Error) {
                ToastUtils.showShort(result.message)
            }
            updatePresetTips()
        }
    }

    /** A track needs two preset points at least; with fewer on the device, the way to set them is shown. */
    private fun updatePresetTips() {
        // For example, one preset on the device shows the set-up button and hides the add tip.
        val enough = presets.size >= 2
        binding.hlAddPspTip.isVisible = enough
        binding.btnGoSetup.isVisible = !enough
    }

    private fun showPresetPopup() {
        val chosen = pointAdapter.items
        // Only presets not already in the track are offered: with presets 1, 2 and 3 and points
        // [2], the popup lists 1 and 3, and with none left it does not open.
        val left = presets.filter { p -> chosen.none { it == p.index?.toInt() } }
        if (left.isEmpty()) return
        xPopup.asCustom(
            // The rows of the plain attach can't be selected, so its confirm never fired: a row
            // click adds the point (the attach the stay popup of the cruise settings uses).
            CommonSinglePopup(this).isHideBottomButtons()
                .setTitle(getString(R.string.cruise_track_add_psp))
                .attach(left, { context, parent ->
                    LayoutSingleFilterItemBinding.inflate(LayoutInflater.from(context), parent, false)
                }, { itemBinding, point, _ ->
                    itemBinding.text1.text = pointAdapter.labelOf(point.index?.toInt() ?: 0)
                }, { point, _ ->
                    point.index?.let {
                        // The chosen index is appended, so it becomes the last point visited.
                        pointAdapter.add(it.toInt())
                        updatePresetTips()
                    }
                })
        ).show()
    }

    private fun save() {
        val track = track ?: return
        val points = pointAdapter.items.toList()
        // With fewer than two points nothing is sent and a toast explains why.
        if (points.size < 2) {
            ToastUtils.showShort(R.string.cruise_track_psp_create_tip)
            return
        }
        // The typed name is trimmed, so spaces alone count as empty; other track types send "".
        val name = if (track.type == CruiseInstruction.TrackType.BY_INDEX) binding.trackName.textEx.trim() else ""
        if (track.type == CruiseInstruction.TrackType.BY_INDEX && name.isEmpty()) {
            ToastUtils.showShort(R.string.cruise_track_name_hint)
            return
        }
        showLoading()
        lifecycleScope.launch {
            val result = withContext(io) {
                // The track is copied with the edited points and name; the stay value goes along
                // unchanged.
                CustomCruiseInstruction(deviceFacade).update(track.copy(psp = points, name = name), stay)
            }
            hideLoading()
            // On success, CruiseActionEvent is posted before the screen closes; on failure the
            // screen stays open for another try.
            if (result.isSuccess) {
                ToastUtils.showShort(R.string.set_success)
                CruiseActionEvent.postEvent()
                finish()
            } else {
                // The error's own message is shown when it is non-empty, otherwise the generic
                // failure text.
                ToastUtils.showShort((result as? LatteResult.Error)?.message?.ifEmpty { null } ?: getString(R.string.set_failed))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because an early finish in initView never creates the facade.
        if (::deviceFacade.isInitialized) deviceFacade.disconnect()
    }

    /** The track's points in visiting order, each a preset index. */
    class PointAdapter : BaseQuickAdapter<Int, PointAdapter.VH>() {

        /**
         * Set by loadPresets; it is empty until then, so every row falls back to the default
         * label.
         */
        var presets: List<PresetInstruction.PresetPoint> = emptyList()

        class VH(val binding: LayoutCruiseTrackPspItemBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Uses the name of the preset with this index. With no match or an empty name, for example
         * for index 4, the label is psp_popup_title formatted with "4".
         */
        fun labelOf(index: Int): String =
            presets.firstOrNull { it.index?.toInt() == index }?.name?.takeIf { it.isNotEmpty() }
                ?: context.getString(R.string.psp_popup_title, index.toString())

        override fun onBindViewHolder(holder: VH, position: Int, item: Int?) {
            item ?: return
            holder.binding.text1.text = labelOf(item)
            holder.binding.button1.setImageResource(R.mipmap.ic_delete)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            VH(LayoutCruiseTrackPspItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}
