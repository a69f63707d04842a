/*
 * Keeps the list of accounts a device is shared with, and adds or removes entries in that list.
 * handle routes each action to query, share or remove. Each of those launches a coroutine in
 * viewModelScope, sets isLoading, calls a use case or the account repository, then writes new
 * state or posts a ToastEvent. A successful share re-runs query so that the list is reloaded from
 * the server. A successful removal only filters the list already held in state.
 */
package com.braradex.app.device.vm

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.R
import com.braradex.app.device.domain.DeviceSharingQueryUseCase
import com.braradex.app.device.domain.DeviceSharingRemoveAccountUseCase
import com.braradex.app.device.domain.DeviceSharingToAccountUseCase
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.data.repository.CustomAccountRepository
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.sharing.ShareInfo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class DeviceShareViewModel @AssistedInject constructor(
    @Assisted initialState: DeviceShareState,
    private val sharingQueryUseCase: DeviceSharingQueryUseCase,
    private val sharingToAccountUseCase: DeviceSharingToAccountUseCase,
    private val sharingRemoveAccountUseCase: DeviceSharingRemoveAccountUseCase,
    private val customAccountRepository: CustomAccountRepository,
    private val context: Context
) : LatteViewModel<DeviceShareState, DeviceShareAction, DeviceShareEvent>(initialState) {

    override fun handle(action: DeviceShareAction) {
        when (action) {
            is DeviceShareAction.Query -> query(action)
            is DeviceShareAction.Share -> share(action)
            is DeviceShareAction.Remove -> remove(action)
        }
    }

    private fun query(action: DeviceShareAction.Query) {
        viewModelScope.launch {
            setState { copy(isLoading = true) }

            // A Success with null or empty data shows an empty list. An Error shows its message.
            // Any other result kind only clears isLoading.
            when (val result = sharingQueryUseCase(action.deviceId)) {
                is LatteResult.Success -> {
                    val data = result.data
                    if (data.isNullOrEmpty()) {
                        setState { copy(false, false, arrayListOf()) }
                        // display empty page
                    } else {
                        // isLoading stays true here, because this suspend call runs in the same
                        // coroutine and sets the final state itself.
                        searchTgAccountByIds(data)
                    }
                }
                is LatteResult.Error -> {
                    setState { copy(isLoading = false) }
                    _viewEvents.post(DeviceShareEvent.ToastEvent(result.message))
                }
                else -> setState { copy(isLoading = false) }
            }
        }
    }

    private suspend fun searchTgAccountByIds(data: List<ShareInfo>) {

        // Every share record must carry a userId; the !! throws on the first null.
        val userIds = data.map { it.userId!! } as MutableList<Int>
        val customToken = AccountPreference.customToken
        when (val result = customAccountRepository.searchTgAccountByIds(customToken, userIds)) {
            is LatteResult.Error -> {
                setState { copy(isLoading = false) }
                _viewEvents.post(DeviceShareEvent.ToastEvent(result.message))
            }
            is LatteResult.Success -> {
                val accounts = result.data.list

                val convertData = arrayListOf<ShareInfo>()
                data.forEach { info ->
                    val accountInfo = accounts.firstOrNull { info.userId == it.tgUid.toInt() }
                    accountInfo?.let {
                        // This mutates the ShareInfo instances from the query result in place.
                        // userName is used when nickname is null or empty.
                        info.nickName = if(it.nickname.isNullOrEmpty()) it.userName else it.nickname
                    }
                    convertData.add(info)
                }

                // The positional copy sets the first two state fields to false and passes the
                // merged list as the third.
                setState { copy(false, false, convertData) }
            }
            else -> {
                setState { copy(isLoading = false) }
                _viewEvents.post(DeviceShareEvent.ToastEvent("data error"))
            }
        }
    }

    private fun share(action: DeviceShareAction.Share) {
        // A blank name returns without setting loading or posting any toast.
        if (action.useName.isEmpty()) return
        viewModelScope.launch {
            setState { copy(isLoading = true) }
            val result = customAccountRepository.searchTgAccountInfo(
                AccountPreference.customToken,
                action.useName
            )
            // Logs the whole lookup result at error level.
            LogUtils.e("searchTgAccountInfo >> $result")
            when (result) {
                is LatteResult.Error -> {
                    setState { copy(isLoading = false) }
                    _viewEvents.post(DeviceShareEvent.ToastEvent(result.message))
                    return@launch
                }

                is LatteResult.Success -> {}
                else -> {
                    setState { copy(isLoading = false) }
                    _viewEvents.post(
                        DeviceShareEvent.ToastEvent(
                            context.getString(
                                R.string.share_failed
                            )
                        )
                    )
                    return@launch
                }
            }

            val tgUid = result.data.tgUid.toInt()
            val toResult =
                sharingToAccountUseCase(useId = tgUid, deviceId = action.deviceId)

            when (toResult) {
                is LatteResult.SuccessNone -> {
                    // query launches its own coroutine, so the success toast is posted before the
                    // reloaded list arrives.
                    query(DeviceShareAction.Query(action.deviceId))
                    _viewEvents.post(
                        DeviceShareEvent.ToastEvent(
                            context.getString(
                                R.string.share_success
                            )
                        )
                    )
                }

                is LatteResult.Error -> {
                    setState { copy(isLoading = false) }
                    _viewEvents.post(DeviceShareEvent.ToastEvent(toResult.message))
                }

                else -> {
                    setState { copy(isLoading = false) }
                    _viewEvents.post(
                        DeviceShareEvent.ToastEvent(
                            context.getString(
                                R.string.share_failed
                            )
                        )
                    )
                }
            }
        }
    }

    private fun remove(action: DeviceShareAction.Remove) {
        viewModelScope.launch {
            setState { copy(isLoading = true) }

            val result =
                sharingRemoveAccountUseCase(action.deviceId, action.shareId, action.shareType)
            // Any result other than SuccessNone, Error included, shows the generic delete_failed
            // text instead of a server message.
            if (result !is LatteResult.SuccessNone) {
                setState { copy(isLoading = false) }
                _viewEvents.post(DeviceShareEvent.ToastEvent(context.getString(R.string.delete_failed)))
                return@launch
            }

            // The list is read after the remove call returns, so changes made to state meanwhile
            // are kept.
            val state = awaitState()
            // Drops every entry with the removed shareId. A null shareList, or a result that isn't
            // a MutableList, leaves null.
            val list = state.shareList?.filter { it.shareId != action.shareId } as? MutableList<ShareInfo>
            setState { copy(false, false, list) }
            _viewEvents.post(DeviceShareEvent.ToastEvent(context.getString(R.string.delete_success)))
        }
    }

    /**
     * Hilt's assisted-injection factory that builds the view model from the initial state it is
     * given.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<DeviceShareViewModel, DeviceShareState> {
        override fun create(state: DeviceShareState): DeviceShareViewModel
    }

    /**
     * Lets Mavericks create this view model through the Hilt factory registered for this class.
     */
    companion object : MavericksViewModelFactory<DeviceShareViewModel, DeviceShareState>
    by HiltMavericksViewModelFactory(DeviceShareViewModel::class.java)
}
