/*
 * Fetches the service URL configuration for a device id by handing the call straight to the
 * repository's suspend fetch, with no transformation here.
 */
package com.braradex.app.device.domain

import com.braradex.core.data.repository.TGServiceRepository
import com.braradex.core.network.model.UrlConfig
import javax.inject.Inject

class ServiceUrlUseCase @Inject constructor(
    private val repository: TGServiceRepository,
) {
    suspend operator fun invoke(deviceId: String): UrlConfig = repository.fetchServiceUrls(deviceId)
}
