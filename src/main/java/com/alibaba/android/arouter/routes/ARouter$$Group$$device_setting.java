/*
 * Registers the two routes of group "device_setting", which is kept apart from group "device" even
 * though both open activities from the device settings package. /device_setting/more takes no
 * extras; /device_setting/time_zone declares deviceId with the same type code the device routes
 * use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braradex.app.device.activity.settings.DeviceMoreSettingActivity;
import com.braradex.app.device.activity.settings.TimezoneActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/** Written by hand in arouter-compiler's form: routes of group "device_setting". */
public class ARouter$$Group$$device_setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/device_setting/more", RouteMeta.build(RouteType.ACTIVITY, DeviceMoreSettingActivity.class, "/device_setting/more", "device_setting", null, -1, -2147483648));
    atlas.put("/device_setting/time_zone", RouteMeta.build(RouteType.ACTIVITY, TimezoneActivity.class, "/device_setting/time_zone", "device_setting", new java.util.HashMap<String, Integer>(){{put("deviceId", 8); }}, -1, -2147483648));
  }
}
