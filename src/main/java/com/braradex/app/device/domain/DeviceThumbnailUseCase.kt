/*
 * Turns the callback-based thumbnail query into a suspend call that returns a map from device
 * identifier to thumbnail.
 */
package com.braradex.app.device.domain

import com.brirolin.core.device.manage.DeviceInfoQuery
import com.brirolin.core.device.manage.DeviceThumbnail
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 设备缩略图查询用例。
 */
class DeviceThumbnailUseCase @Inject constructor() {

    /**
     * @param deviceIds 设备标识列表
     * @return 设备标识到缩略图的映射
     */
    suspend operator fun invoke(deviceIds: List<String>): Map<String, DeviceThumbnail> =
        suspendCancellableCoroutine { continuation ->
            if (deviceIds.isEmpty()) {
                continuation.resume(LinkedHashMap())
                // Returning here stops the query from running and the continuation from being
                // resumed a second time.
                return@suspendCancellableCoroutine
            }

            DeviceInfoQuery.requireThumbnail(deviceIds) { resp ->
                if (resp.success) {
                    // A successful response with null data still yields an empty map.
                    continuation.resume(resp.data ?: LinkedHashMap())
                } else {
                    // Failure also yields an empty map, so callers cannot tell it apart from
                    // having no thumbnails.
                    continuation.resume(emptyMap())
                }
            }
        }
}
