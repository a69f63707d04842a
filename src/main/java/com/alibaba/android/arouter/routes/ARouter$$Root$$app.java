/*
 * Maps each group name of this module to its group class. The router reads this index when it
 * starts and loads a group's routes only when a path in that group is first used. A group left out
 * of this map makes its paths unreachable even though the group class exists, and each key must
 * equal the first path segment used in that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/** Written by hand in arouter-compiler's form: group index of module "app". */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("abi", ARouter$$Group$$abi.class);
    routes.put("account", ARouter$$Group$$account.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("device", ARouter$$Group$$device.class);
    routes.put("device_setting", ARouter$$Group$$device_setting.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("user_info", ARouter$$Group$$user_info.class);
    routes.put("web", ARouter$$Group$$web.class);
  }
}
