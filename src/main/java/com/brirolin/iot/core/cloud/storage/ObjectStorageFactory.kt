/*
 * Picks the ObjectStorage implementation for a token by matching its platform string, with AWS as
 * the fallback for every unmatched value.
 */
package com.brirolin.iot.core.cloud.storage

import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageAWS
import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageAli
import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageOracle
import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageTencent

object ObjectStorageFactory {

    const val PLATFORM_TENCENT = "txyun"
    const val PLATFORM_AWS = "aws"
    const val PLATFORM_ALI = "aliyun"
    const val PLATFORM_ORACLE = "oracle"

    /**
     * These three names have no branch in create, so tokens carrying them get the AWS
     * implementation like any other unmatched platform.
     */
    const val PLATFORM_CT = "ctyun"
    const val PLATFORM_UNICOM = "chinaunicom"
    const val PLATFORM_TELECOM = "chinatelecom"

    fun create(token: StorageAccessToken): ObjectStorage {
        return when (token.platform) {
            PLATFORM_TENCENT -> ObjectStorageTencent()
            PLATFORM_ALI -> ObjectStorageAli()
            PLATFORM_ORACLE -> ObjectStorageOracle()
            else -> {
                ObjectStorageAWS()
            }
        }
    }

}
