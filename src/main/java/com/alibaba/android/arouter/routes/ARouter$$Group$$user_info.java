/*
 * Registers the single route of group "user_info": /user_info/main opens UserInfoActivity with no
 * declared extras. The path's first segment must stay "user_info" to match the group name under
 * which the root index lists this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braradex.app.mine.setting.UserInfoActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/** Written by hand in arouter-compiler's form: routes of group "user_info". */
public class ARouter$$Group$$user_info implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user_info/main", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/user_info/main", "user_info", null, -1, -2147483648));
  }
}
