/*
 * Holds the temporary credentials and object location a storage backend needs. It is read from the
 * token endpoint's JSON through Gson field names, and can also be built from the older
 * OssTokenBean. ObjectStorageFactory reads platform to choose a backend, and ObjectStorageService
 * prefixes object keys with rootPath.
 */
package com.brirolin.iot.core.cloud.storage

import com.google.gson.annotations.SerializedName
import com.tg.data.http.entity.OssTokenBean

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and keys missing from
 * the JSON keep these defaults; an explicit JSON null still stores null. As a data class its
 * toString lists every field, which is why callers mask the secret and security token with copy
 * before logging.
 */
data class StorageAccessToken(

    /** Endpoint. */
    @SerializedName("end_point")
    var endPoint: String? = "",

    /** Bucket name. */
    @SerializedName("bucket")
    var bucket: String? = "",

    /** OSS ID. */
    @SerializedName("ossid")
    var storageId: String? = "",

    /** Region. */
    @SerializedName("region_id")
    var region: String? = "",

    @SerializedName("access_key_id")
    var accessKeyId: String? = "",

    @SerializedName("access_key_secret")
    var accessKeySecret: String? = "",

    @SerializedName("security_token")
    var securityToken: String? = "",

    @SerializedName("expiration")
    var expiration: String? = "",

    @SerializedName("expiration_int")
    var expirationAtSecond: Long? = 0,

    @SerializedName("root_path")
    var rootPath: String? = "",

    @SerializedName("platform")
    var platform: String? = "",

    @SerializedName("url")
    var url: String? = ""
) {

    companion object {

        /**
         * Copies field by field; the old bean's from field becomes platform, so it decides which
         * backend the factory creates.
         */
        fun fromDeprecated(deprecated: OssTokenBean): StorageAccessToken {
            return StorageAccessToken(
                endPoint = deprecated.endPoint,
                bucket = deprecated.bucket,
                storageId = deprecated.ossid,
                region = deprecated.region_id,
                accessKeyId = deprecated.accessKeyId,
                accessKeySecret = deprecated.accessKeySecret,
                securityToken = deprecated.securityToken,
                expiration = deprecated.expiration,
                expirationAtSecond = deprecated.expiration_int,
                rootPath = deprecated.rootPath,
                platform = deprecated.from,
                url = deprecated.url,
            )
        }
    }

}
