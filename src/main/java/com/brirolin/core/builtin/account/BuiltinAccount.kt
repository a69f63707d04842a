package com.brirolin.core.builtin.account

/**
 * User module
 */
object BuiltinAccount {
    /**
     * For management of user's detailed information
     */
    @JvmStatic
    fun detail(): Detail = Detail()

    /**
     * Supports the user login, log-out operations
     */
    @JvmStatic
    fun login(): Login = Login()

    /**
     * For management of password
     */
    @JvmStatic
    fun password(): Password = Password()

    /**
     * For user registration
     */
    @JvmStatic
    fun register(): Register = Register()

    /**
     * Requests for user's verification code
     */
    @JvmStatic
    fun verificationCode(): VerificationCode = VerificationCode()
}
