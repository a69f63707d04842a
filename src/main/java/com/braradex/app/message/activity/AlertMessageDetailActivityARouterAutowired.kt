/*
 * Fills AlertMessageDetailActivity's message field when inject is called with the activity: the
 * routing library's SerializationService turns the launch intent's "message" string extra into a
 * Message. With no SerializationService registered, the field is left as it was and only an error
 * is logged.
 */
package com.braradex.app.message.activity

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.brirolin.core.cloud.message.Message

/** Written by hand in arouter-compiler's form: fills the @Autowired "message" from the intent's JSON string extra. */
class `AlertMessageDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    // Looked up again on every inject, so a service registered after an earlier call is still
    // found.
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if target is any other class.
    val substitute: AlertMessageDetailActivity = target as AlertMessageDetailActivity
    if (null != serializationService) {
      substitute.message = serializationService!!.parseObject(substitute.getIntent().getStringExtra("message"), Message::class.java)
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'message' in class 'AlertMessageDetailActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}
