package com.braradex.core.common.utils

import android.content.Context
import com.alibaba.android.arouter.facade.service.SerializationService
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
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

    /**
     * Null fields are left out (GsonUtils' own Gson writes them as null): Gson cannot read a JSON null
     * back into a JsonObject field (Message.event.extra, DeviceInfoBasic.extend), so the receiving
     * screen's inject failed; an absent field keeps its default.
     */
    override fun object2Json(instance: Any): String = GsonUtils.toJson(Gson(), instance)

    /**
     * Takes a full Type rather than a Class, so generic targets such as lists keep their element
     * type.
     */
    override fun <T : Any> parseObject(input: String?, clazz: Type): T = GsonUtils.fromJson(input, clazz)

}
