/*
 * Fills LoginActivity's fromMain field from the launching intent's boolean extra of the same key.
 */
package com.braradex.app.account.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as LoginActivity
    // A missing extra leaves fromMain at its current value. The target must be a LoginActivity, or
    // the cast throws.
    substitute.fromMain = substitute.intent.getBooleanExtra("fromMain", substitute.fromMain)
  }
}
