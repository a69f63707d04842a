/*
 * Turns the camera SDK's callback-style instructions into suspend functions and cold flows for one
 * device, and writes each accepted answer into the local database. Every query and update goes
 * through tgRequest, which suspends until an SDK callback resumes it. request adds the conversion
 * of the SDK's Resp into a LatteResult. Successful reads and writes are merged into the device's
 * single attribute-value row by updateAttrValueLocal, under a mutex shared by the whole class,
 * mostly through keep. The connection observer installed at construction forwards each status to
 * observeConnectStatus, and on success it launches work in the delegate's own IO scope, which
 * disconnect cancels without closing.
 */
package com.braradex.app.device.manager

import androidx.core.util.Consumer
import com.braradex.app.device.domain.PresetInstructionCache
import com.braradex.app.device.utils.EventCode
import com.braradex.app.device.utils.convertEntity
import com.braradex.core.ai.utils.asResult
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import com.braradex.core.data.result.LatteResult
import com.braradex.core.data.result.isSuccess
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.ConnectStatus
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.Status
import com.brirolin.core.device.manage.DeviceInfoBasic
import com.brirolin.core.device.manage.DeviceInfoQuery
import com.brirolin.core.device.manage.DeviceTimezone
import com.brirolin.core.universal.instructions.AiDetectInstruction
import com.brirolin.core.universal.instructions.BasicInstruction
import com.brirolin.core.universal.instructions.LightsInstruction
import com.brirolin.core.universal.instructions.MicrophoneInstruction
import com.brirolin.core.universal.instructions.MotionTrackInstruction
import com.brirolin.core.universal.instructions.NightVisionInstruction
import com.brirolin.core.universal.instructions.PictureInstruction
import com.brirolin.core.universal.instructions.PresetInstruction
import com.brirolin.core.universal.instructions.RecordingInstruction
import com.brirolin.core.universal.instructions.StorageInstruction
import com.brirolin.core.universal.instructions.WatchPointInstruction
import com.brirolin.core.value.added.service.Services
import com.brirolin.core.value.added.service.ValueAddedService
import com.tg.appcommon.android.Packet
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The link from a device screen to its camera: one [DeviceFacade] for [deviceId], its settings read
 * and written through the SDK's instructions. What a query reads (and what an update the device
 * accepted sets) is kept in the device's attribute values (DeviceAttributeValueEntity) and its
 * abilities in DeviceAttributeEntity, which the screens observe through [DaoWrapper].
 */
