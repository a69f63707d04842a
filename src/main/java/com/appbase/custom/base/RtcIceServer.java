/*
 * Carries one ICE server's URLs, user name and credential as parsed from JSON. The @SerializedName
 * keys keep the JSON names fixed if the fields are renamed, and Serializable lets the object
 * travel in an Intent or Bundle. Any field absent from the JSON stays null.
 */
package com.appbase.custom.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One WebRTC ICE server of a device ("tg_webrtc" in the cloud's device record). */
public class RtcIceServer implements Serializable {

    @SerializedName("urls")
    private List<String> urls;
    @SerializedName("username")
    private String username;
    @SerializedName("credential")
    private String credential;

    public List<String> getUrls() { return urls; }
    public void setUrls(List<String> urls) { this.urls = urls; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getCredential() { return credential; }
    public void setCredential(String credential) { this.credential = credential; }
}
