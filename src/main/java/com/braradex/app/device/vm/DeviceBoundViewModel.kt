/*
 * Keeps the signed-in account's device list in the local database in step with the server, and
 * holds a small set of live device connections. queryDeviceList fetches one page of devices and
 * joins online status, thumbnails and attributes into DeviceEntity rows. On the first page it also
 * deletes stale rows, then it writes the rows and updates paging state in DeviceBoundState. The UI
 * reads the rows back through deviceListState, a flow over the same table. Connections live in
 * deviceFacadeCache: a cache miss creates a delegate, and every path that drops an entry also
 * disconnects it.
 */
package com.braradex.app.device.vm

import android.content.Context
import android.util.LruCache
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.domain.DeviceInfoListQueryUseCase
import com.braradex.app.device.domain.DeviceOnlineStatusUseCase
import com.braradex.app.device.domain.DeviceSimpleInfoUseCase
import com.braradex.app.device.domain.DeviceThumbnailUseCase
import com.braradex.app.device.domain.PresetInstructionCache
import com.braradex.app.device.domain.ServiceUrlUseCase
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.manager.DeviceGlobalManager
import com.braradex.core.ai.instructions.CruiseInstructionCache
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.common.utils.toAnyMap
import com.braradex.core.data.database.DaoWrapper
import com.braradex.core.data.database.dao.UserDao
import com.braradex.core.data.database.model.DeviceEntity
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.device.manage.DeviceThumbnail
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Built only through the assisted Factory, which supplies the initial Mavericks state; Hilt
 * injects every other constructor argument.
 */
