/*
 * Turns password UI actions into account calls for registration, resetting a forgotten password
 * and changing a password, with progress shown through RegisterOrResetState and results sent as
 * posted events. Each of the three flows checks the password locally, sets isLoading, calls
 * CustomAccountRepository inside viewModelScope, then posts a toast and a success event, or an
 * error toast, before clearing isLoading. A separate check action only toggles btnNextEnable by
 * length. On success, registration and reset save the account name, while a password change clears
 * the saved password.
 */
package com.braradex.app.account.vm

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.RegexUtils
import com.braradex.app.account.R
import com.braradex.core.common.platform.LatteViewEvents
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.common.platform.LatteViewModelAction
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.data.repository.CustomAccountRepository
import com.braradex.core.data.result.LatteResult
import com.braradex.core.network.model.RegisterProps
import com.braradex.core.network.model.ResetProps
import com.braradex.core.network.model.UpdatePwdProps
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

/**
 * Context is used only to resolve string resources for toast messages.
 */
class PasswordViewModel @AssistedInject constructor(
    @Assisted state: RegisterOrResetState, private val customAccountRepository: CustomAccountRepository,
    private val context: Context,
) : LatteViewModel<RegisterOrResetState, LatteViewModelAction, LatteViewEvents>(state) {

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<PasswordViewModel, RegisterOrResetState> {
        override fun create(state: RegisterOrResetState): PasswordViewModel
    }

    /**
     * The companion acts as the Mavericks view model factory by delegating to
     * HiltMavericksViewModelFactory for this class.
     */
    companion object : MavericksViewModelFactory<PasswordViewModel, RegisterOrResetState> by HiltMavericksViewModelFactory(
        PasswordViewModel::class.java
    ) {
        /**
         * Requires at least one letter and one digit, allows only ASCII letters and digits, and
         * needs eight or more characters: "abc12345" matches, while "abcdefgh" and "abc1234!" do
         * not.
         */
        private const val REGEX_PASSWORD = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,}$";
    }

    /**
     * Actions other than the four PasswordAction types listed below fall through and are ignored.
     */
    override fun handle(action: LatteViewModelAction) {

        // CheckPasswordAction enables the next button once the text reaches eight characters
        // without applying the regex, so "abcdefgh" enables it but is still rejected by
        // checkPassword on submit.
        when (action) {
            is PasswordAction.RegisterAction -> {
                register(action)
            }

            is PasswordAction.ForgetAction -> {
                forgot(action)
            }

            is PasswordAction.UpdateAction -> {
                update(action)
            }

            is PasswordAction.CheckPasswordAction -> setState { copy(btnNextEnable = action.password.length > 7) }
        }

    }

    /**
     * Returns false after posting a toast that explains the failure, so callers only need to
     * return; an empty password gets its own hint before the pattern is tried.
     */
    private fun checkPassword(password: String): Boolean {
        if (password.isEmpty()) {
            _viewEvents.post(PasswordEvents.ToastMessage(context.getString(R.string.login_password_hint), -99))
            return false
        }

        if (!RegexUtils.isMatch(REGEX_PASSWORD, password)) {
            _viewEvents.post(PasswordEvents.ToastMessage(context.getString(R.string.password_tips), -99))
            return false
        }

        return true
    }

    private fun register(action: PasswordAction.RegisterAction) {
        if (!checkPassword(action.password)) {
            return
        }
        // isLoading goes true before the launch and is cleared after the result is handled, on
        // every result branch including unmatched ones.
        setState { copy(isLoading = true) }
        // The app context language supplies the country sent with the registration.
        val language = LanguageUtils.getAppContextLanguage()
        viewModelScope.launch {
            val result = customAccountRepository.register(
                RegisterProps(
                    account = action.account,
                    password = action.password,
                    code = action.code,
                    country = language.country,
                    // Non-e-mail accounts are phone numbers with the "86" dialing code
                    mobileCode = if (RegexUtils.isEmail(action.account)) null else "86"
                )
            )

            when (result) {
                // The success toast is posted before RegisterSuccess, so it is queued first.
                LatteResult.SuccessNone, is LatteResult.Success -> {
                    AccountPreference.accountName = action.account
                    _viewEvents.post(PasswordEvents.ToastMessage(context.getString(R.string.register_success)))
                    _viewEvents.post(PasswordEvents.RegisterSuccess)
                }

                is LatteResult.Error -> {
                    _viewEvents.post(PasswordEvents.ToastMessage(result.message))
                }

                else -> Unit
            }
            setState { copy(isLoading = false) }
        }
    }

    private fun forgot(action: PasswordAction.ForgetAction) {
        if (!checkPassword(action.password)) {
            return
        }

        setState { copy(isLoading = true) }
        viewModelScope.launch {
            // Unlike registration, the reset request carries no country.
            val result = customAccountRepository.reset(
                ResetProps(
                    account = action.account,
                    code = action.code,
                    password = action.password,
                    mobileCode = if (RegexUtils.isEmail(action.account)) null else "86"
                )
            )

            when (result) {
                LatteResult.SuccessNone, is LatteResult.Success -> {
                    AccountPreference.accountName = action.account
                    _viewEvents.post(PasswordEvents.ToastMessage(context.getString(R.string.change_password_success)))
                    _viewEvents.post(PasswordEvents.ForgetSuccess)
                }

                is LatteResult.Error -> {
                    _viewEvents.post(PasswordEvents.ToastMessage(result.message))
                }

                else -> Unit
            }
            setState { copy(isLoading = false) }
        }
    }

    private fun update(action: PasswordAction.UpdateAction) {
        // Only the new password is validated locally; oldPassword is sent as entered.
        if (!checkPassword(action.newPassword)) {
            return
        }

        setState { copy(isLoading = true) }
        viewModelScope.launch {
            // The request is authenticated with the stored custom token instead of the account
            // name.
            val result = customAccountRepository.updatePassword(
                AccountPreference.customToken,
                UpdatePwdProps(
                    newPassword = action.newPassword,
                    oldPassword = action.oldPassword
                )
            )
            when (result) {
                LatteResult.SuccessNone, is LatteResult.Success -> {
                    // Clears the saved accountPassword once the server accepts the new password.
                    AccountPreference.accountPassword = ""
                    _viewEvents.post(PasswordEvents.ToastMessage(context.getString(R.string.modify_password_success)))
                    _viewEvents.post(PasswordEvents.UpdateSuccess)
                }

                is LatteResult.Error -> {
                    _viewEvents.post(PasswordEvents.ToastMessage(result.message))
                }

                else -> Unit
            }
            // Result types other than success and error post nothing but still reach this reset.
            setState { copy(isLoading = false) }
        }
    }

}
