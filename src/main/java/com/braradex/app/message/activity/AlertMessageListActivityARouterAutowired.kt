/*
 * Sets AlertMessageListActivity's deviceList and device fields by parsing the "deviceList" and
 * "device" string extras of its intent with ARouter's SerializationService. ARouter calls inject
 * with the activity as the target.
 */
package com.braradex.app.message.activity

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.brirolin.core.device.manage.DeviceInfoBasic

class `AlertMessageListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    // The service is looked up on every inject; if none is registered, both fields keep their
    // values and one error is logged for each field.
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target other than AlertMessageListActivity throws ClassCastException here.
    val substitute: AlertMessageListActivity = target as AlertMessageListActivity
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic List<DeviceInfoBasic> type at runtime
      // so the parser can build the typed list.
      substitute.deviceList = serializationService!!.parseObject(substitute.getIntent().getStringExtra("deviceList"), object : TypeWrapper<List<DeviceInfoBasic>>() {}.getType())
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'deviceList' in class 'AlertMessageListActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
    if (null != serializationService) {
      substitute.device = serializationService!!.parseObject(substitute.getIntent().getStringExtra("device"), object : TypeWrapper<DeviceInfoBasic>() {}.getType())
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'device' in class 'AlertMessageListActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}
