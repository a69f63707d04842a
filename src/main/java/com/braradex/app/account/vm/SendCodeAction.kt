/*
 * Closed set of inputs a send-code screen sends to its view model; because the class is sealed, a
 * when over these actions can be exhaustive without an else branch.
 */
package com.braradex.app.account.vm

import android.app.Activity
import com.braradex.core.common.platform.LatteViewModelAction

sealed class SendCodeAction : LatteViewModelAction {
    data class SendAction(val context: Activity, val email: String, val type: String) : SendCodeAction()
    data class CheckVerifyCodeAction(val accountName: String, val scene: String,val code: String): SendCodeAction()
    data class AgreeAction(val value: Boolean) : SendCodeAction()
    data class ToastAction(val message: String) : SendCodeAction()
    /**
     * Each change action carries the edited value together with the other field's current text.
     */
    data class EmailChangeAction(val value: String, val code: String) : SendCodeAction()
    data class CodeChangeAction(val value: String, val accountName: String) : SendCodeAction()
}
