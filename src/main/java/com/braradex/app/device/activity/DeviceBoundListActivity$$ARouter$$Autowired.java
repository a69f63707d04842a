/*
 * Copies the "isAutoLogin" boolean extra from the launching intent into the target
 * DeviceBoundListActivity's isAutoLogin field. It also looks up a SerializationService through
 * ARouter before the copy.
 */
package com.braradex.app.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceBoundListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceBoundListActivity substitute = (DeviceBoundListActivity)target;
    // Passing the field's current value as the default leaves it at false when the intent has no
    // "isAutoLogin" extra.
    substitute.isAutoLogin = substitute.getIntent().getBooleanExtra("isAutoLogin", substitute.isAutoLogin);
  }
}