class DeviceFacadeDelegate(
    val deviceId: String,
    private val daoWrapper: DaoWrapper,
) {

    /**
     * Each delegate builds its own facade, so two delegates for the same deviceId hold separate
     * facades.
     */
    val deviceFacade = DeviceFacade(deviceId)

    /**
     * Called on the main thread with each connection status; returning false stops the calls.
     * However it answers, a successful connection also reads the device's properties again.
     */
    var observeConnectStatus: ((ConnectStatus) -> Boolean)? = null

    /** The device's abilities and settings, once [queryAttribute] has read them. */
    var deviceProperties: BasicInstruction.DeviceProperties? = null
        /**
         * Only queryAttribute assigns this, and only with a successful reply, so a failed read
         * leaves the previous value in place.
         */
        private set

    /**
     * SupervisorJob keeps one failing child from cancelling the others. Dispatchers.IO keeps
     * database and SDK work off the main thread that delivers connection statuses.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The external observer is asked first. Once it returns false it is cleared and never called
     * again, but the SUCCESS handling below still runs on every later status.
     */
    private val selfObserveConnectStatus = Consumer<ConnectStatus> { status ->
        observeConnectStatus?.let { if (!it(status)) observeConnectStatus = null }
        if (status.status == Status.SUCCESS) {
            // The work is launched into scope rather than run inline, so the status callback
            // returns at once and disconnect can cancel the work through cancelChildren.
            scope.launch { selfObserveConnectStatusBody() }
        }
    }

    init {
        // Registered once for the delegate's lifetime, so statuses reach selfObserveConnectStatus
        // before anything has called connect.
        deviceFacade.observeConnectStatus(selfObserveConnectStatus)
    }

    fun connect() = deviceFacade.connect()

    fun isConnected() = deviceFacade.connected()

    /** Disconnects and drops the queries still running; [connect] may be called again. */
    fun disconnect() {
        // cancelChildren stops only the coroutines launched in scope and leaves its SupervisorJob
        // active, so a later connect can launch again. Cancelling the whole scope would make every
        // later launch a no-op.
        scope.coroutineContext.cancelChildren()
        deviceFacade.disconnect()
    }

    /** Suspends until [action] resumes the continuation it is given (an instruction's reply). */
    suspend fun <T> tgRequest(action: (CancellableContinuation<T>) -> Unit): T =
        suspendCancellableCoroutine(action)

    /**
     * Adapts an SDK call that takes a Consumer<Resp<T>>: the consumer converts the response with
     * asResult and resumes the suspended caller with it.
     */
    private suspend fun <T> request(send: (Consumer<Resp<T>>) -> Unit): LatteResult<T> =
        tgRequest { cont -> send(Consumer { cont.resume(it.asResult()) }) }

    /** Merges [values] into the device's stored attribute values. */
    suspend fun updateAttrValueLocal(values: Map<String, Any>) {
        // With an empty map there is nothing to merge, so no database read or write happens.
        if (values.isEmpty()) return
        // The lock makes the read, merge and write one step. Without it, two concurrent updates
        // (say SD_STATE from querySDCardState and MIC_STATE from updateMicState) could both read
        // the same old map, and the later write would drop the other's key.
        attrValueLock.withLock {
            val dao = daoWrapper.deviceAttrValueDao
            // Map plus lets new keys win. For example, a stored {A=1, B=2} plus {B=3} gives {A=1,
            // B=3}. A missing row starts from an empty map.
            val data = dao.getAttrValue(deviceId)?.data.orEmpty() + values
            dao.upsertAttrValues(listOf(DeviceAttributeValueEntity(deviceId, data)))
        }
    }

    /** Keeps [value] under [key] when [result] succeeded, and hands the result back. */
    private suspend fun <R : LatteResult<*>> R.keep(key: String, value: Any?, store: Boolean = true): R {
        // Nothing is stored for an error, for a null value (the queries pass null when the result
        // is not a success), or when store is false. The result is returned unchanged, so callers
        // can chain or emit it.
        if (store && isSuccess && value != null) updateAttrValueLocal(mapOf(key to value))
        return this
    }

    // ------------------------------------------------------------------ properties, switch

    /** Reads the device's properties (again, with [force]) and stores its abilities. */
    suspend fun queryAttribute(force: Boolean = false): LatteResult<BasicInstruction.DeviceProperties> {
        // Without force, a cached value answers at once with no SDK call. The first call, or any
        // call after a failed read, goes to the device.
        deviceProperties?.takeIf { !force }?.let { return LatteResult.Success(it) }
        val result = request { deviceFacade.createBasicInstruction().queryProperties(it) }
        if (result is LatteResult.Success) {
            deviceProperties = result.data
            // The abilities row is replaced through convertEntity, separately from the
            // attribute-value row that updateAttrValueLocal merges.
            daoWrapper.deviceAttributeDao.upsertAttributes(listOf(result.data.convertEntity(deviceId)))
        }
        return result
    }

    /** Whether the camera is switched on, asked up to [retry] more times when it gives no answer. */
    suspend fun queryDeviceSwitch(retry: Int = 0): LatteResult<Boolean> {
        var result: LatteResult<Boolean>
        // The loop runs at most retry + 1 times. With retry = 2 and three failures, attempts--
        // checks 2 > 0, then 1 > 0, then 0 > 0, so it stops after the third try. A zero or
        // negative retry gives a single try.
        var attempts = retry
        do {
            // The request is sent with ignoreResponse false, so the callback gets the device's
            // reply bytes to parse.
            result = tgRequest { cont ->
                deviceFacade.sendRequestId(RequestIds.DEVICE_SWITCH, Packet.intToByteArray_Little(0), false) { resp ->
                    val data = resp.data
                    cont.resume(
                        when {
                            // A failed response keeps its own code and message and falls back to
                            // -99 and "data error" when they are missing.
                            !resp.success -> LatteResult.Error(resp.code ?: -99, resp.message ?: "data error")
                            // The reply must hold at least the four bytes of a little-endian Int.
                            // A shorter or missing payload becomes error -98, which counts as no
                            // answer and is retried.
                            data == null || data.size < 4 -> LatteResult.Error(-98, "data error")
                            else -> LatteResult.Success(Packet.byteArrayToInt_Little(data, 0) == 1)
                        }
                    )
                }
            }
        } while (result !is LatteResult.Success && attempts-- > 0)
        // Only a successful answer updates the stored open state, so after all retries fail the
        // last error is returned and the database keeps its old value.
        if (result is LatteResult.Success) daoWrapper.deviceDao.updateOpenState(deviceId, result.data)
        return result
    }

    /**
     * The request is sent each time the flow is collected, not when updateDeviceSwitch is called.
     * UpdateDeviceSwitchResult is handed the continuation and resumes it with the reply.
     */
    fun updateDeviceSwitch(isOpen: Boolean): Flow<LatteResult<*>> = flow {
        val result = tgRequest(UpdateDeviceSwitchResult(this@DeviceFacadeDelegate, isOpen))
        // The stored state is the requested isOpen, not a value read back from the device.
        if (result.isSuccess) daoWrapper.deviceDao.updateOpenState(deviceId, isOpen)
        emit(result)
    }

    // ------------------------------------------------------------------ storage, recording

    suspend fun querySDCardState(): LatteResult<StorageInstruction.SdCardState> {
        val result = request { deviceFacade.createStorageInstruction().state(it) }
        if (result is LatteResult.Success) {
            val card = result.data
            // State is stored by enum name, and total and free are stored as the SDK reports them,
            // all in one merge.
            updateAttrValueLocal(
                mapOf(
                    DeviceAttributeValueEntity.SD_STATE to card.state.name,
                    DeviceAttributeValueEntity.SD_TOTAL to card.total,
                    DeviceAttributeValueEntity.SD_FREE to card.free
                )
            )
        }
        return result
    }

    suspend fun formatSDCard(): LatteResult<*> {
        val result = tgRequest(FormatSdCardResult(this))
        // After a successful format the card state is read again to refresh the stored SD values.
        // That re-read's own result is dropped, and only the format's result is returned.
        if (result.isSuccess) querySDCardState()
        return result
    }

    suspend fun queryRecordingConfig(): LatteResult<RecordingInstruction.RecordingConfigure> {
        val result = request { deviceFacade.createRecordingInstruction().current(it) }
        if (result is LatteResult.Success) {
            // Mode and quality are stored by enum name, which the update below also uses, so both
            // paths write the same form.
            updateAttrValueLocal(
                mapOf(
                    DeviceAttributeValueEntity.RECORDING_MODE to result.data.mode.name,
                    DeviceAttributeValueEntity.RECORDING_QUALITY to result.data.quality.name
                )
            )
        }
        return result
    }

    fun updateRecordingConfig(
        mode: RecordingInstruction.Mode,
        quality: RecordingInstruction.Quality
    ): Flow<LatteResult<*>> = flow {
        val result = tgRequest(UpdateRecordingConfigResult(this@DeviceFacadeDelegate, mode, quality))
        if (result.isSuccess) {
            // The requested mode and quality are stored only after the device accepted them,
            // without reading them back.
            updateAttrValueLocal(
                mapOf(
                    DeviceAttributeValueEntity.RECORDING_MODE to mode.name,
                    DeviceAttributeValueEntity.RECORDING_QUALITY to quality.name
                )
            )
        }
        emit(result)
    }

    // ------------------------------------------------------------------ time zone, service

    /** The device's time zone as the cloud keeps it, and the device's time in it. */
    suspend fun queryTimeZone(): LatteResult<String> {
        // Unlike the other queries, this one asks DeviceInfoQuery by deviceId rather than going
        // through the connected facade.
        val info: LatteResult<DeviceInfoBasic> = request { DeviceInfoQuery.requireBasic(deviceId, it) }
        // A non-success result is handed back as its error, and nothing is stored.
        val basic = (info as? LatteResult.Success)?.data ?: return info as LatteResult.Error
        // The zone comes only from a JSON primitive under "timezone" in extend. A missing extend,
        // a missing key or a non-primitive value all give an empty string, which is still stored
        // and returned.
        val zone = basic.extend?.get("timezone")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        // DEVICE_TIME is the device time computed once, at query time, from the zone just read.
        updateAttrValueLocal(
            mapOf(
                DeviceAttributeValueEntity.DEVICE_TIME_ZONE to zone,
                DeviceAttributeValueEntity.DEVICE_TIME to DeviceTimezone(zone).deviceTime
            )
        )
        return LatteResult.Success(zone)
    }

    /** [timeZone] is "zone,offset", as the time-zone list gives it. */
    fun updateTimeZone(timeZone: String): Flow<LatteResult<*>> = updateTimeZoneFlow(timeZone)

    /**
     * The device's value-added services: first whether it has one in force, second whether one
     * of them stores video in the cloud.
     */
    suspend fun queryService(): LatteResult<Pair<Boolean, Boolean>> {
        // A failed cloud query returns its error and stores nothing.
        val result: LatteResult<Services> = request { ValueAddedService.queryServiceOfDevice(deviceId, 0, it) }
        // A null services list counts as empty.
        val services = ((result as? LatteResult.Success)?.data ?: return result as LatteResult.Error).services.orEmpty()
        // For example, one service with no storage ability gives (true, false), and an empty list
        // gives (false, false).
        val open = services.isNotEmpty() to services.any { it.abilities?.storage != null }
        updateAttrValueLocal(
            mapOf(
                DeviceAttributeValueEntity.IS_OPEN_SERVICE to open.first,
                DeviceAttributeValueEntity.IS_OPEN_STORAGE to open.second
            )
        )
        return LatteResult.Success(open)
    }

    /**
     * A cold wrapper: each collection runs queryService again and writes the two flags again.
     */
    fun queryServiceFlow(): Flow<LatteResult<Pair<Boolean, Boolean>>> = flow { emit(queryService()) }

    // ------------------------------------------------------------------ detection and alarms

    suspend fun queryAutoTracking(): LatteResult<MotionTrackInstruction.Status> =
        request { deviceFacade.createMotionTrackInstruction().current(it) }.let { result ->
            result.keep(DeviceAttributeValueEntity.AUTO_TRACKING, (result as? LatteResult.Success)?.let { it.data == MotionTrackInstruction.Status.ON })
        }

    /** Emits the tracking status the device reports after the change, or the change's error. */
    fun updateAutoTracking(isOpen: Boolean): Flow<LatteResult<MotionTrackInstruction.Status>> = flow {
        // Only an Error stops here. Any other result is followed by queryAutoTracking, whose reply
        // is both emitted and stored under AUTO_TRACKING.
        val result = tgRequest(UpdateAutoTrackingResult(isOpen, this@DeviceFacadeDelegate))
        if (result is LatteResult.Error) emit(result) else emit(queryAutoTracking())
    }

    /**
     * The Boolean reply for the HUMAN_BODY event is stored as it is under BODY_DET_FLAG.
     */
    suspend fun queryHumanBodyStatus(): LatteResult<Boolean> =
        request<Boolean> { deviceFacade.createEventDetectInstruction().current(EventCode.HUMAN_BODY, it) }.let { result ->
            result.keep(DeviceAttributeValueEntity.BODY_DET_FLAG, (result as? LatteResult.Success)?.data)
        }

    /** [options]: keep the new value in the attribute values once the device took it. */
    suspend fun updateHumanBodyStatusSuspend(isOpen: Boolean, options: Boolean = true): LatteResult<*> =
        tgRequest(UpdateHumanBodyStatusResult(isOpen, this)).keep(DeviceAttributeValueEntity.BODY_DET_FLAG, isOpen, options)

    /**
     * Uses the default options of true, so an accepted change is always stored.
     */
    fun updateHumanBodyStatus(isOpen: Boolean): Flow<LatteResult<*>> = flow { emit(updateHumanBodyStatusSuspend(isOpen)) }

    /**
     * The buzzer reply is stored as a Boolean under IS_ALARM_SOUND.
     */
    suspend fun queryAlarmBuzzerStatus(): LatteResult<Boolean> =
        request<Boolean> { deviceFacade.createAlarmInstruction().currentBuzzerStatus(it) }.let { result ->
            result.keep(DeviceAttributeValueEntity.IS_ALARM_SOUND, (result as? LatteResult.Success)?.data)
        }

    fun updateAlarmBuzzerStatus(isOpen: Boolean): Flow<LatteResult<*>> = flow {
        // The requested isOpen is stored only when the device accepted the change.
        emit(tgRequest(UpdateAlarmBuzzerStatusResult(this@DeviceFacadeDelegate, isOpen)).keep(DeviceAttributeValueEntity.IS_ALARM_SOUND, isOpen))
    }

    /**
     * The sound-and-light alarm: the defence bit [SOUND_ALARM_FLAG] (the "0x08" of the device's
     * Cap-Defence) in the flags of its AI detection, the other flags kept as they are.
     */
    fun updateSoundAlarmStateFlow(isOpen: Boolean): Flow<LatteResult<*>> = flow {
        // The current AI-detection settings are read first, because the update sends the whole
        // settings object back with only the flags changed.
        val current = request { deviceFacade.createAiDetectInstruction().current(it) }
        // A failed read is emitted as it is, and no update is sent.
        if (current !is LatteResult.Success) {
            emit(current)
            return@flow
        }
        // Only the one bit changes. For flags 0b0101 (5), opening gives 5 or 8 = 13, and closing
        // 13 gives 13 and not 8 = 5.
        val flags = if (isOpen) current.data.flags or SOUND_ALARM_FLAG else current.data.flags and SOUND_ALARM_FLAG.inv()
        // A fresh AiDetectInstruction sends a copy of the settings just read, so any other field
        // the device changed in between is overwritten with the read values.
        val result: LatteResult<*> = tgRequest { cont ->
            deviceFacade.createAiDetectInstruction().update(current.data.copy(flags = flags)) { cont.resume(it.asResult()) }
        }
        // SOUND_ALARM_VALUE gets the requested isOpen, not the flags.
        emit(result.keep(DeviceAttributeValueEntity.SOUND_ALARM_VALUE, isOpen))
    }

    // ------------------------------------------------------------------ PTZ presets, watch point

    /** The kind of preset points the device keeps and how many. */
    suspend fun queryPresetAbility(): LatteResult<PresetInstruction.Ability> {
        val result = request { deviceFacade.createPresetInstruction().ability(it) }
        if (result is LatteResult.Success) {
            // The preset type is stored by enum name and the maximum as reported. updatePreset
            // compares such a name to PresetType names.
            updateAttrValueLocal(
                mapOf(
                    DeviceAttributeValueEntity.ABILITY_TYPE to result.data.type.name,
                    DeviceAttributeValueEntity.ABILITY_MAX to result.data.max
                )
            )
        }
        return result
    }

    /** Saves the camera's position as preset point [position]; [abilityTypeName] is a PresetType name. */
    fun updatePreset(abilityTypeName: String, position: Int): Flow<LatteResult<*>> = flow {
        // Only the BY_INDEX type name gives the point a name. Any other string, including an
        // unknown one, gives an empty name.
        val named = abilityTypeName == PresetInstruction.PresetType.BY_INDEX.name
        // For example, position 3 with BY_INDEX gives PresetPoint(3, "3"). toShort keeps the low
        // 16 bits, so 70000 becomes 4464.
        val point = PresetInstruction.PresetPoint(position.toShort(), if (named) position.toString() else "")
        val result: LatteResult<*> = tgRequest { cont ->
            deviceFacade.createPresetInstruction().update(point) { cont.resume(it.asResult()) }
        }
        // Only an accepted point is passed to PresetInstructionCache. The attribute values are not
        // touched.
        if (result.isSuccess) PresetInstructionCache.updatePresetPoint(deviceId, point)
        emit(result)
    }

    suspend fun queryWatchPoint(): LatteResult<WatchPointInstruction.WatchPoint> {
        val result = request { deviceFacade.createWatchPointInstruction().current(it) }
        if (result is LatteResult.Success) {
            // The watch point's preset number and idle time are stored as the device reports them.
            updateAttrValueLocal(
                mapOf(
                    DeviceAttributeValueEntity.WATCH_POINT to result.data.presetPointNum,
                    DeviceAttributeValueEntity.WATCH_POINT_IDLE_TIME to result.data.idleTime
                )
            )
        }
        return result
    }

    // ------------------------------------------------------------------ microphone, speaker

    suspend fun queryMicState(): LatteResult<MicrophoneInstruction.SwitchStatus> =
        tgRequest(QueryMicStateResult(deviceFacade.createMicrophoneInstruction())).let { result ->
            result.keep(DeviceAttributeValueEntity.MIC_STATE, (result as? LatteResult.Success)?.let { it.data == MicrophoneInstruction.SwitchStatus.ON })
        }

    fun updateMicState(isOpen: Boolean): Flow<LatteResult<*>> = flow {
        // MIC_STATE gets the requested isOpen after the device accepted it, in the same Boolean
        // form queryMicState stores.
        emit(tgRequest(UpdateMicStateResult(isOpen, this@DeviceFacadeDelegate)).keep(DeviceAttributeValueEntity.MIC_STATE, isOpen))
    }

    /**
     * The sensitivity reply is stored as an Int under MIC_SENS.
     */
    suspend fun queryMicSens(): LatteResult<Int> =
        request { deviceFacade.createMicrophoneInstruction().currentSensitivity(it) }.let { result ->
            result.keep(DeviceAttributeValueEntity.MIC_SENS, (result as? LatteResult.Success)?.data)
        }

    suspend fun updateMicSens(value: Int): LatteResult<*> {
        val result: LatteResult<*> = tgRequest { cont ->
            deviceFacade.createMicrophoneInstruction().updateSensitivity(value) { cont.resume(it.asResult()) }
        }
        // The value sent is stored, not one read back, and only on success.
        return result.keep(DeviceAttributeValueEntity.MIC_SENS, value)
    }

    /**
     * A cold wrapper: each collection sends the sensitivity again.
     */
    fun updateMicSensFlow(value: Int): Flow<LatteResult<*>> = flow { emit(updateMicSens(value)) }

    /**
     * The speaker volume is read and stored under SPEAKER_VOLUME.
     */
    suspend fun queryTurnVol(): LatteResult<Int> =
        request { deviceFacade.createSpeakerInstruction().currentVolume(it) }.let { result ->
            result.keep(DeviceAttributeValueEntity.SPEAKER_VOLUME, (result as? LatteResult.Success)?.data)
        }

    fun updateTurnVol(volume: Int): Flow<LatteResult<*>> = flow {
        // The requested volume is stored only when the device accepted it.
        emit(tgRequest(UpdateTurnVolResult(this@DeviceFacadeDelegate, volume)).keep(DeviceAttributeValueEntity.SPEAKER_VOLUME, volume))
    }

    // ------------------------------------------------------------------ picture, night vision, lights

    suspend fun queryPictureMode(): LatteResult<PictureInstruction.PictureMode> =
        request<PictureInstruction.PictureMode> { deviceFacade.createPictureInstruction().currentMode(0, it) }.let { result ->
            result.keep(DeviceAttributeValueEntity.PICTURE_ROTATE_MODE, (result as? LatteResult.Success)?.data?.name)
        }

    fun updatePictureRotateMode(mode: PictureInstruction.PictureMode): Flow<LatteResult<*>> = flow {
        // The mode is stored by enum name, matching what queryPictureMode stores.
        emit(tgRequest(UpdatePictureRotateModeResult(this@DeviceFacadeDelegate, mode)).keep(DeviceAttributeValueEntity.PICTURE_ROTATE_MODE, mode.name))
    }

    /**
     * A successful reply is stored by enum name, and a failure stores nothing.
     */
    suspend fun queryNightVisionMode(): LatteResult<NightVisionInstruction.NightVisionMode> =
        request { deviceFacade.createNightVisionInstruction().currentMode(it) }.let { result ->
            result.keep(DeviceAttributeValueEntity.NIGHT_VISION_MODE, (result as? LatteResult.Success)?.data?.name)
        }

    /** [options]: keep the new mode in the attribute values once the device took it. */
    suspend fun updateNightVisionModeSuspend(mode: NightVisionInstruction.NightVisionMode, options: Boolean = true): LatteResult<*> =
        tgRequest(UpdateNightVisionModeResult(this, mode)).keep(DeviceAttributeValueEntity.NIGHT_VISION_MODE, mode.name, options)

    /**
     * Uses the default options of true, so an accepted mode is always stored.
     */
    fun updateNightVisionMode(mode: NightVisionInstruction.NightVisionMode): Flow<LatteResult<*>> =
        flow { emit(updateNightVisionModeSuspend(mode)) }

    /**
     * A successful reply is stored under LIGHTS_MODE by enum name.
     */
    suspend fun queryLightsMode(): LatteResult<LightsInstruction.LightMode> =
        request { deviceFacade.createLightsInstruction().currentMode(it) }.let { result ->
            result.keep(DeviceAttributeValueEntity.LIGHTS_MODE, (result as? LatteResult.Success)?.data?.name)
        }

    /** [options]: keep the new mode in the attribute values once the device took it. */
    suspend fun updateLightsModeSuspend(mode: LightsInstruction.LightMode, options: Boolean = true): LatteResult<*> =
        tgRequest(UpdateLightsModeResult(this, mode)).keep(DeviceAttributeValueEntity.LIGHTS_MODE, mode.name, options)

    /**
     * Uses the default options of true, so an accepted mode is always stored.
     */
    fun updateLightsMode(mode: LightsInstruction.LightMode): Flow<LatteResult<*>> =
        flow { emit(updateLightsModeSuspend(mode)) }

    /**
     * Companion values exist once per class, so the lock is one Mutex for every
     * DeviceFacadeDelegate in the process, whatever its deviceId.
     */
    private companion object {
        /** Read-merge-write of the attribute values, shared by every delegate of a device. */
        val attrValueLock = Mutex()

        const val SOUND_ALARM_FLAG = 0x08
    }
}
