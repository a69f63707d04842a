/*
 * Drives a screen that sends and checks a verification code. Input actions arrive through handle,
 * which routes them to state updates, code sending or code checking. Account edits set
 * isAccountEnter and, unless a countdown job is active, sendEnable. Sending calls the repository's
 * sendCode, sets isSending around the call and posts success or toast events. A FORGET success
 * disables sending and starts a countdown that posts remaining seconds, and while that job runs,
 * account edits cannot re-enable sending.
 */
package com.braradex.app.account.vm

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.common.utils.countdown
import com.braradex.core.data.repository.CustomAccountRepository
import com.braradex.core.data.result.LatteResult
import com.braradex.core.network.model.VerifyCode
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SendCodeViewModel @AssistedInject constructor(
    @Assisted initialState: SendCodeState,
    private val context: Context,
    private val customAccountRepository: CustomAccountRepository,
    @Dispatcher(LatteDispatchers.IO) private val dispatcherIO: CoroutineDispatcher,
) : LatteViewModel<SendCodeState, SendCodeAction, SendCodeEvents>(initialState) {

    /**
     * Mavericks view model creation for this class is delegated to the Hilt factory.
     */
    companion object : MavericksViewModelFactory<SendCodeViewModel, SendCodeState> by HiltMavericksViewModelFactory(
        SendCodeViewModel::class.java
    ) {
        /**
         * Time count
         */
        const val TIME_COUNT = 60 * 1000
    }

    /**
     * Time out job
     */
    private var timeoutJob: Job? = null

    /**
     *Account state update
     **/
    private fun updateAccountEnterCheck(action: SendCodeAction.EmailChangeAction) {
        // Input counts as an account when it matches either the email pattern or the simple mobile
        // number pattern.
        val isEnter = RegexUtils.isEmail(action.value) || RegexUtils.isMobileSimple(action.value)
        // During an active countdown only isAccountEnter changes, so typing a valid account cannot
        // turn sendEnable back on before the countdown ends.
        if (timeoutJob?.isActive == true) {
            setState { copy(isAccountEnter = isEnter) }
        } else {
            setState { copy(sendEnable = isEnter, isAccountEnter = isEnter) }
        }
    }

    /**
     * Whether the countdown is running
     **/
    fun isSending(): Boolean {
        // A null job, meaning no countdown was ever started, reads as false.
        return timeoutJob?.isActive ?: false
    }

    /**
     * Code state update
     */
    private fun updateCodeEnterCheck(action: SendCodeAction.CodeChangeAction) {
        // Only the length is checked, and it must be above 5: "12345" gives false and "123456"
        // gives true, whatever the characters are.
        val isComplete = action.value.length > 5
        setState { copy(isCodeEnter = isComplete) }
    }

    /**
     * Agree state update
     */
    private fun updateAgreeCheckState(isChecked: Boolean) {
        setState { copy(agreeClicked = isChecked) }
    }

    /**
     * Each action type maps to one handler, and ToastAction is forwarded straight to a view event.
     */
    override fun handle(action: SendCodeAction) {
        when (action) {
            is SendCodeAction.EmailChangeAction -> updateAccountEnterCheck(action)
            is SendCodeAction.CodeChangeAction -> updateCodeEnterCheck(action)
            is SendCodeAction.AgreeAction -> updateAgreeCheckState(action.value)
            is SendCodeAction.SendAction -> sendEmailCode(action)
            is SendCodeAction.ToastAction -> _viewEvents.post(SendCodeEvents.ToastMessage(action.message))
            is SendCodeAction.CheckVerifyCodeAction -> checkVerifyCode(action)
        }
    }

    /**
     * Send email code
     */
    private fun sendEmailCode(action: SendCodeAction.SendAction) {
        // The comparison is case-sensitive, and any other type matches no branch and does nothing.
        when (action.type) {
            "REGISTER" -> sendRegisterCode(action)
            "FORGET" -> sendForgetCode(action)
        }
    }

    /**
     *Send a registration code
     */
    private fun sendRegisterCode(action: SendCodeAction.SendAction) {
        // Any running countdown is cancelled here, and a REGISTER success does not start a new
        // one.
        stopTimeOut()
        setState { copy(isSending = true) }
        viewModelScope.launch {
            try {
                // The area code "86" goes with any account that is not an email, and null goes
                // with emails.
                val result = customAccountRepository.sendCode(
                    action.email,
                    if (RegexUtils.isEmail(action.email)) null else "86",
                    action.type.uppercase()
                )
                // Success is matched by type, while SuccessNone is matched by equality.
                if (result is LatteResult.Success || result == LatteResult.SuccessNone) {
                    // Code sent
                    _viewEvents.post(SendCodeEvents.SendCodeSuccess)
                } else if (result is LatteResult.Error) {
                    // A null error message becomes empty toast text.
                    _viewEvents.post(SendCodeEvents.ToastMessage(result.message ?: ""))
                }
                LogUtils.e("sendRegisterCode >>> $result")
            } catch (e: Exception) {
                LogUtils.e(e)
            }
            // Reached after a success, an error result or a caught exception, so the sending flag
            // is cleared on each of these paths.
            setState { copy(isSending = false) }
        }
    }

    /**
     * Send a password forgetting code
     */
    private fun sendForgetCode(action: SendCodeAction.SendAction) {
        stopTimeOut()
        // The forget flow sets agreeClicked to true itself.
        setState { copy(isSending = true, agreeClicked = true) }
        viewModelScope.launch {
            try {
                val result = customAccountRepository.sendCode(
                    action.email,
                    if (RegexUtils.isEmail(action.email)) null else "86",
                    action.type.uppercase()
                )
                if (result is LatteResult.Success || result == LatteResult.SuccessNone) {
                    // Code sent, start the resend countdown
                    setState { copy(sendEnable = false) }
                    // startTimeOut cancels any earlier job and posts the full count before the
                    // countdown produces its own ticks.
                    startTimeOut()
                    _viewEvents.post(SendCodeEvents.SendCodeSuccess)
                } else if (result is LatteResult.Error) {
                    _viewEvents.post(SendCodeEvents.ToastMessage(result.message ?: ""))
                }
                LogUtils.e("sendRegisterCode >>> $result")
            } catch (e: Exception) {
                LogUtils.e(e)
            }
            setState { copy(isSending = false) }
        }
    }

    /**
     * Check verify code
     */
    private fun checkVerifyCode(action: SendCodeAction.CheckVerifyCodeAction) {
        // The coroutine runs on the injected IO dispatcher, so the state updates and event posts
        // below are made from there.
        viewModelScope.launch(dispatcherIO) {
            setState { copy(isSending = true) }
            val verifyCode = VerifyCode(
                code = action.code,
                userName = action.accountName,
                areaCode = if (RegexUtils.isEmail(action.accountName)) null else "86",
                scene = action.scene.uppercase()
            )
            val result = customAccountRepository.verifyCode(verifyCode)
            setState { copy(isSending = false) }
            if (result is LatteResult.Success || result == LatteResult.SuccessNone) {
                _viewEvents.post(SendCodeEvents.CheckVerifySuccess)
            } else if (result is LatteResult.Error) {
                _viewEvents.post(
                    SendCodeEvents.ToastMessage(
                        result.message
                    )
                )
            }
        }
    }

    /**
     * Start the countdown
     *
     * @param timeout countdown length in milliseconds
     */
    fun startTimeOut(timeout: Int = TIME_COUNT) {
        // Cancelling before reassigning keeps a single countdown posting ticks.
        stopTimeOut()
        _viewEvents.post(SendCodeEvents.CountMessage(timeout / 1000))
        // Each callback value is in milliseconds and is turned into whole seconds by integer
        // division, so 59000 becomes 59.
        timeoutJob = countdown(timeout.toLong(), 1000L) { time ->
            _viewEvents.post(SendCodeEvents.CountMessage((time / 1000).toInt()))
        }
    }

    /**
     * 结束倒计时
     *
     */
    private fun stopTimeOut() {
        // Cancelling keeps the reference, so isSending reads false afterwards through isActive.
        if (timeoutJob != null && timeoutJob?.isActive == true) {
            timeoutJob?.cancel()
        }
    }

    /**
     * The assisted factory supplies the initial SendCodeState, while the other constructor
     * parameters come from injection.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<SendCodeViewModel, SendCodeState> {
        override fun create(state: SendCodeState): SendCodeViewModel
    }
}
