/*
 * Robolectric tests of the code-based account flows: asking for a register code, checking it on
 * the verify screen, resending after the countdown, setting a password to finish registering, and
 * resetting a forgotten password. Codes are never guessed. Each test reads the code the server
 * issued through AppServer.lastCode, keyed by account and purpose (REGISTER or FORGET), and proves
 * a password by logging in with it.
 */
package com.braradex.app.account.activity

import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.braradex.app.account.R
import com.braradex.xcam.host.AccountSteps.await
import com.braradex.xcam.host.AccountSteps.awaitStarted
import com.braradex.xcam.host.AccountSteps.follow
import com.braradex.xcam.host.AccountSteps.lastToast
import com.braradex.xcam.host.AccountSteps.login
import com.braradex.xcam.host.AccountSteps.newAccount
import com.braradex.xcam.host.AccountSteps.open
import com.braradex.xcam.host.AccountSteps.repository
import com.braradex.xcam.host.AccountSteps.started
import com.braradex.xcam.host.AccountSteps.tap
import com.braradex.xcam.host.AccountSteps.type
import com.braradex.xcam.host.AccountSteps.uniqueEmail
import com.braradex.xcam.host.AppTestRunner
import com.braradex.xcam.host.Launcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import standin.app.AppServer

/** Send a code (register, forgot password), check it, set the password. */
@RunWith(AppTestRunner::class)
class RegisterJobTest {
    private val cloud = Launcher.standIns()

    @Test
    fun registerSendsCodeAndOpensVerify() {
        // uniqueEmail gives an address no account uses yet, so the server will send a register
        // code for it.
        val account = uniqueEmail("new")
        val register = open(RegisterOrResetActivity::class.java)

        type(register.binding.editAccount, account)
        tap(register.binding.btnNext)

        val verify = awaitStarted(register)
        assertEquals(AccountVerifyActivity::class.java.name, verify.component!!.className)
        assertEquals(account, verify.getStringExtra("accountName"))
        assertEquals("REGISTER", verify.getStringExtra("type"))
        // A code stored on the server for this account and purpose shows that the send really
        // reached it.
        assertNotNull(AppServer.lastCode(account, "REGISTER"))
    }

    @Test
    fun registeredAccountGetsNoCode() {
        // newAccount registers the address first, so the server refuses a register code for it.
        val account = newAccount("abc12345")
        val register = open(RegisterOrResetActivity::class.java)

        type(register.binding.editAccount, account)
        tap(register.binding.btnNext)

        await("the server's answer") { lastToast() != null }
        assertEquals("this account is already registered", lastToast())
        assertNull(started(register))
    }

    @Test
    fun rightCodeOpensSetPassword() {
        val account = uniqueEmail("new")
        // The code is requested straight through the repository, so the test starts at the verify
        // screen.
        runBlocking { repository.sendCode(account, null, "REGISTER") }
        val verify = open(AccountVerifyActivity::class.java,
            Intent().putExtra("accountName", account).putExtra("type", "REGISTER").putExtra("isLogin", false))
        val code = AppServer.lastCode(account, "REGISTER")!!

        type(verify.binding.verifyEdit, code)
        tap(verify.binding.nextLayout.btnNext)

        val next = awaitStarted(verify)
        assertEquals(PasswordActivity::class.java.name, next.component!!.className)
        assertEquals(account, next.getStringExtra("email"))
        // The address and the checked code are both handed on to the password screen.
        assertEquals(code, next.getStringExtra("code"))
    }

    @Test
    fun wrongCodeIsRefused() {
        val account = uniqueEmail("new")
        runBlocking { repository.sendCode(account, null, "REGISTER") }
        val verify = open(AccountVerifyActivity::class.java,
            Intent().putExtra("accountName", account).putExtra("type", "REGISTER"))
        // The result stays six digits and always differs from the real code: 123456 becomes
        // 123457, and 999999 wraps to 0, which pads to 000000.
        val wrong = ((AppServer.lastCode(account, "REGISTER")!!.toInt() + 1) % 1_000_000).toString().padStart(6, '0')

        type(verify.binding.verifyEdit, wrong)
        tap(verify.binding.nextLayout.btnNext)

        // A send-success toast may come first; waiting past it makes sure the asserted toast is
        // the server's answer to the code check.
        await("the server's answer") { lastToast() != null && lastToast() != verify.getString(R.string.tips_send_code_success) }
        assertEquals("the verification code is wrong or has expired", lastToast())
        assertNull(started(verify))
    }

    @Test
    fun resendAfterTheCountdownSendsANewCodeToTheAccountShown() {
        val account = uniqueEmail("new")
        val verify = open(AccountVerifyActivity::class.java,
            Intent().putExtra("accountName", account).putExtra("type", "REGISTER"))
        // The countdown is already running when the screen opens, so resending is disabled at
        // first.
        assertEquals(false, verify.binding.btnSendCode.isEnabled)

        // Moves the main looper's clock 61 seconds forward without real waiting, so the countdown
        // ends and the button can be tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        tap(verify.binding.btnSendCode)

        await("the code sent") { AppServer.lastCode(account, "REGISTER") != null }
    }

    @Test
    fun setPasswordRegistersTheAccount() {
        val account = uniqueEmail("new")
        runBlocking { repository.sendCode(account, null, "REGISTER") }
        val password = open(PasswordActivity::class.java, Intent().putExtra("email", account)
            .putExtra("code", AppServer.lastCode(account, "REGISTER")).putExtra("type", "REGISTER"))

        type(password.binding.password, "abc12345")
        type(password.binding.passwordAgain, "abc12345")
        tap(password.binding.btnFinish)

        assertEquals(LoginActivity::class.java.name, awaitStarted(password).component!!.className)
        // login returns null for a wrong password, as the reset test shows, so a result here
        // proves the account was registered.
        assertNotNull(login(account, "abc12345"))
    }

    @Test
    fun differentRepeatedPasswordIsStoppedOnTheScreen() {
        val account = uniqueEmail("new")
        // This code is never checked, because the mismatch below is caught on the screen before
        // any request is sent.
        val password = open(PasswordActivity::class.java, Intent().putExtra("email", account)
            .putExtra("code", "123456").putExtra("type", "REGISTER"))

        type(password.binding.password, "abc12345")
        type(password.binding.passwordAgain, "abc12346")
        tap(password.binding.btnFinish)

        assertEquals(password.getString(R.string.password_not_equals), password.binding.tvErrorTip.text.toString())
        assertNull(started(password))
    }

    @Test
    fun forgottenPasswordIsResetWithTheMailedCode() {
        val account = newAccount("abc12345")
        val forgot = open(RegisterOrResetActivity::class.java, Intent().putExtra("type", "FORGET").putExtra("accountName", account))

        // The address comes in with the intent, so only next needs tapping.
        tap(forgot.binding.btnNext)
        val verify = follow(forgot) as AccountVerifyActivity
        type(verify.binding.verifyEdit, AppServer.lastCode(account, "FORGET")!!)
        tap(verify.binding.nextLayout.btnNext)
        val password = follow(verify) as PasswordActivity
        type(password.binding.password, "new12345")
        type(password.binding.passwordAgain, "new12345")
        tap(password.binding.btnFinish)

        assertEquals(LoginActivity::class.java.name, awaitStarted(password).component!!.className)
        assertNotNull(login(account, "new12345"))
        // The old password stops working once the reset is done.
        assertNull(login(account, "abc12345"))
    }
}
