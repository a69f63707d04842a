/*
 * Records, per camera uuid and connect type, when that type was last disabled, and reports whether
 * the type may be used again. setConnectTypeDisable stores the current time in preferences, and
 * isConnectTypeEnable reads it back and treats the type as disabled until a day has passed.
 */
package com.brirolin.module.camera.hub;

import android.text.TextUtils;

import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.brirolin.base.toolkit.PreferenceUtil;
import com.tg.appcommon.android.TGLog;

/**
 * Camera disable record
 */
public class CameraDisable {
    private static final String TAG = "CameraDisable";
    public final String uuid;

    public CameraDisable(String uuid) {
        this.uuid = uuid;
    }

    public boolean isConnectTypeEnable(String connectType) {
        // The key joins uuid, type and a suffix, so uuid "abc" with "tgwebrtc2" reads
        // "abc_tgwebrtc2_enable"; setConnectTypeDisable builds the same key.
        final String prefName = uuid + "_" + connectType + "_enable";
        final String prefContent = PreferenceUtil.getString(GlobalApplicationContext.application(), prefName, "");
        TGLog.d(TAG, "[isConnectTypeEnable] " + prefName + " content: " + prefContent);

        if (TextUtils.isEmpty(prefContent)) {
            return true;
        }

        try {
            long disableTime = Long.parseLong(prefContent);

            // a connect type stays disabled for one day
            if ((System.currentTimeMillis() - disableTime) <= 86400000L) {
                return false;
            }
            // Once a day has passed, the stamp is cleared so the type counts as enabled from then
            // on. A value that is not a number falls through to true but stays stored.
            PreferenceUtil.setString(GlobalApplicationContext.application(), prefName,"");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        
        return true;
    }
    
    public boolean isWebrtc2Enable() {
        return isConnectTypeEnable("tgwebrtc2");
    }
    
    public boolean isWebrtcEnable() {
        return isConnectTypeEnable("tgwebrtc");
    }
    
    public void setConnectTypeDisable(String connectType) {
        final String prefName = uuid + "_" + connectType + "_enable";
        TGLog.i(TAG, "[setConnectTypeDisable] prefName: " + prefName);
        PreferenceUtil.setString(GlobalApplicationContext.application(), prefName, System.currentTimeMillis() + "");
    }
}
