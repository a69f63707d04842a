package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braradex.app.device.domain.CacheServiceImpl;
import com.braradex.app.device.domain.JsonServiceImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/** Written by hand in arouter-compiler's form: routes of group "abi". */
public class ARouter$$Group$$abi implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/abi/cache_service", RouteMeta.build(RouteType.PROVIDER, CacheServiceImpl.class, "/abi/cache_service", "abi", null, -1, -2147483648));
    atlas.put("/abi/json_service", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/abi/json_service", "abi", null, -1, -2147483648));
  }
}
