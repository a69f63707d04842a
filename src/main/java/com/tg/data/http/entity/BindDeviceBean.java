/*
 * Gson maps the cloud's JSON keys onto three read-only fields; toString prints them all for logs.
 */
package com.tg.data.http.entity;

import com.google.gson.annotations.SerializedName;

/** The cloud's answer to binding a device by its uuid. */
public class BindDeviceBean {

    /**
     * Zero when the answer lacks device_id, since a missing key leaves the default value.
     */
    @SerializedName("device_id")
    private long deviceId;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("name")
    private String name;

    public long getDeviceId() { return deviceId; }
    public String getUuid() { return uuid; }
    public String getName() { return name; }

    @Override
    public String toString() {
        return "BindDeviceBean{deviceId=" + deviceId + ", uuid='" + uuid + "', name='" + name + "'}";
    }
}
