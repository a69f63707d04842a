/*
 * Fixed string values naming which password flow a screen runs; the source-retained StringDef lets
 * lint reject other strings where PasswordType annotates a parameter.
 */
package com.braradex.app.account.contacts

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    PasswordType.LOGIN,
    PasswordType.REGISTER,
    PasswordType.FORGET,
    PasswordType.UPDATE

)
annotation class PasswordType {
    companion object {
        const val LOGIN: String = "LOGIN"
        const val REGISTER: String = "REGISTER"
        const val FORGET: String = "FORGET"
        const val UPDATE: String = "UPDATE"

    }
}
