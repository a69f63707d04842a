/*
 * Puts the six account screens into the router's path table, keyed by path, each as an activity
 * route in group "account", so navigating to one of these paths opens the named activity. Where a
 * map is given, it lists the extras that route declares, with the router's type code for each. The
 * router uses these codes to turn string values, such as URI query parameters, into typed extras.
 * The last two arguments, priority -1 and extra Integer.MIN_VALUE, are the same on every route in
 * these files.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braradex.app.account.activity.AccountVerifyActivity;
import com.braradex.app.account.activity.LoginActivity;
import com.braradex.app.account.activity.LoginMainActivity;
import com.braradex.app.account.activity.PasswordActivity;
import com.braradex.app.account.activity.RegisterOrResetActivity;
import com.braradex.app.account.activity.UpdatePasswordActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/** Written by hand in arouter-compiler's form: routes of group "account". */
public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/account/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/account/login", "account", new java.util.HashMap<String, Integer>(){{put("fromMain", 0); }}, -1, -2147483648));
    atlas.put("/account/login_main", RouteMeta.build(RouteType.ACTIVITY, LoginMainActivity.class, "/account/login_main", "account", new java.util.HashMap<String, Integer>(){{put("toLogin", 0); }}, -1, -2147483648));
    atlas.put("/account/register", RouteMeta.build(RouteType.ACTIVITY, RegisterOrResetActivity.class, "/account/register", "account", new java.util.HashMap<String, Integer>(){{put("type", 8); put("isLogin", 0); put("accountName", 8); }}, -1, -2147483648));
    atlas.put("/account/set_password", RouteMeta.build(RouteType.ACTIVITY, PasswordActivity.class, "/account/set_password", "account", new java.util.HashMap<String, Integer>(){{put("email", 8); put("code", 8); put("type", 8); put("isLogin", 0); put("oldPassword", 8); }}, -1, -2147483648));
    // UpdatePasswordActivity declares no extras, so the params argument is null rather than a map,
    // and the router converts nothing from a URI for this route.
    atlas.put("/account/update_password", RouteMeta.build(RouteType.ACTIVITY, UpdatePasswordActivity.class, "/account/update_password", "account", null, -1, -2147483648));
    atlas.put("/account/verify", RouteMeta.build(RouteType.ACTIVITY, AccountVerifyActivity.class, "/account/verify", "account", new java.util.HashMap<String, Integer>(){{put("accountName", 8); put("type", 8); put("isLogin", 0); }}, -1, -2147483648));
  }
}
