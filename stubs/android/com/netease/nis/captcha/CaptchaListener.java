// Stand-in for NetEase Yidun captcha (io.github.yidun:captcha), which no reachable registry serves: the captcha's answers.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onClose(Captcha.CloseType closeType);

    void onError(int code, String msg);

    void onValidate(String result, String validate, String msg);
}
