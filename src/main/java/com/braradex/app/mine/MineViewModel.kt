/*
 * Keeps the signed-in user's record for the UI, read from the local database and refreshed from
 * the remote account service. queryUseInfo sets the state to Loading, queries with the stored
 * custom token, and on success saves the user to the DAO and puts it in the state as Success.
 * getUserState watches the DAO row for the same account name, so a successful query also reaches
 * that flow. The companion and Factory let Hilt build the view model from its initial state.
 */
package com.braradex.app.mine

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.braradex.app.device.manager.DeviceGlobalManager
import com.braradex.core.common.dispatcher.Dispatcher
import com.braradex.core.common.dispatcher.LatteDispatchers
import com.braradex.core.common.platform.LatteViewEvents
import com.braradex.core.common.platform.LatteViewModel
import com.braradex.core.common.platform.LatteViewModelAction
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.data.database.dao.UserDao
import com.braradex.core.data.database.model.UserEntity
import com.braradex.core.data.repository.CustomAccountRepository
import com.braradex.core.data.result.LatteResult
import com.brirolin.core.builtin.account.UserInfo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MineViewModel @AssistedInject constructor(
    @Assisted initialState: MineState,
    val deviceManager: DeviceGlobalManager,
    private val customAccountRepository: CustomAccountRepository,
    @Dispatcher(latteDispatchers = LatteDispatchers.IO) private val IO: CoroutineDispatcher,
    private val userDao: UserDao
) : LatteViewModel<MineState, LatteViewModelAction, LatteViewEvents>(initialState) {

    /**
     * Each call builds a new StateFlow. It stays Loading until a row exists for the account name,
     * and the upstream query is kept for 5000 ms after the last subscriber leaves.
     */
    fun getUserState(): StateFlow<LatteResult<UserEntity>> {
        return userDao.getUserFlow(AccountPreference.accountName).filterNot {
            it == null
        }.map {
            // The `!!` cannot throw, because filterNot has already dropped the null rows.
            LatteResult.Success(it!!)
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), LatteResult.Loading
        )
    }

    fun queryUseInfo() {
        viewModelScope.launch(IO) {
            // Loading is set first and Success after a successful query; a failed query leaves
            // the state as Loading because nothing else updates it.
            setState { copy(Loading()) }
            // Runs on the injected IO dispatcher, so the network query and the database write stay
            // off the main thread.
            val queryUserInfo = customAccountRepository.queryUserInfo(
                AccountPreference.customToken
            )
            if(queryUserInfo is LatteResult.Success){
                val userInfo = queryUserInfo.data
                // The result is also stored in the DAO, so it reaches the UI through
                // getUserState's flow.
                userDao.insertUser(UserEntity(userInfo.userId,AccountPreference.accountName,userInfo.nickName))
                setState { copy(Success(UserInfo(userInfo.userId, userInfo.nickName))) }
            }
        }
    }

    /**
     * Every action is ignored here; the screen calls the public methods directly.
     */
    override fun handle(action: LatteViewModelAction) {
    }

    /**
     * Mavericks uses this companion to create the view model through Hilt's map of assisted
     * factories.
     */
    companion object : MavericksViewModelFactory<MineViewModel, MineState> by HiltMavericksViewModelFactory<MineViewModel, MineState>(MineViewModel::class.java)

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<MineViewModel, MineState> {
        override fun create(state: MineState): MineViewModel
    }
}
