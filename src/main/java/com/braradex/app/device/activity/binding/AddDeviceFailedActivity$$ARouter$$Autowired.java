/*
 * Copies the "hasWifi" boolean extra from the launching intent into the target
 * AddDeviceFailedActivity's hasWifi field. It also looks up a SerializationService through ARouter
 * before the copy.
 */
package com.braradex.app.device.activity.binding;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddDeviceFailedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddDeviceFailedActivity substitute = (AddDeviceFailedActivity)target;
    // The field's current value is the default, so a missing "hasWifi" extra keeps it true.
    substitute.hasWifi = substitute.getIntent().getBooleanExtra("hasWifi", substitute.hasWifi);
  }
}
