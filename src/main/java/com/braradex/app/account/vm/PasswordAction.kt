/*
 * Defines the closed set of password requests, each a data class holding the plain strings its
 * flow needs, so a when over PasswordAction can cover every case.
 */
package com.braradex.app.account.vm

import com.braradex.core.common.platform.LatteViewModelAction

sealed class PasswordAction : LatteViewModelAction {
    data class RegisterAction(val account: String, val code: String, val password: String) : PasswordAction()
    data class ForgetAction(val account: String, val code: String, val password: String) : PasswordAction()
    /**
     * Carries no account or code, only the old and new passwords.
     */
    data class UpdateAction(val oldPassword: String, val newPassword: String) : PasswordAction()
    data class CheckPasswordAction(val password: String) : PasswordAction()
}
