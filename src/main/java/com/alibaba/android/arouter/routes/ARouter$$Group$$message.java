/*
 * Registers the three message screens in group "message". The main message list and the detail
 * page take no extras, while the alert list declares two.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braradex.app.message.activity.AlertMessageDetailActivity;
import com.braradex.app.message.activity.AlertMessageListActivity;
import com.braradex.app.message.activity.MessageListActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/** Written by hand in arouter-compiler's form: routes of group "message". */
public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/detail", RouteMeta.build(RouteType.ACTIVITY, AlertMessageDetailActivity.class, "/message/detail", "message", null, -1, -2147483648));
    // deviceList and device share a type code that appears elsewhere only on the cruise track
    // route's track extra.
    atlas.put("/message/list", RouteMeta.build(RouteType.ACTIVITY, AlertMessageListActivity.class, "/message/list", "message", new java.util.HashMap<String, Integer>(){{put("deviceList", 11); put("device", 11); }}, -1, -2147483648));
    atlas.put("/message/main", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/message/main", "message", null, -1, -2147483648));
  }
}
