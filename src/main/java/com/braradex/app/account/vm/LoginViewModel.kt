/*
 * Runs the login screen: it checks input, flips the agreement flag, and signs in with either an
 * account and password or a WeChat code through CustomAccountRepository. A successful sign-in
 * writes credentials into AccountPreference, then passes a second token to
 * Authentication.configure. That callback stores the account id and token and posts LoginSuccess.
 * Loading is set when a sign-in starts and cleared on failure or in the callback, and repository
 * errors become toast events.
 */
package com.braradex.app.account.vm

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.braradex.core.common.ktx.getCountryEx
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.data.repository.CustomAccountRepository
import com.braradex.core.data.result.LatteResult
import com.braradex.core.network.model.LoginProps
import com.brirolin.core.access.token.Authentication
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class LoginViewModel @AssistedInject constructor(
    @Assisted initialState: LoginState,
    private val customAccountRepository: CustomAccountRepository,
    private val context: Context
) : LatteViewModel<LoginState, LoginAction, LoginEvent>(initialState) {

    override fun handle(action: LoginAction) {
        when (action) {
            is LoginAction.CheckAccountPassword -> {
                // The button is enabled only when the account has at least 3 characters and the
                // password at least 8, so "abc" with "12345678" enables it, while "ab" or a
                // 7-character password does not.
                setState {
                    val isLoginEnable =
                        (action.account.length > 2) && (action.password.length > 7)
                    copy(inputChecked = isLoginEnable)
                }
            }
            is LoginAction.AgreeAction -> {
                // The state takes the inverse of the value sent, so the action must carry the
                // checkbox's current value for the flag to flip.
                setState { copy(agreeChecked = !action.isChecked) }
            }
            is LoginAction.DoLoginAction -> {
                login(action.account, action.password)
            }
        }
    }

    private fun login(account: String, password: String) {
        // On success, loading stays true until the configureToken callback clears it.
        setState { copy(isLoading = true) }
        viewModelScope.launch {
            // E-mail accounts carry no country code; phone accounts default to "86"
            val countryCode = if (RegexUtils.isEmail(account)) {
                null
            } else {
                "86"
            }
            val loginProps = LoginProps(countryCode, password, account)
            val loginRet = customAccountRepository.login(loginProps)
            if (loginRet is LatteResult.Success) {
                AccountPreference.run {
                    accountName = account
                    // The stored password is an MD5 hex digest, while updatePassword receives the
                    // raw value.
                    accountPassword = EncryptUtils.encryptMD5ToString(password)
                    customToken = loginRet.data.accessToken
                    updatePassword(account, password)
                }
                // Login is not complete until the authentication callback confirms this token.
                configureToken(loginRet.data.tgAccessToken)
            } else if (loginRet is LatteResult.Error) {
                setState { copy(isLoading = false) }
                _viewEvents.post(LoginEvent.ToastMessage(loginRet.message ?: ""))
            } else {
                setState { copy(isLoading = false) }
            }
        }
    }

   fun wxLogin(code: String) {
       val language = LanguageUtils.getAppContextLanguage()
       setState { copy(isLoading = true) }
       viewModelScope.launch {
           val loginRes = customAccountRepository.loginByWechat(code, language.getCountryEx())
           // Unlike the password path, loading is cleared here before the result is checked.
           setState { copy(isLoading = false) }
           if (loginRes is LatteResult.Success) {
               AccountPreference.run {
                   // Marks the session as third-party and blanks the stored name and password, so
                   // no password credentials remain.
                   isThirdLogin = true
                   accountName = ""
                   accountPassword = ""
                   customToken = loginRes.data.accessToken
               }
               configureToken(loginRes.data.tgAccessToken)
           } else if (loginRes is LatteResult.Error) {
               _viewEvents.post(LoginEvent.ToastMessage(loginRes.message ?: ""))
           }
       }

    }

    private fun configureToken(token: String) {
        Authentication.configure(token) { resp ->
            LogUtils.e("====> $resp")
            setState { copy(isLoading = false) }
            if (resp.success && resp.data != null) {
                // The id falls back to -1 if data is null when it is read.
                val id = resp.data?.id ?: -1
                AccountPreference.accountId = id
                // The token is saved and LoginSuccess is posted only after verification succeeds;
                // a failure is only logged, with no event for the view.
                AccountPreference.token = token
                _viewEvents.post(LoginEvent.LoginSuccess)
            } else {
                LogUtils.e("用户令牌校验失败, code = ${resp.code} , msg = ${resp.message}")
            }
        }
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<LoginViewModel, LoginState> {
        override fun create(state: LoginState): LoginViewModel
    }

    /**
     * Lets Mavericks build this view model through the Hilt assisted Factory, which supplies the
     * initial state.
     */
    companion object : MavericksViewModelFactory<LoginViewModel, LoginState> by HiltMavericksViewModelFactory(LoginViewModel::class.java) {

    }
}
