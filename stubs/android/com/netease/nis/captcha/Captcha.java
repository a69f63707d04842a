// Stand-in for NetEase Yidun captcha (io.github.yidun:captcha), which no reachable registry serves. The check is NetEase's
// service, which can't be reached from here, so no check can be passed: validate() answers onError on the main thread
// (never onValidate), and the caller treats the robot check as failed.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    public static final int ERROR_SERVICE_UNREACHABLE = -1;
    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() { return INSTANCE; }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaConfiguration config = configuration;
        if (config == null) throw new IllegalStateException("Captcha.init(configuration) was not called");
        if (config.listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> config.listener.onError(ERROR_SERVICE_UNREACHABLE,
                "captcha service unreachable: the robot check for " + config.captchaId + " can't be done"));
    }
}
