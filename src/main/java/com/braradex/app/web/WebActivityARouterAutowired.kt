/*
 * Copies routing intent extras into WebActivity's public fields. When an extra is absent, each
 * field keeps its current value.
 */
package com.braradex.app.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null


    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val subject = `object` as WebActivity
        // getExtras() is null when the intent carries no extras, so url and title stay unchanged.
        // getBooleanExtra already handles that case for showTitle.
        subject.url = if (null == subject.intent.getExtras()) subject.url else subject.intent.getExtras()!!.getString("url", subject.url)
        subject.title = if (null == subject.intent.getExtras()) subject.title else subject.intent.getExtras()!!.getString("title", subject.title)
        subject.showTitle = subject.intent.getBooleanExtra("showTitle", subject.showTitle)
    }
}