class DeviceBoundViewModel @AssistedInject constructor(
    @Assisted initialState: DeviceBoundState,
    private val deviceInfoQueryUseCase: DeviceInfoListQueryUseCase,
    private val deviceOnlineStatusUseCase: DeviceOnlineStatusUseCase,
    private val deviceThumbnailUseCase: DeviceThumbnailUseCase,
    private val serviceUrlUseCase: ServiceUrlUseCase,
    private val deviceSimpleInfoUseCase: DeviceSimpleInfoUseCase,
    val deviceFacadeManager: DeviceGlobalManager,

    val userDao: UserDao,
    var daoWrapper: DaoWrapper,

    private val context: Context
) : LatteViewModel<DeviceBoundState, DeviceBoundAction, DeviceBoundEvent>(initialState) {


    /**
     * Mavericks obtains instances through this companion, which hands creation to the Hilt-aware
     * factory for this class.
     */
    companion object :
        MavericksViewModelFactory<DeviceBoundViewModel, DeviceBoundState> by HiltMavericksViewModelFactory(
            DeviceBoundViewModel::class.java
        ) {
        /**
         * Capacity of deviceFacadeCache in entries, because LruCache's default sizeOf counts each
         * entry as 1, so at most three delegates are held at once.
         */
        private const val MAX_CACHE_COUNT = 3
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<DeviceBoundViewModel, DeviceBoundState> {
        override fun create(state: DeviceBoundState): DeviceBoundViewModel
    }

    /**
     * Keys are device ids, and the preload loop, openDevice and removeCache all share this one
     * cache.
     */
    private val deviceFacadeCache = object :
        LruCache<String, DeviceFacadeDelegate>(MAX_CACHE_COUNT) {
        // LruCache.get calls this on a miss, so get never returns null here and a get for an
        // unknown id builds a new delegate bound to daoWrapper. If adding it pushes the count past
        // three, the least recently used delegate is evicted.
        override fun create(key: String): DeviceFacadeDelegate? {
            LogUtils.e("device facade add to cache [${key}]")
            //创建 DeviceFacadeDelegate 对象
            return DeviceFacadeDelegate(key, daoWrapper)
        }

        override fun entryRemoved(
            evicted: Boolean,
            key: String?,
            oldValue: DeviceFacadeDelegate?,
            newValue: DeviceFacadeDelegate?
        ) {
            // On remove, newValue is null, so the identity check is true whenever an old value
            // existed; putting back the same instance leaves the delegate connected.
            super.entryRemoved(evicted, key, oldValue, newValue)
            // Evictions (size overflow or evictAll), removals and put replacements all disconnect
            // the old delegate and clear its instruction caches.
            if (evicted || oldValue !== newValue) {
                LogUtils.e("device facade will disconnect [${oldValue?.deviceId}]")
                oldValue?.apply {
                    // 断开连接并清除对应的指令缓存
                    disconnect()
                    CruiseInstructionCache.remove(deviceId)
                    PresetInstructionCache.remove(deviceId)
                }
            }
        }
    }

    /**
     * Field-injected after construction, so it is read only inside the coroutines and flows
     * launched below, never during initialisation.
     */
    @Inject
    @Dispatcher(LatteDispatchers.IO)
    lateinit var io: CoroutineDispatcher


    /**
     * The delete runs in its own coroutine, so queryDeviceList carries on without waiting for it
     * to finish.
     */
    private fun removeAllDeviceAttr() {
        viewModelScope.launch(io) {
            LogUtils.e("====  清除所有设备能力  ====")
            daoWrapper.deviceAttributeDao.deleteAll()
        }
    }


    /**
     * The account name is read once, when this property is initialised. Each emitted list is
     * wrapped in Success, the value is Loading until the first emission, and the upstream stays
     * active for five seconds after the last collector leaves.
     */
    val deviceListState: StateFlow<LatteResult<List<DeviceEntity>>> = daoWrapper.deviceDao.getDeviceListFlow(
        AccountPreference.accountName
    ).map<List<DeviceEntity>, LatteResult<List<DeviceEntity>>> {
        LatteResult.Success(it)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        LatteResult.Loading
    )

    /**
     * Runs after deviceListState is set up, since Kotlin runs property initialisers and init
     * blocks in declaration order.
     */
    init {
        deviceFacadeManager.clear()
    }

    private fun loadServiceUrl() {
        viewModelScope.launch {
            try {
                val deviceId = PushServiceFactory.getCloudPushService().deviceId
                val result = serviceUrlUseCase.invoke(deviceId)
                LogUtils.e("result", result)
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }

    /**
     * Each action kind maps to one private handler, and both handlers do their work on the io
     * dispatcher.
     */
    override fun handle(action: DeviceBoundAction) {
        when (action) {
            is DeviceBoundAction.QueryListAction -> queryDeviceList(action.loadMore)
            is DeviceBoundAction.RefreshThumbnailAction -> refreshThumbnail(action)
        }
    }

    /**
     * Fetches fresh thumbnail info for the requested ids, then rewrites every stored device of the
     * account with the result of checkThumbnailPath. A device whose id is missing from the
     * returned map is passed null, so its thumbnail becomes null.
     */
    private fun refreshThumbnail(action: DeviceBoundAction.RefreshThumbnailAction) {
        viewModelScope.launch(io) {
            val newThumbnails = deviceThumbnailUseCase.invoke(action.ids)
            //更新缓存
            val oldList = daoWrapper.deviceDao.getDeviceList(
                AccountPreference.accountName
            )
            val newList = mutableListOf<DeviceEntity>()
            oldList.forEach { item ->
                newList.add(
                    item.copy(
                        thumbnail = checkThumbnailPath(
                            item.deviceId,
                            newThumbnails[item.deviceId]
                        )
                    )
                )
            }
            // Empty only when the account has no stored devices; otherwise all rows are written
            // back, whether or not their thumbnail changed.
            if (newList.isNotEmpty()) {
                daoWrapper.deviceDao.updateDevices(newList)
            } else {
                LogUtils.e("没有新的截图")
            }
        }

    }

    /**
     * Chooses between a locally saved screenshot and the server one. The local file wins only when
     * it is an image and its name, with the deviceId removed, parses to a millisecond time later
     * than the server's updateAt in seconds. Example: deviceId "abc", file "abc5000.jpg", updateAt
     * 4 gives 5000 > 4000, so the local path is returned. A null thumbnail yields null even if a
     * local file exists.
     */
    private fun checkThumbnailPath(deviceId: String, thumbnail: DeviceThumbnail?): String? {
        val path = AccountPreference.getSaveThumbnailPath(deviceId)
        //是否当前文件存在
        if (path != null && ImageUtils.isImage(path) && thumbnail != null) {
            val name = FileUtils.getFileName(path)
            try {
                //解析文件名字中的创建时间 判断是否为最新的
                val nameTime = name.split(".")[0].replace(deviceId, "").toLong()
                // A missing updateAt counts as 0, so any local time above 0 that parses wins.
                val updatedAtSeconds = thumbnail.updateAt ?: 0
                if (nameTime > updatedAtSeconds * 1000) {
                    LogUtils.e("[${deviceId}]本地图片最新...")
                    return path
                }
            } catch (e: Exception) {
            }
        }
        //不是则优先使用线上的截图
        return thumbnail?.url
    }

    /**
     * A fresh query uses offset 0. Each loadMore adds 1 to the offset that the previous successful
     * call stored in state.
     */
    private fun queryDeviceList(loadMore: Boolean) {
        // Set before the coroutine starts, so the UI shows loading at once and any earlier failure
        // flag is cleared.
        setState { copy(failed = false, initLoading = true) }
        viewModelScope.launch(io) {
            try {
                LogUtils.e(
                    ">>>>>>>>> queryDeviceList loading <<<<<<<<<< ${Thread.currentThread()}"
                )
                if (deviceFacadeCache.size() == -1) {
                    deviceFacadeCache.resize(MAX_CACHE_COUNT)
                }
                val offset = if (loadMore) {
                    awaitState().offset + 1
                } else 0

                // Only a fresh first page wipes the stored device attributes; loading more pages
                // keeps them.
                if (offset == 0){
                    removeAllDeviceAttr()
                }
                //查询分页数据
                val deviceRawList = deviceInfoQueryUseCase.invoke(offset)
                val deviceBasicList = deviceRawList.list.orEmpty()
                // A missing total counts as 0, which later triggers the full cache clear and makes
                // hasMore false.
                val total = deviceRawList.total ?: 0
                AccountPreference.deviceCount = total
                // Ids that are null or empty are left out of the status and thumbnail requests.
                val deviceIds = deviceBasicList.filter {
                    !it.deviceId.isNullOrEmpty()
                }.map { item -> item.deviceId!! }

                //刷新首页或者数据为 0 清空缓存
                if (offset == 0 || total == 0 || deviceIds.isEmpty()) {
                    //清空全部缓存
                    deviceFacadeCache.evictAll()
                    deviceFacadeManager.clear()
                }
                // Status and thumbnails are fetched for this page's ids only, and both results are
                // maps looked up by device id below.
                val newStates = deviceOnlineStatusUseCase.invoke(deviceIds)
                val newThumbnails = deviceThumbnailUseCase.invoke(deviceIds)
                val deviceEntities: MutableList<DeviceEntity> = mutableListOf()
                // Rows whose id is empty but not null still pass this filter; their status lookup
                // misses, so they are stored as offline.
                deviceBasicList.filter {
                    it.deviceId != null
                }.forEach {
                    val deviceId = it.deviceId!!
                    val state = newStates[deviceId]
                    val isOnline = state?.isOnline == true
                    //以 deviceAttributes 中的 network 为准，为空或与 connectionMode 相同时使用 connectionMode
                    val connectionMode = it.connectionMode
                    val attributes = it.deviceAttributes?.toAnyMap()
                    // In effect, a non-empty "network" attribute wins, otherwise connectionMode is
                    // used, and when both are missing the entity gets "lan". Example: network
                    // "wifi" with connectionMode "4g" gives "wifi", while network "" gives "4g".
                    var networkMode =
                        attributes?.get("network") as? String
                    if (!networkMode.isNullOrEmpty() && networkMode != connectionMode) {
                        networkMode = networkMode
                    } else {
                        networkMode = connectionMode
                    }
                    // The "model" value from the extra attributes is preferred, and the "category"
                    // attribute is used only when it is null or empty.
                    var category = it.extraDeviceAttributes?.toAnyMap()?.get("model") as? String
                    if (category.isNullOrEmpty()) {
                        category =
                            attributes?.get("category") as? String
                    }
                    //如果本地有最新保存的截图则优先使用
                    val thumbnailPath =
                        checkThumbnailPath(
                            deviceId,
                            newThumbnails[deviceId]
                        )
                    // Joins abilities, attributes and the current time with "$#$" separators; the
                    // timestamp makes the value differ on every query, even when abilities and
                    // attributes are unchanged.
                    val attributesHash =
                        it.deviceAbilities + "$#$" + it.deviceAttributes + "$#$" + System.currentTimeMillis()
                    // A stored row is updated through copy, which keeps its other fields,
                    // including productName; productName is only set for devices not yet stored.
                    val oldDevice = daoWrapper.deviceDao.getDevice(deviceId)
                    val device = oldDevice?.copy(
                        useId = AccountPreference.accountName,
                        isOwner = it.isOwner ?: false,
                        name = it.deviceName ?: "",
                        thumbnail = thumbnailPath,
                        online = isOnline,
                        networkMode = networkMode ?: "lan",
                        categoryName = category,
                        extra = attributesHash
                    ) ?: DeviceEntity(
                        deviceId = deviceId,
                        useId = AccountPreference.accountName,
                        isOwner = it.isOwner ?: false,
                        name = it.deviceName ?: "",
                        thumbnail = thumbnailPath,
                        online = isOnline,
                        categoryName = category,
                        networkMode = networkMode ?: "lan",
                        productName = it.productName,
                        extra = attributesHash
                    )
                    deviceEntities.add(device)
                }
                //删除要注销的设备
                val oldList = daoWrapper.deviceDao.getDeviceList(
                    AccountPreference.accountName
                )
                // Counts the rows known after this page: on a first page only this page, on later
                // pages this page plus the rows already stored.
                var devCount = deviceEntities.size.toLong()
                //首页时删除服务端已不存在的设备，否则累加本地已有的设备数量
                if (offset == 0) {
                    // Stored rows whose id is absent from this page's entities; their cache
                    // entries are removed as well, which disconnects them.
                    val willDeleteDeviceIds =
                        oldList.filter { it2 ->
                            deviceEntities.all { it1 -> it1.deviceId != it2.deviceId }
                        }.map {
                            it.deviceId
                        }
                    LogUtils.e("will delete devices count : ${willDeleteDeviceIds.size}")
                    if (willDeleteDeviceIds.isNotEmpty()) {
                        daoWrapper.deviceDao.deleteDevices(willDeleteDeviceIds)
                        //删除对应的缓存
                        willDeleteDeviceIds.forEach {
                            deviceFacadeCache.remove(it)
                        }
                    }
                } else {
                    // Read before insertDeviceList, so it counts earlier pages. Example: total 25,
                    // 10 rows stored by earlier pages and 10 in this page give devCount 20, so
                    // hasMore is true.
                    devCount += daoWrapper.deviceDao.deviceListCount(AccountPreference.accountName)
                }

                LogUtils.e("插入数据：：" + deviceEntities.size + "条")
                daoWrapper.deviceDao.insertDeviceList(deviceEntities)
                //更新数据状态
                setState {
                    // Stores the offset just used so the next loadMore advances from it; on
                    // failure the old offset stays.
                    copy(
                        failed = false,
                        initLoading = false, total = total,
                        offset = offset,
                        hasMore = total > devCount
                    )
                }
                //提前加载在线设备的属性
                newStates.forEach { (deviceId, state) ->
                    if (state?.isOnline == true) {
                        LogUtils.e("设备[${deviceId}]在线，预加载 。。。。")
                        // get creates and caches a delegate on a miss, which may evict and
                        // disconnect the least recently used one. With more than three online
                        // devices, only the last three in iteration order stay cached.
                        val facade = deviceFacadeCache.get(deviceId)
                        facade?.let {
                            // A delegate that is not yet connected is connected; one that is
                            // already connected only re-queries its switch state.
                            if (!it.isConnected()) {
                                it.connect()
                            } else {
                                it.queryDeviceSwitch()
                            }
                        }
                    } else {
                        // Offline devices are dropped with remove, which also runs the
                        // disconnect branch above.
                        deviceFacadeCache.remove(deviceId)
                    }
                }
                LogUtils.e(">>>>>>>>> queryDeviceList finish <<<<<<<<<< count = $devCount")
            } catch (e: Exception) {
                // Any exception from the page, status, thumbnail or database calls skips all
                // remaining steps of this run.
                LogUtils.e("queryDeviceList error", e)
                // Errors end loading and set failed.
                setState { copy(failed = true, initLoading = false) }
            }
        }
    }

    /**
     * 移除对应设备的缓存
     */
    fun removeCache(deviceId: String) {
        // An empty id is ignored.
        if (deviceId.isNotEmpty()) {
            // entryRemoved disconnects the removed delegate and clears its instruction caches.
            deviceFacadeCache.remove(deviceId)
        }
    }

    /**
     * Handles a pending notification tap: if a device id was saved and that device is stored
     * locally, opens the camera player route for it.
     */
    fun openNotifyClick() {
        viewModelScope.launch(io) {
            if (AccountPreference.willOpenNotifyDeviceId.isNotEmpty()) {
                AccountPreference.willOpenNotifyDeviceId.let {
                    daoWrapper.deviceDao.getDevice(it)
                }?.let {
                    //进入监控
                    ARouter.getInstance().build("/device/cam_player")
                        .withString("deviceId", it.deviceId)
                        .navigation()
                }
                // Cleared whether or not the device was found, so the pending open happens at most
                // once.
                AccountPreference.willOpenNotifyDeviceId = ""
            }
        }
    }

    /**
     * get never returns null here because create builds a delegate on a miss, which can evict the
     * least recently used one. The switch-on flow runs upstream on io and is collected in
     * viewModelScope, and each emission only logs whether it was a Success.
     */
    fun openDevice(deviceId: String) {
        deviceFacadeCache.get(deviceId).updateDeviceSwitch(true)
            .onEach {
                LogUtils.e("打开设备指令下发成功:: ${it is LatteResult.Success<*>}")
            }.flowOn(io)
            .launchIn(viewModelScope)
    }

    /**
     * evictAll passes each remaining delegate to entryRemoved with evicted set to true, so all of
     * them are disconnected and their instruction caches cleared when the ViewModel goes away.
     */
    override fun onCleared() {
        super.onCleared()
        deviceFacadeCache.evictAll()
    }
}
