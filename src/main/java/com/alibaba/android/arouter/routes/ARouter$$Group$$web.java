/*
 * Registers /web/main, the one route of group "web", which opens WebActivity. It declares url and
 * title with one type code and the flag showTitle with another, so a URI to this path can carry
 * all three as typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braradex.app.web.WebActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/** Written by hand in arouter-compiler's form: routes of group "web". */
public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/web/main", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/web/main", "web", new java.util.HashMap<String, Integer>(){{put("url", 8); put("title", 8); put("showTitle", 0); }}, -1, -2147483648));
  }
}
