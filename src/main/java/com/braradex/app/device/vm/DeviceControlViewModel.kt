/*
 * Runs device commands on the IO dispatcher and turns their results into Mavericks state, toasts
 * and stored attribute values. Most commands bridge a callback call through
 * suspendCancellableCoroutine and set a loading state first. On error they set a failure state and
 * post a toast through postFailure; on success some write the new value into the device's
 * attribute row with keepAttrValues. The quick switch list is built by convertDeviceControl, both
 * for a one-off query and for the flow that follows the database. Zoom, preset and cruise queries
 * return flows or update zoomValue and cruiseTracks in the state.
 */
package com.braradex.app.device.vm

import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.R
import com.braradex.app.device.domain.AllPresetInstructionUseCase
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.manager.DeviceGlobalManager
import com.braradex.app.device.manager.createZoomInstruction
import com.braradex.app.device.utils.AbiProperties
import com.braradex.core.ai.instructions.CustomCruiseInstruction
import com.braradex.core.ai.utils.asResult
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.common.utils.tgRequest
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.database.model.DeviceAndAttrValueEntity
import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import com.braradex.core.data.result.LatteException
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.universal.instructions.CruiseInstruction
import com.brirolin.core.universal.instructions.PresetInstruction
import com.brirolin.core.universal.instructions.RecordingInstruction
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * The live view's device controls: the status queries after a connection, the quick switches of
 * the actions page (from the device's attribute rows), zoom, presets and cruise tracks.
 */
class DeviceControlViewModel @AssistedInject constructor(
    @Assisted initialState: DeviceControlState,
    val deviceFacadeManager: DeviceGlobalManager,
    @Dispatcher(LatteDispatchers.IO) private val iO: CoroutineDispatcher,
    private val context: Context,
    val daoWrapper: DaoWrapper,
    internal val allPresetInstructionUseCase: AllPresetInstructionUseCase
) : LatteViewModel<DeviceControlState, DeviceControlAction, DeviceControlEvents>(initialState) {

    /**
     * Hilt builds the view model through this factory, with the state that Mavericks passes in as
     * the assisted argument.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<DeviceControlViewModel, DeviceControlState> {
        override fun create(state: DeviceControlState): DeviceControlViewModel
    }

    /**
     * Lets Mavericks create the view model through the Hilt factory above.
     */
    companion object : MavericksViewModelFactory<DeviceControlViewModel, DeviceControlState>
    by HiltMavericksViewModelFactory(DeviceControlViewModel::class.java)

    /** True until the first status query after a connection has started. */
    var isFirstCheckStatus = true

    /** Preset points the device keeps, as last counted; the preset cruise needs two. */
    var pspCount = 0

    /** The device of the last status query; QueryControl without an id means this one. */
    private var controlDeviceId: String? = null

    override fun handle(action: DeviceControlAction) {
        // A QueryControl with an empty id uses the device of the last status query, or an empty id
        // when no status query has run.
        when (action) {
            is DeviceControlAction.QueryControl -> queryControl(action.deviceId.ifEmpty { controlDeviceId.orEmpty() })
        }
    }

    /** Runs the status queries of a (re)connected device, then [asyncBlock]. */
    fun queryDeviceStatus(deviceFacadeDelegate: DeviceFacadeDelegate, asyncBlock: (() -> Unit)? = null) {
        // Set before the launch, so a QueryControl handled right after already targets this
        // device.
        controlDeviceId = deviceFacadeDelegate.deviceId
        viewModelScope.launch(iO) {
            runDeviceStatusQueries(deviceFacadeDelegate, asyncBlock)
        }
    }

    private fun queryControl(deviceId: String) = viewModelScope.launch(iO) {
        setState(DeviceControlLoadingState)
        // The rows are read once with first(), so the state is a snapshot; getCurrentControlStatus
        // is the version that follows later changes.
        val entity = daoWrapper.deviceDao.getDeviceAndAttrValueFlow(deviceId).first()
        // False when the device or its attributes are missing.
        val isSupportZoom = Ref.BooleanRef().apply { element = entity?.attr?.isSupportZoom == true }
        // The ability is Success only when the stored type names a PresetType and the max is any
        // Number (8.0 becomes 8). A missing row, or either value missing or unmatched, gives
        // Uninitialized.
        val ability = daoWrapper.deviceAttrValueDao.getAttrValue(deviceId)?.data?.let { data ->
            val type = (data[DeviceAttributeValueEntity.ABILITY_TYPE] as? String)?.let { name ->
                PresetInstruction.PresetType.values().firstOrNull { it.name == name }
            }
            val max = (data[DeviceAttributeValueEntity.ABILITY_MAX] as? Number)?.toInt()
            if (type != null && max != null) Success(PresetInstruction.Ability(type, max)) else null
        } ?: Uninitialized
        // A device missing from the database gives an empty switch list.
        setState(DeviceActionsStateUpdater(entity?.let { convertDeviceControl(it) } ?: emptyList(), isSupportZoom, ability))
    }

    /** The quick switches, kept up to date with the device's rows. */
    fun getCurrentControlStatus(deviceId: String): Flow<List<DeviceControl>> =
        CurrentControlStatusFlow(daoWrapper.deviceDao.getDeviceAndAttrValueFlow(deviceId).filterNotNull(), this).flowOn(iO)

    /** The switches the device supports, with their current values from its attribute values. */
    fun convertDeviceControl(entity: DeviceAndAttrValueEntity): List<DeviceControl> {
        // Rows appear in a fixed order: tracking, human body, alarm sound, SD recording, then
        // cloud storage and sharing, which are always added.
        val attr = entity.attr
        val values = entity.attrValue?.data ?: emptyMap()
        val list = mutableListOf<DeviceControl>()
        if (attr?.isSupportAutoTracking == true) {
            // Comparing with true treats a missing or non-Boolean value as off.
            val on = values[DeviceAttributeValueEntity.AUTO_TRACKING] == true
            list.add(DeviceControl(R.mipmap.ic_yuntai_active, R.string.item_motion_track, onOff(on), on, type = AbiProperties.AUTO_TRACKING))
        }
        if (attr?.isSupportHumanBody == true) {
            val on = values[DeviceAttributeValueEntity.BODY_DET_FLAG] == true
            list.add(DeviceControl(R.mipmap.ic_btn_move_active, R.string.notify_body, onOff(on), on, type = AbiProperties.CUSTOM_HUMAN_BODY))
        }
        if (attr?.isSupportAlarm == true) {
            val on = values[DeviceAttributeValueEntity.IS_ALARM_SOUND] == true
            // Only this switch also carries its on state as data.
            list.add(DeviceControl(R.mipmap.ic_btn_sound_active, R.string.device_sound_alarm, onOff(on), on, type = AbiProperties.ALERT_SOUND, data = on))
        }
        // The recording row appears only when the stored mode string equals a Mode name, whatever
        // the device's attributes say.
        val mode = RecordingInstruction.Mode.values().firstOrNull { it.name == values[DeviceAttributeValueEntity.RECORDING_MODE] }
        if (mode != null) {
            // An unknown or missing quality falls back to HD.
            val quality = RecordingInstruction.Quality.values().firstOrNull { it.name == values[DeviceAttributeValueEntity.RECORDING_QUALITY] }
                ?: RecordingInstruction.Quality.HD
            val summary = when (mode) {
                RecordingInstruction.Mode.OFF -> R.string.record_model_off
                RecordingInstruction.Mode.FULL_TIME -> R.string.record_model_full_time
                RecordingInstruction.Mode.ALARM -> R.string.record_model_alarm
                RecordingInstruction.Mode.AUTO -> R.string.sdcard_record_auto
            }
            list.add(
                DeviceControl(
                    R.mipmap.ic_cam_record_active, R.string.device_sdcard_record, summary, mode != RecordingInstruction.Mode.OFF,
                    type = AbiProperties.CUSTOM_SD_RECORD, data = RecordingInstruction.RecordingConfigure(mode, quality)
                )
            )
        }
        val storage = values[DeviceAttributeValueEntity.IS_OPEN_STORAGE] == true
        list.add(
            DeviceControl(
                R.mipmap.ic_service_cloud, R.string.service_cloud, if (storage) R.string.action_opened else R.string.service_to_open,
                storage, type = AbiProperties.CUSTOM_STORAGE_CLOUD
            )
        )
        // The share row is never active, and its label depends on whether the user owns the
        // device.
        val owner = entity.device.isOwner
        list.add(
            DeviceControl(
                R.mipmap.ic_pop_share, R.string.share_device, if (owner) R.string.action_share else R.string.share_label,
                false, showStatus = false, type = AbiProperties.CUSTOM_SHARE
            )
        )
        return list
    }

    private fun onOff(on: Boolean) = if (on) R.string.action_opened else R.string.action_to_open

    /** Keeps [values] in the device's attribute values, so the switches follow. */
    private suspend fun keepAttrValues(deviceId: String, values: Map<String, Any>) {
        val dao = daoWrapper.deviceAttrValueDao
        // Map plus lets the new values win per key: stored {AUTO_TRACKING: false, RECORDING_MODE:
        // OFF} plus {RECORDING_MODE: FULL_TIME} keeps the tracking value and replaces the mode.
        // With no stored row, the new values alone are written.
        val data = dao.getAttrValue(deviceId)?.data.orEmpty() + values
        dao.upsertAttrValues(listOf(DeviceAttributeValueEntity(deviceId, data)))
    }

    private fun postFailure(result: LatteResult<*>) {
        // An Error with an empty message, or any other result, gets the generic control_failed
        // text.
        val message = (result as? LatteResult.Error)?.message?.takeIf { it.isNotEmpty() }
        _viewEvents.post(DeviceControlEvents.ShowMessageToast(message ?: context.getString(R.string.control_failed)))
    }

    /** SD card recording on (continuous) or off, the quality kept. */
    fun updateRecordState(facade: DeviceFacade, active: Boolean, recordConfig: RecordingInstruction.RecordingConfigure) {
        viewModelScope.launch(iO) {
            // active is the switch's current state: true sends OFF and false sends FULL_TIME, so
            // each call flips recording.
            val mode = if (active) RecordingInstruction.Mode.OFF else RecordingInstruction.Mode.FULL_TIME
            val result = suspendCancellableCoroutine(UpdateRecordStateCall(facade, mode, recordConfig))
            if (result is LatteResult.Error) {
                setState(UpdateRecordStateFailure(result))
                postFailure(result)
            } else {
                // Any non-Error result counts as success, and only the mode name is written back,
                // so the stored quality is left as it was.
                keepAttrValues(facade.deviceId, mapOf(DeviceAttributeValueEntity.RECORDING_MODE to mode.name))
            }
        }
    }

    /** Motion tracking on or off, from the facade; the switch in the list follows. */
    fun updateTracking(facade: DeviceFacade, isOpen: Boolean) {
        viewModelScope.launch(iO) {
            // The list is read before the loading state is set, and the update is built from it.
            val current = awaitState().controls() ?: emptyList()
            setState(UpdateTrackingLoading)
            val result = suspendCancellableCoroutine(UpdateTrackingCall(facade, isOpen))
            if (result is LatteResult.Error) {
                setState(UpdateTrackingFailure(result))
                postFailure(result)
            } else {
                keepAttrValues(facade.deviceId, mapOf(DeviceAttributeValueEntity.AUTO_TRACKING to isOpen))
                val newData = current.map {
                    // Only the tracking row is copied with the new active flag and summary; the
                    // other rows keep their instances.
                    if (it.type == AbiProperties.AUTO_TRACKING) it.copy(active = isOpen, summary = onOff(isOpen)) else it
                }.toMutableList()
                setState(UpdateTrackingSuccess(newData))
            }
        }
    }

    fun updateZoomIn(facade: DeviceFacade) = zoom(UpdateZoomInCall(facade))

    fun updateZoomOut(facade: DeviceFacade) = zoom(UpdateZoomOutCall(facade))

    fun updateZoomStop(facade: DeviceFacade) = zoom(UpdateZoomStopCall(facade))

    /**
     * Start, in, out and stop all share this path: a failure only posts a toast and never changes
     * the state.
     */
    private fun zoom(call: (CancellableContinuation<LatteResult<*>>) -> Unit) {
        viewModelScope.launch(iO) {
            val result = suspendCancellableCoroutine(call)
            if (result is LatteResult.Error) postFailure(result)
        }
    }

    /** One step ([ZOOM_STEP]) of the zoom (0..1) in, or out with [zoomIn] false. */
    fun updateZoomValue(facade: DeviceFacade, zoomIn: Boolean = true) {
        viewModelScope.launch(iO) {
            // A state with no zoom value yet counts as 0.
            val current = awaitState().zoomValue() ?: 0f
            // Example: 0.95 plus 0.1 is 1.05, which is cut to 1; 0.05 minus 0.1 is cut to 0.
            val value = (if (zoomIn) current + ZOOM_STEP else current - ZOOM_STEP).coerceIn(0f, 1f)
            setState(UpdateZoomValueLoading)
            val result = suspendCancellableCoroutine(UpdateZoomValueCall(value, facade))
            if (result is LatteResult.Error) {
                setState(UpdateZoomValueFailure(result))
                postFailure(result)
            } else {
                // The new value is stored only after the device has accepted it.
                setState(UpdateZoomValueSuccess(value))
            }
        }
    }

    /** The device's current zoom position. */
    fun queryZoom(facade: DeviceFacade) {
        viewModelScope.launch(iO) {
            val result = tgRequest<Float> { cont -> facade.createZoomInstruction().current { cont.resume(it.asResult()) } }
            // Only a success changes zoomValue; a failed query leaves it unchanged and shows
            // nothing.
            if (result is LatteResult.Success) setState { copy(zoomValue = Success(result.data)) }
        }
    }

    fun queryPresetAll(deviceFacade: DeviceFacade): Flow<LatteResult<PresetInstruction.PresetPointResp>> = flow {
        // A cold flow: every collection calls the use case again and emits its single result.
        emit(allPresetInstructionUseCase(deviceFacade))
    }.flowOn(iO)

    /** The device's cruise tracks with the preset count; the tracks are kept in the state. */
    fun queryCruiseTrack(deviceFacadeDelegate: DeviceFacadeDelegate): Flow<Pair<LatteResult<CruiseInstruction.CruiseTrackResp>, Int>> = flow {
        // onEach stores each emitted track result in the state before the caller sees the pair;
        // because it sits upstream of flowOn, it also runs on IO.
        emitCruiseTrack(deviceFacadeDelegate, this@DeviceControlViewModel)
    }.onEach { keepCruiseTracks(it.first) }.flowOn(iO)

    /** Starts the cruise of [track] (-1: the device's own cruise over the presets). */
    fun selectCruiseTrack(deviceFacadeDelegate: DeviceFacadeDelegate, track: CruiseInstruction.Track): Flow<LatteResult<*>> = flow {
        val result = CustomCruiseInstruction(deviceFacadeDelegate.deviceFacade).select(track.index.toInt())
        if (result is LatteResult.Error) {
            // A failure is logged and toasted, and the result is emitted either way so the caller
            // can react.
            LogUtils.e("selectCruiseTrack ${track.index} failed: ${result.message}")
            postFailure(result)
        }
        emit(result)
    }.flowOn(iO)

    private fun keepCruiseTracks(result: LatteResult<CruiseInstruction.CruiseTrackResp>) {
        // Results other than Success and Error leave the previous tracks in place.
        setState {
            copy(
                cruiseTracks = when (result) {
                    is LatteResult.Success -> Success(result.data)
                    is LatteResult.Error -> Fail(LatteException(result.code, result.message))
                    else -> cruiseTracks
                }
            )
        }
    }
}

/**
 * A tenth of the 0..1 range, so ten steps cover it.
 */
private const val ZOOM_STEP = 0.1f
