/*
 * Checks the nick name on the user-info screen against the simulated app server. A new name must
 * reach both the server and the local user row. A too long one must show the server's message and
 * leave the server's name unchanged. The home drawer must show the server's name. Setup logs a new
 * account in and stores its name and access token, and serverNick reads the current name back from
 * the server with that token.
 */
package com.braradex.app.mine.setting

import android.widget.TextView
import com.braradex.app.device.R
import com.braradex.app.device.activity.DeviceBoundListActivity
import com.braradex.app.device.popup.MainDrawerPopup
import com.braradex.xcam.host.AccountSteps.awaitShown
import com.braradex.xcam.host.AccountSteps.awaitStarted
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.data.result.LatteResult
import com.braradex.xcam.host.AccountSteps.await
import com.braradex.xcam.host.AccountSteps.lastToast
import com.braradex.xcam.host.AccountSteps.login
import com.braradex.xcam.host.AccountSteps.newAccount
import com.braradex.xcam.host.AccountSteps.open
import com.braradex.xcam.host.AccountSteps.repository
import com.braradex.xcam.host.AccountSteps.tap
import com.braradex.xcam.host.AccountSteps.type
import com.braradex.xcam.host.AppTestRunner
import com.braradex.xcam.host.Launcher
import com.braradex.core.data.database.model.UserEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The user's nick name, changed on the user-info screen and kept by the app server. */
@RunWith(AppTestRunner::class)
class UserInfoJobTest {
    private val cloud = Launcher.standIns()
    private lateinit var token: String

    @Before
    fun signedIn() {
        val account = newAccount("abc12345", "nick")
        token = login(account, "abc12345")!!.accessToken
        AccountPreference.accountName = account
        // Only customToken is set here; the drawer test sets token itself.
        AccountPreference.customToken = token
    }

    /**
     * The cast fails the test with a ClassCastException if the query does not succeed.
     */
    private fun serverNick() = runBlocking { (repository.queryUserInfo(token) as LatteResult.Success).data.nickName }

    @Test
    fun savesTheNewNickName() {
        val info = open(UserInfoActivity::class.java)
        // the row the home screen keeps after asking the server for the user's info
        runBlocking { info.userDao.insertUser(UserEntity(10, AccountPreference.accountName, serverNick())) }
        // The inserted row carries the server's current name, which the field must show before
        // anything is typed.
        await("the stored nick name shown") { info.binding.nickEdit.text.toString() == serverNick() }

        type(info.binding.nickEdit, "Garden cams")
        // The title bar's right view sends the field's text.
        tap(info.binding.titleBar.rightView)

        await("the server's answer") { lastToast() != null }
        // The toast must be the success string.
        assertEquals(info.getString(R.string.modify_success), lastToast())
        assertEquals("Garden cams", serverNick())
        // The local user row for the same account name holds the new name too.
        assertEquals("Garden cams", runBlocking { info.userDao.getUserFlow(AccountPreference.accountName).first()!!.nickName })
    }

    @Test
    fun tooLongNickNameShowsTheServersMessage() {
        val info = open(UserInfoActivity::class.java)
        val before = serverNick()

        // 40 characters, past the 32 that the server's message names.
        type(info.binding.nickEdit, "n".repeat(40))
        tap(info.binding.titleBar.rightView)

        await("the server's answer") { lastToast() != null }
        // The toast shows the server's text as it was sent.
        assertEquals("the nick name needs 1 to 32 characters", lastToast())
        assertEquals(before, serverNick())
    }

    @Test
    fun homeDrawerShowsTheServersNickAndOpensUserInfo() {
        // A fresh login supplies the tgAccessToken that setup leaves unset.
        AccountPreference.token = login(AccountPreference.accountName, "abc12345")!!.tgAccessToken
        val home = Launcher.launch()
        assertEquals(DeviceBoundListActivity::class.java, home.javaClass)

        tap(home.findViewById(R.id.btn_drawer_menu))
        val drawer = awaitShown(home, MainDrawerPopup::class.java)
        // The drawer's nick label must match the server's name.
        await("the user's nick name") { drawer.findViewById<TextView>(R.id.user_nick).text.toString() == serverNick() }
        tap(drawer.findViewById(R.id.user_info))

        assertEquals(UserInfoActivity::class.java.name, awaitStarted(home).component!!.className)
    }
}
