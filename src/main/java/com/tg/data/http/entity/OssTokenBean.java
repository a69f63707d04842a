/*
 * Gson-filled credential set with read-only getters. Callers pick the storage client through the
 * isXxx predicates, which all compare the single platform field, so at most one of them is true.
 */
package com.tg.data.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Object-storage credentials for a device's cloud video, as the cloud returns them; "from" names
 * the storage platform.
 */
public class OssTokenBean {

    @SerializedName("end_point")
    private String endPoint;
    @SerializedName("bucket")
    private String bucket;
    @SerializedName("ossid")
    private String ossid;
    /**
     * Field and getter names follow the JSON keys for region_id and expiration_int.
     */
    @SerializedName("region_id")
    private String region_id;
    @SerializedName("access_key_id")
    private String accessKeyId;
    @SerializedName("access_key_secret")
    private String accessKeySecret;
    @SerializedName("security_token")
    private String securityToken;
    /**
     * The expiry comes both as a string and as an integer; this class compares neither to the
     * clock.
     */
    @SerializedName("expiration")
    private String expiration;
    @SerializedName("expiration_int")
    private long expiration_int;
    @SerializedName("root_path")
    private String rootPath;
    /**
     * Gson fills this field from either key, platform or from.
     */
    @SerializedName(value = "platform", alternate = {"from"})
    private String from;
    @SerializedName("url")
    private String url;

    public String getEndPoint() { return endPoint; }
    public String getBucket() { return bucket; }
    public String getOssid() { return ossid; }
    public String getRegion_id() { return region_id; }
    public String getAccessKeyId() { return accessKeyId; }
    public String getAccessKeySecret() { return accessKeySecret; }
    public String getSecurityToken() { return securityToken; }
    public String getExpiration() { return expiration; }
    public long getExpiration_int() { return expiration_int; }
    public String getRootPath() { return rootPath; }
    public String getFrom() { return from; }
    public String getUrl() { return url; }

    private boolean isFrom(String platform) {
        // Null when neither key was sent, and then every isXxx returns false. The comparison
        // ignores case, so upper-case values also match.
        return from != null && from.equalsIgnoreCase(platform);
    }

    public boolean isAliyunOss() { return isFrom("aliyun"); }
    public boolean isAwsOss() { return isFrom("aws"); }
    public boolean isOracleOss() { return isFrom("oracle"); }
    public boolean isUnicomOss() { return isFrom("chinaunicom"); }
    public boolean isTelecomOss() { return isFrom("chinatelecom"); }
    public boolean isCtyunOss() { return isFrom("ctyun"); }
    public boolean isTencentCloudOss() { return isFrom("txyun"); }
}
