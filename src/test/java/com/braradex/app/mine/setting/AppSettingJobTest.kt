/*
 * Covers logging out, account security navigation and account deletion against the simulated app
 * server. Before each test a new account is created and logged in, and its name and two tokens go
 * into AccountPreference. The access token is also kept, so signedInOnServer can ask the server
 * whether that session still works. Each test taps through a screen and its ConfirmPopupView, then
 * checks which activity was started and what the server still accepts.
 */
package com.braradex.app.mine.setting

import com.braradex.app.account.activity.LoginMainActivity
import com.braradex.app.account.activity.UpdatePasswordActivity
import com.braradex.app.device.R
import com.braradex.app.device.activity.DeviceBoundListActivity
import com.braradex.app.device.popup.MainDrawerPopup
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.data.database.model.DeviceEntity
import com.braradex.xcam.host.AccountSteps.started
import com.braradex.core.data.result.LatteResult
import com.braradex.xcam.host.AccountSteps.awaitStarted
import com.braradex.xcam.host.AccountSteps.awaitShown
import com.braradex.xcam.host.AccountSteps.login
import com.braradex.xcam.host.AccountSteps.newAccount
import com.braradex.xcam.host.AccountSteps.open
import com.braradex.xcam.host.AccountSteps.repository
import com.braradex.xcam.host.AccountSteps.tap
import com.braradex.xcam.host.AppTestRunner
import com.braradex.xcam.host.Launcher
import com.lxj.xpopup.impl.ConfirmPopupView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** App settings (log out), account security, deleting the account. */
@RunWith(AppTestRunner::class)
class AppSettingJobTest {
    private val cloud = Launcher.standIns()
    private lateinit var account: String
    private lateinit var token: String

    @Before
    fun signedIn() {
        account = newAccount("abc12345", "set")
        // The !! fails setup at once if the new account cannot log in.
        val tokens = login(account, "abc12345")!!
        token = tokens.accessToken
        AccountPreference.accountName = account
        // customToken and token get the two different tokens of the same login.
        AccountPreference.customToken = tokens.accessToken
        AccountPreference.token = tokens.tgAccessToken
    }

    /**
     * True while the server still answers the user-info query for this access token, false once
     * that session is gone.
     */
    private fun signedInOnServer() = runBlocking { repository.queryUserInfo(token) is LatteResult.Success }

    @Test
    fun logOutEndsTheSessionAndOpensTheLanding() {
        val settings = open(AppSettingActivity::class.java)

        tap(settings.binding.btnExitApp)
        tap(awaitShown(settings, ConfirmPopupView::class.java).confirmTextView)

        assertEquals(LoginMainActivity::class.java.name, awaitStarted(settings).component!!.className)
        // Logging out leaves both stored tokens as empty strings.
        assertEquals("", AccountPreference.token)
        assertEquals("", AccountPreference.customToken)
        assertTrue(!signedInOnServer())
    }

    @Test
    fun homeDrawerLogsOut() {
        val home = Launcher.launch()
        assertEquals(DeviceBoundListActivity::class.java, home.javaClass)

        // The drawer's exit button leads to the same confirm dialog as the settings screen.
        tap(home.findViewById(R.id.btn_drawer_menu))
        tap(awaitShown(home, MainDrawerPopup::class.java).findViewById(R.id.btn_exit_app))
        tap(awaitShown(home, ConfirmPopupView::class.java).confirmTextView)

        assertEquals(LoginMainActivity::class.java.name, awaitStarted(home).component!!.className)
        assertEquals("", AccountPreference.token)
        assertTrue(!signedInOnServer())
    }

    @Test
    fun accountSecurityOpensChangePasswordAndDeletion() {
        val security = open(AccountSecurityActivity::class.java)

        tap(security.binding.itemChangePassword)
        // awaitStarted gives the intent the screen started, and its component names the target.
        assertEquals(UpdatePasswordActivity::class.java.name, awaitStarted(security).component!!.className)
        tap(security.binding.itemSignOut)
        assertEquals(SignOutActivity::class.java.name, awaitStarted(security).component!!.className)
    }

    @Test
    fun deletingTheAccountRemovesItFromTheServer() {
        val signOut = open(SignOutActivity::class.java)

        tap(signOut.binding.btnSignOut)
        tap(awaitShown(signOut, ConfirmPopupView::class.java).confirmTextView)

        assertEquals(LoginMainActivity::class.java.name, awaitStarted(signOut).component!!.className)
        // login returns null once the server no longer knows the account.
        assertNull(login(account, "abc12345"))
        // accountId must read -1 after the deletion.
        assertEquals(-1, AccountPreference.accountId)
    }

    @Test
    fun accountWithCamerasIsNotDeleted() {
        val signOut = open(SignOutActivity::class.java)
        // the row the device list keeps for a camera of this account
        runBlocking { signOut.deviceDao.insertDeviceList(listOf(DeviceEntity("CAM-1", account, true, "Porch", online = true, networkMode = "wifi"))) }

        tap(signOut.binding.btnSignOut)
        val dialog = awaitShown(signOut, ConfirmPopupView::class.java)
        // With a camera row present, the dialog's text is the has-device tip.
        assertEquals(signOut.getString(R.string.sign_out_has_device_tip), dialog.contentTextView.text.toString())
        tap(dialog.confirmTextView)

        // Confirming that dialog starts no activity, and the account can still log in.
        assertNull(started(signOut))
        assertTrue(login(account, "abc12345") != null)
    }
}
