/*
 * Copies the ssid and password extras from the launching intent into a
 * BindingDeviceQrDisplayActivity. Each field keeps its current value when the intent has no extras
 * or lacks that key.
 */
package com.braradex.app.device.activity.binding

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `BindingDeviceQrDisplayActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if inject receives any other type.
    val substitute = target as BindingDeviceQrDisplayActivity
    substitute.ssid = if (substitute.intent.extras == null)
    	  substitute.ssid 
        else substitute.intent.extras!!.getString("ssid", substitute.ssid)
    substitute.password = if (substitute.intent.extras == null)
    	  substitute.password 
        else substitute.intent.extras!!.getString("password", substitute.password)
  }
}
