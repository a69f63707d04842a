/*
 * Gson-mapped holder for cloud storage credentials and location; each field is mutable and
 * defaults to null, except expirationTime, which defaults to 0.
 */
package com.brirolin.core.trouble.shooting.logging

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys set the JSON names, so properties can differ from them, as
 * expirationTime does from Expiration_int.
 */
data class CloudStorageToken(
    @SerializedName("from")
    var from: String? = null,
    @SerializedName("endPoint")
    var endPoint: String? = null,
    @SerializedName("AccessKeyId")
    var accessKeyId: String? = null,
    @SerializedName("AccessKeySecret")
    var accessKeySecret: String? = null,
    @SerializedName("SecurityToken")
    var securityToken: String? = null,
    @SerializedName("Expiration")
    var expiration: String? = null,
    @SerializedName("Expiration_int")
    var expirationTime: Int = 0,
    @SerializedName("bucket")
    var bucket: String? = null,
    @SerializedName("rootPath")
    var rootPath: String? = null,
    @SerializedName("region_id")
    var regionId: String? = null
)
