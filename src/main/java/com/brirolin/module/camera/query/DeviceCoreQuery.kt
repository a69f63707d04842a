/*
 * Wraps the backend device-list endpoint in deprecated queries for a page of devices and for a
 * single device by uuid. queryDevicePagination builds a parameter map and passes the raw JSON
 * result from CoreBackendService through RxResponseTransform. The other methods build the same
 * request with Http, parse the body into CoreDevicePaginationResp, run on the io scheduler and
 * deliver on the main thread. No state is shared between calls.
 */
package com.brirolin.module.camera.query

import android.text.TextUtils
import androidx.core.util.Consumer
import com.google.gson.JsonObject
import com.brirolin.core.backend.service.api.CoreBackendService
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.response.RxResponse
import com.brirolin.core.backend.service.response.RxResponseTransform
import com.brirolin.core.data.structure.Device
import com.brirolin.core.data.structure.Resp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

@Deprecated("")
object DeviceCoreQuery {

    /**
     * 分页查询设备列表
     */
    @Deprecated("")
    fun queryDevicePagination(
        pageIndex: Int = 1,
        pageLimit: Int = 100,
        deviceNameFilter: String? = null,
        deviceUuid: String? = null
    ): Observable<RxResponse<JsonObject>> {
        // The body runs once per subscription, so each subscriber triggers its own request. A
        // subscriber already disposed on entry gets no request.
        return Observable.create<RxResponse<JsonObject>> {
            if (it.isDisposed) {
                return@create
            }
            val param = HashMap<String, String>()
            param["page"] = pageIndex.toString()
            param["limit"] = pageLimit.toString()
            // A null or empty filter omits the name_filter key entirely. The explicit null check
            // lets the value be smart-cast to String.
            if (!TextUtils.isEmpty(deviceNameFilter) && deviceNameFilter != null) {
                param["name_filter"] = deviceNameFilter
            }
            if (!TextUtils.isEmpty(deviceUuid)) {
                // TextUtils.isEmpty treats null as empty, so this !! is reached only with a
                // non-null, non-empty uuid.
                param["uuid"] = deviceUuid!!
            }
            // No subscribeOn or observeOn is applied here, unlike the Http-based methods, so
            // threading is left to the caller.
            CoreBackendService.api().getDeviceBasicList(param).subscribe(RxResponseTransform(it))
        }
    }

    /**
     * 分页查询设备列表
     */
    @Deprecated("")
    fun queryPage(
        pageIndex: Int = 1,
        pageLimit: Int = 100,
        deviceNameFilter: String? = "",
    ): Observable<List<Device>> {
        // Unlike queryDevicePagination, name_filter and uuid are always sent, as empty strings
        // when absent.
        return Http.create()
            .path("/app/v1/device/list")
            .param("page", pageIndex)
            .param("limit", pageLimit)
            .param("name_filter", deviceNameFilter ?: "")
            .param("uuid", "")
            .post()
            .map<List<Device>> {
                // A failed response or an unparseable body yields an empty list, not an error.
                // Callers therefore see the same result as a page with no devices.
                val list = ArrayList<Device>()
                if (it.isSuccess) {
                    it.parse(CoreDevicePaginationResp::class.java)?.devices?.let { devices -> list.addAll(devices) }
                }
                list
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 查询单个设备
     */
    @Deprecated("")
    fun querySingle(uuid: String, consumer: Consumer<Resp<Device>>) {
        // Requests the first page of at most 100 rows filtered by uuid. The consumer is invoked on
        // the main thread.
        Http.create()
            .path("/app/v1/device/list")
            .param("page", 1)
            .param("limit", 100)
            .param("name_filter", "")
            .param("uuid", uuid)
            .post()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.isSuccess) {
                        // exactly one matching device counts as success, anything else as a parse failure
                        it.parse(CoreDevicePaginationResp::class.java)?.devices?.let { devices ->
                            (if (devices.size == 1) devices[0] else null)?.let { device ->
                                consumer.accept(Resp.success(device))
                            }
                        } ?: consumer.accept(Resp.error(-1, "failed to parse resp"))
                    } else {
                        // A server-side failure passes its own code through, falling back to -1
                        // when the code is null.
                        consumer.accept(Resp.error(it.code ?: -1, it.message ?: ""))
                    }
                },
                {
                    // Transport or stream errors are reported with code -1 and the exception
                    // message.
                    consumer.accept(Resp.error(-1, it.message ?: ""))
                }
            )
    }

    /**
     * 查询单个设备
     */
    @Deprecated("")
    fun querySingle(uuid: String): Observable<Device> {
        return Http.create()
            .path("/app/v1/device/list")
            .param("page", 1)
            .param("limit", 100)
            .param("name_filter", "")
            .param("uuid", uuid)
            .post()
            .map<Device> {
                // Zero matches, two or more matches, or a failed response all leave device null.
                var device: Device? = null
                if (it.isSuccess) {
                    val devices = it.parse(CoreDevicePaginationResp::class.java)?.devices
                    if (devices != null && devices.size == 1) {
                        device = devices[0]
                    }
                }
                // In any of those cases the throw turns into onError on the main thread. For
                // example, a uuid filter returning two rows fails here instead of picking one.
                device ?: throw IllegalStateException("no single device found for uuid")
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
