/*
 * One-off effects from login: a toast message to show, or a successful login.
 */
package com.braradex.app.account.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed class LoginEvent : LatteViewEvents {
    data class ToastMessage(val message: String) : LoginEvent()
    object LoginSuccess: LoginEvent()
}
