package com.braradex.app.device.domain

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.blankj.utilcode.util.GsonUtils
import java.lang.reflect.Type

/**
 * The router's object serializer: objects passed with Postcard.withObject (the cruise track the
 * cruise settings hand to the track editor) travel as JSON and are parsed back by the Autowired
 * injectors. ARouter has no default one; without it withObject fails.
 */
@Route(path = "/abi/json_service")
class JsonServiceImpl : SerializationService {

    override fun init(context: Context?) = Unit

    @Deprecated("ARouter's own deprecation")
    override fun <T : Any?> json2Object(input: String?, clazz: Class<T>?): T = GsonUtils.getGson().fromJson(input, clazz)

    override fun object2Json(instance: Any?): String = GsonUtils.toJson(instance)

    override fun <T : Any?> parseObject(input: String?, clazz: Type?): T = GsonUtils.getGson().fromJson(input, clazz)
}
