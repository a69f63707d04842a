/*
 * Static device-service calls for service lists, orders and plans each build an Http request to a
 * /v2/device-service path and hand the HttpResponse to a private parser. Each parser calls the
 * caller's Consumer once per response with one of three results: success with the parsed object,
 * error -1 when parsing yields null, or the HTTP failure's code and message. Plans and services
 * have format() called on them before the consumer receives them.
 */
package com.brirolin.core.value.added.service

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp

object ValueAddedService {
    /**
     * A failed response becomes Resp.error with its code, or 0 when the code is null, and its
     * message, or an empty string when that is null. A successful response whose body parses to
     * null becomes error -1.
     */
    private fun parseOrderResponse(consumer: Consumer<Resp<Order>>, response: HttpResponse) {
        if (response.isSuccess) {
            val value = response.parse(Order::class.java)
            if (value != null) {
                consumer.accept(Resp.success(value))
            } else consumer.accept(Resp.error(-1, "error while parse from json"))
        } else consumer.accept(Resp.error(response.code ?: 0, response.message.orEmpty()))
    }
    /**
     * Handles the order detail response the same way parseOrderResponse does, with the same error
     * codes.
     */
    private fun parseOrderDetailResponse(consumer: Consumer<Resp<Order>>, response: HttpResponse) {
        if (response.isSuccess) {
            val value = response.parse(Order::class.java)
            if (value != null) {
                consumer.accept(Resp.success(value))
            } else consumer.accept(Resp.error(-1, "error while parse from json"))
        } else consumer.accept(Resp.error(response.code ?: 0, response.message.orEmpty()))
    }
    /**
     * Parses one page of orders into Orders, using the same -1 and code-or-0 error scheme.
     */
    private fun parseOrdersResponse(consumer: Consumer<Resp<Orders>>, response: HttpResponse) {
        if (response.isSuccess) {
            val value = response.parse(Orders::class.java)
            if (value != null) {
                consumer.accept(Resp.success(value))
            } else consumer.accept(Resp.error(-1, "error while parse from json"))
        } else consumer.accept(Resp.error(response.code ?: 0, response.message.orEmpty()))
    }
    private fun parsePlansResponse(consumer: Consumer<Resp<Plans>>, response: HttpResponse) {
        if (response.isSuccess) {
            val value = response.parse(Plans::class.java)
            if (value != null) {
                // A null plans list is skipped, so success is still delivered and no plan is
                // formatted.
                value.plans?.forEach {
                    it.format()
                }
                consumer.accept(Resp.success(value))
            } else consumer.accept(Resp.error(-1, "error while parse from json"))
        } else consumer.accept(Resp.error(response.code ?: 0, response.message.orEmpty()))
    }
    private fun parseServicesResponse(consumer: Consumer<Resp<Services>>, response: HttpResponse) {
        if (response.isSuccess) {
            val value = response.parse(Services::class.java)
            if (value != null) {
                // Each service is formatted before delivery; a null services list is passed on
                // unchanged.
                value.services?.forEach {
                    it.format()
                }
                consumer.accept(Resp.success(value))
            } else consumer.accept(Resp.error(-1, "error while parse from json"))
        } else consumer.accept(Resp.error(response.code ?: 0, response.message.orEmpty()))
    }
    private fun parseServiceResponse(consumer: Consumer<Resp<Service>>, response: HttpResponse) {
        if (response.isSuccess) {
            val value = response.parse(Service::class.java)
            if (value != null) {
                // A single service is formatted the same way as each entry of a service list.
                value.format()
                consumer.accept(Resp.success(value))
            } else consumer.accept(Resp.error(-1, "error while parse from json"))
        } else consumer.accept(Resp.error(response.code ?: 0, response.message.orEmpty()))
    }

    /**
     * 查询设备的服务列表
     */
    @JvmStatic
    @JvmOverloads
    fun queryServiceOfDevice(deviceId: String, filter: Int = 0, consumer: Consumer<Resp<Services>>) {
        // The filter is sent as the status parameter; Java callers can use the overload that
        // leaves it out, which sends 0.
        Http.build()
            .path("/v2/device-service/services")
            .param("status", filter)
            .param("device_id", deviceId)
            .get { parseServicesResponse(consumer, it) }
    }

    /**
     * 查询订单对应的服务
     */
    @JvmStatic
    fun queryServiceOfOrder(merchantNumber: String, consumer: Consumer<Resp<Service>>) {
        // The merchant number is interpolated into the path exactly as given.
        Http.build()
            .path("/v2/device-service/service/$merchantNumber")
            .get { parseServiceResponse(consumer, it) }
    }

    /**
     * 查询订单详情
     */
    @JvmStatic
    fun queryOrderDetail(merchantNumber: String, consumer: Consumer<Resp<Order>>) {
        // Uses the same merchant-number path scheme as queryServiceOfOrder, but under order, and
        // parses the result as an Order.
        Http.build()
            .path("/v2/device-service/order/$merchantNumber")
            .get { parseOrderDetailResponse(consumer, it) }
    }

    /**
     * 查询设备的订单列表
     */
    @JvmStatic
    @JvmOverloads
    fun queryOrdersList(deviceId: String, offset: Int = 0, limit: Int = 10, consumer: Consumer<Resp<Orders>>) {
        // Pages by offset and limit: a Java call with only deviceId and consumer sends offset=0
        // and limit=10, and the next page of that size uses offset=10.
        Http.build()
            .path("/v2/device-service/orders")
            .param("limit", limit)
            .param("offset", offset)
            .param("device_id", deviceId)
            .get { parseOrdersResponse(consumer, it) }
    }

    /**
     * 查询套餐列表
     */
    @JvmStatic
    fun queryPlans(consumer: Consumer<Resp<Plans>>) {
        Http.build()
            .path("/v2/device-service/plans")
            .get { parsePlansResponse(consumer, it) }
    }

    /**
     * 创建订单
     */
    @JvmStatic
    @JvmOverloads
    fun createOrder(deviceId: String, serviceId: Int, iccId: String = "", countryCode: String = "CN",
        consumer: Consumer<Resp<Order>>) {
        // Sends a POST to the order path; a defaulted iccId or countryCode (CN) is still sent as a
        // parameter.
        Http.build()
            .path("/v2/device-service/order")
            .param("service_id", serviceId)
            .param("device_id", deviceId)
            .param("country_code", countryCode)
            .param("iccid", iccId)
            .post { parseOrderResponse(consumer, it) }
    }
}
