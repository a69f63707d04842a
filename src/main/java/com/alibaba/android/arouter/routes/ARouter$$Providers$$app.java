package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.braradex.app.device.domain.CacheServiceImpl;
import com.braradex.app.device.domain.JsonServiceImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/** Written by hand in arouter-compiler's form: providers of module "app". */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.braradex.core.common.service.ICacheService", RouteMeta.build(RouteType.PROVIDER, CacheServiceImpl.class, "/abi/cache_service", "abi", null, -1, -2147483648));
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/abi/json_service", "abi", null, -1, -2147483648));
  }
}
