/*
 * One process-wide holder of request headers, read by Http as it builds each request and written
 * by setup code and Authentication. Every setter turns null into the empty string, so readers
 * never see null, and an empty token means no Authorization header is sent. The fields are
 * volatile, so a value set on one thread is seen by OkHttp threads.
 */
package com.brirolin.core.backend.service.http;

/**
 * What every request to the camera cloud carries: the app id, the user's SDK token, the app's
 * package name and language; and who is told when the cloud refuses the token.
 */
public final class HttpConfigurations {

    private static final HttpConfigurations INSTANCE = new HttpConfigurations();

    private volatile String appId = "";
    private volatile String userToken = "";
    private volatile String packageName = "";
    private volatile String language = "";
    private volatile boolean googleChannel;
    private volatile Runnable onTokenRejected;

    private HttpConfigurations() {
    }

    public static HttpConfigurations getInstance() {
        return INSTANCE;
    }

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId == null ? "" : appId; }

    public String getUserToken() { return userToken; }
    public void setUserToken(String userToken) { this.userToken = userToken == null ? "" : userToken; }

    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName == null ? "" : packageName; }

    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language == null ? "" : language; }

    public boolean isGoogleChannel() { return googleChannel; }
    public void setGoogleChannel(boolean googleChannel) { this.googleChannel = googleChannel; }

    /** Run when the cloud answers a request that carried the user token with "token invalid". */
    public void setOnTokenRejected(Runnable onTokenRejected) { this.onTokenRejected = onTokenRejected; }

    public void notifyTokenRejected() {
        // The field is read into a local once, so a concurrent setOnTokenRejected can't null it
        // between the check and the run. With no callback registered, the call does nothing.
        Runnable r = onTokenRejected;
        if (r != null) r.run();
    }
}
