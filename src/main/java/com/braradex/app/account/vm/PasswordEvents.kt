/*
 * Closed set of password outcomes: a toast message, or one of three singleton successes for
 * register, forget and update.
 */
package com.braradex.app.account.vm

import com.braradex.core.common.platform.LatteViewEvents

sealed class PasswordEvents : LatteViewEvents {
    /**
     * code defaults to 0 when none is given.
     */
    data class ToastMessage(val message: String, val code: Int = 0) : PasswordEvents()
    object RegisterSuccess : PasswordEvents()
    object ForgetSuccess : PasswordEvents()
    object UpdateSuccess : PasswordEvents()
}
