package com.braradex.core.common.mmkv

import com.tencent.mmkv.MMKV

/**
 * 使用mmap类型的MMKV
 */
interface IMMKVOwner {

    // MMKV的id
    val mmapID: String

    // 返回一个mmap类型的key-value集合
    val kv: MMKV
}
