/*
 * One-off signals from the view model to the send-code screen: the object cases carry no data,
 * while CountMessage carries a number and ToastMessage carries text.
 */
package com.braradex.app.account.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed class SendCodeEvents : LatteViewEvents {
    object SendCodeSuccess : SendCodeEvents()
    object CheckVerifySuccess: SendCodeEvents()
    data class CountMessage(val value: Int) : SendCodeEvents()
    data class ToastMessage(val message: String) : SendCodeEvents()
    object Loading : SendCodeEvents()
}
