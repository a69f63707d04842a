/*
 * User intents sent to the login ViewModel: toggling the agreement box, checking the typed account
 * and password, and submitting the login.
 */
package com.braradex.app.account.vm

import com.braradex.core.common.platform.LatteViewModelAction

sealed class LoginAction : LatteViewModelAction {
    data class AgreeAction(val isChecked: Boolean) : LoginAction()
    data class CheckAccountPassword(val account: String, val password: String) : LoginAction()
    data class DoLoginAction(val account: String, val password: String) : LoginAction()
}
