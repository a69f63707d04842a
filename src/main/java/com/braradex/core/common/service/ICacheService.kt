/*
 * Declares an ARouter provider service with one clear operation.
 */
package com.braradex.core.common.service

import com.alibaba.android.arouter.facade.template.IProvider

interface ICacheService : IProvider {

    fun clear()

}
