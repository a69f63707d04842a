/*
 * Robolectric tests of changing a signed-in account's password: with the right current password,
 * with a wrong one, and through the forgot path that resets it with a mailed code. Before each
 * test, a fresh account is made and AccountPreference is filled as a password log-in leaves it, so
 * the update screen finds a signed-in user. A change is proved by logging in with the new password
 * and failing with the old one.
 */
package com.braradex.app.account.activity

import com.blankj.utilcode.util.EncryptUtils
import com.braradex.app.account.R
import com.braradex.core.common.utils.AccountPreference
import com.braradex.xcam.host.AccountSteps.follow
import com.braradex.xcam.host.AccountSteps.awaitStarted
import com.braradex.xcam.host.AccountSteps.lastToast
import com.braradex.xcam.host.AccountSteps.login
import com.braradex.xcam.host.AccountSteps.newAccount
import com.braradex.xcam.host.AccountSteps.open
import com.braradex.xcam.host.AccountSteps.started
import com.braradex.xcam.host.AccountSteps.tap
import com.braradex.xcam.host.AccountSteps.type
import com.braradex.xcam.host.AppTestRunner
import com.braradex.xcam.host.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import standin.app.AppServer

/** Change the password of the signed-in account (old password checked on the phone, new one on the server). */
@RunWith(AppTestRunner::class)
class UpdatePasswordJobTest {
    private val cloud = Launcher.standIns()
    private lateinit var account: String

    @Before
    fun signedIn() {
        // What LoginViewModel keeps after a log-in with this password
        account = newAccount("abc12345")
        AccountPreference.accountName = account
        // Stored as the MD5 hex of the password text, the form the current-password check on the
        // phone compares against, so it must come from the same text the tests type.
        AccountPreference.accountPassword = EncryptUtils.encryptMD5ToString("abc12345")
        // The access token from a real log-in, so the server accepts the change as coming from
        // this account.
        AccountPreference.customToken = login(account, "abc12345")!!.accessToken
    }

    @Test
    fun changesThePasswordOnTheServer() {
        val update = open(UpdatePasswordActivity::class.java)
        type(update.binding.password, "abc12345")
        tap(update.binding.btnFinish)
        val password = follow(update) as PasswordActivity

        type(password.binding.password, "new12345")
        type(password.binding.passwordAgain, "new12345")
        tap(password.binding.btnFinish)

        val next = awaitStarted(password)
        assertEquals(LoginMainActivity::class.java.name, next.component!!.className)
        // After a change, the user is sent back to the landing, flagged to go on to log in.
        assertTrue(next.getBooleanExtra("toLogin", false))
        assertNotNull(login(account, "new12345"))
        assertNull(login(account, "abc12345"))
    }

    @Test
    fun wrongCurrentPasswordIsRefused() {
        val update = open(UpdatePasswordActivity::class.java)
        type(update.binding.password, "abc99999")
        tap(update.binding.btnFinish)

        // A wrong current password stops on the screen with a toast and starts nothing.
        assertEquals(update.getString(R.string.tips_password_input_error), lastToast())
        assertNull(started(update))
    }

    @Test
    fun forgottenCurrentPasswordIsResetByCodeAndSignsIn() {
        val update = open(UpdatePasswordActivity::class.java)
        tap(update.binding.btnForgot)
        val forgot = follow(update) as RegisterOrResetActivity
        // The forgot screen arrives with the signed-in account already filled in, so only next
        // needs tapping.
        assertEquals(account, forgot.binding.editAccount.text.toString())

        tap(forgot.binding.btnNext)
        val verify = follow(forgot) as AccountVerifyActivity
        type(verify.binding.verifyEdit, AppServer.lastCode(account, "FORGET")!!)
        tap(verify.binding.nextLayout.btnNext)
        val password = follow(verify) as PasswordActivity
        type(password.binding.password, "new12345")
        type(password.binding.passwordAgain, "new12345")
        tap(password.binding.btnFinish)

        val next = awaitStarted(password)
        assertEquals(LoginMainActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("toLogin", false))
        assertNotNull(login(account, "new12345"))
    }
}
