// Stand-in for NetEase Yidun captcha (io.github.yidun:captcha), which no reachable registry serves: a captcha's settings.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    public enum LangType {
        LANG_ZH_CN, LANG_ZH_TW, LANG_EN, LANG_JA, LANG_KO, LANG_FR, LANG_DE, LANG_ES, LANG_PT, LANG_RU, LANG_IT,
        LANG_TH, LANG_VI, LANG_AR, LANG_ID, LANG_TR
    }

    final Context context;
    final ModeType mode;
    final String captchaId;
    final LangType languageType;
    final CaptchaListener listener;

    private CaptchaConfiguration(Builder b, Context context) {
        this.context = context;
        mode = b.mode;
        captchaId = b.captchaId;
        languageType = b.languageType;
        listener = b.listener;
    }

    public static class Builder {
        private ModeType mode = ModeType.MODE_CAPTCHA;
        private String captchaId;
        private LangType languageType = LangType.LANG_ZH_CN;
        private CaptchaListener listener;

        public Builder mode(ModeType mode) { this.mode = mode; return this; }

        public Builder captchaId(String captchaId) { this.captchaId = captchaId; return this; }

        public Builder languageType(LangType languageType) { this.languageType = languageType; return this; }

        public Builder listener(CaptchaListener listener) { this.listener = listener; return this; }

        public CaptchaConfiguration build(Context context) { return new CaptchaConfiguration(this, context); }
    }
}
