/*
 * Registers the app-level settings screens in group "setting": main settings, account security,
 * feedback, sign-out, policy agreement, a debug QR screen, and one device screen. Only
 * /setting/mic_sens declares an extra; every other route passes null, so URI parameters sent to
 * them are not converted into extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braradex.app.device.activity.settings.MicSensActivity;
import com.braradex.app.mine.setting.AccountSecurityActivity;
import com.braradex.app.mine.setting.AppSettingActivity;
import com.braradex.app.mine.setting.DebugQrActivity;
import com.braradex.app.mine.setting.FeedbackActivity;
import com.braradex.app.mine.setting.PolicyAgreeActivity;
import com.braradex.app.mine.setting.SignOutActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/** Written by hand in arouter-compiler's form: routes of group "setting". */
public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/setting/debug_qr", RouteMeta.build(RouteType.ACTIVITY, DebugQrActivity.class, "/setting/debug_qr", "setting", null, -1, -2147483648));
    atlas.put("/setting/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/setting/feedback", "setting", null, -1, -2147483648));
    atlas.put("/setting/main", RouteMeta.build(RouteType.ACTIVITY, AppSettingActivity.class, "/setting/main", "setting", null, -1, -2147483648));
    // MicSensActivity comes from the device settings package yet is registered under group
    // "setting", so callers must use this path; the device group has no mic_sens entry.
    atlas.put("/setting/mic_sens", RouteMeta.build(RouteType.ACTIVITY, MicSensActivity.class, "/setting/mic_sens", "setting", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
    atlas.put("/setting/policy_agree", RouteMeta.build(RouteType.ACTIVITY, PolicyAgreeActivity.class, "/setting/policy_agree", "setting", null, -1, -2147483648));
    atlas.put("/setting/security", RouteMeta.build(RouteType.ACTIVITY, AccountSecurityActivity.class, "/setting/security", "setting", null, -1, -2147483648));
    atlas.put("/setting/sign_out", RouteMeta.build(RouteType.ACTIVITY, SignOutActivity.class, "/setting/sign_out", "setting", null, -1, -2147483648));
  }
}
