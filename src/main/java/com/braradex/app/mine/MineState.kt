/*
 * Holds the user-info load result as Mavericks state, starting as Uninitialized.
 */
package com.braradex.app.mine

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.brirolin.core.builtin.account.UserInfo

data class MineState(
    val userInfo: Async<UserInfo> = Uninitialized,
) : MavericksState
