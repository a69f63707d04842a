package com.braradex.core.common.utils

import android.content.Context
import com.alibaba.android.arouter.facade.service.SerializationService
import com.blankj.utilcode.util.GsonUtils
import java.lang.reflect.Type

/**
 * ARouter serialization service backed by GsonUtils
 */
class JsonServiceImpl : SerializationService {
    /**
     * Nothing to set up: GsonUtils needs no Context, so the ARouter init hook is a no-op.
     */
    override fun init(context: Context?) = Unit


    override fun <T : Any> json2Object(input: String?, clazz: Class<T>): T = GsonUtils.fromJson(input, clazz)

    override fun object2Json(instance: Any): String = GsonUtils.toJson(instance)

    /**
     * Takes a full Type rather than a Class, so generic targets such as lists keep their element
     * type.
     */
    override fun <T : Any> parseObject(input: String?, clazz: Type): T = GsonUtils.fromJson(input, clazz)

}
