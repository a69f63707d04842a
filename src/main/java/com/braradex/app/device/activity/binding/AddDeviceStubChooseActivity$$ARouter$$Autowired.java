/*
 * Copies the "id" int extra from the launching intent into the target
 * AddDeviceStubChooseActivity's id field. It also looks up a SerializationService through ARouter
 * before the copy.
 */
package com.braradex.app.device.activity.binding;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddDeviceStubChooseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddDeviceStubChooseActivity substitute = (AddDeviceStubChooseActivity)target;
    // The field's current value is the default, so a missing "id" extra leaves it at -1.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
