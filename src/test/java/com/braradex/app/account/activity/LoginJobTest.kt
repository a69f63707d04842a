/*
 * Robolectric tests of signing in: the landing's first-start agreement popup and its links, the
 * tick box that gates log-in, password log-in against the server, and a WeChat answer sent twice.
 * Each test drives the real activities through the AccountSteps helpers, then checks the started
 * screen, the last toast and what AccountPreference saved. A WeChat answer is made by sending an
 * SDK message to the app itself and capturing the activity start it causes.
 */
package com.braradex.app.account.activity

import com.braradex.app.account.R
import com.braradex.app.account.popup.CustomAgreePopup
import com.braradex.app.device.activity.DeviceBoundListActivity
import com.braradex.core.common.utils.AccountPreference
import com.braradex.xcam.host.AccountSteps.await
import com.braradex.xcam.host.AccountSteps.awaitStarted
import com.braradex.xcam.host.AccountSteps.find
import com.braradex.xcam.host.AccountSteps.follow
import com.braradex.xcam.host.AccountSteps.lastToast
import com.braradex.xcam.host.AccountSteps.newAccount
import com.braradex.xcam.host.AccountSteps.open
import com.braradex.xcam.host.AccountSteps.repository
import com.braradex.xcam.host.AccountSteps.started
import com.braradex.xcam.host.AccountSteps.tap
import com.braradex.xcam.host.AccountSteps.type
import com.braradex.xcam.host.AppTestRunner
import com.braradex.xcam.host.Launcher
import com.braradex.xcam.host.Screens
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import com.braradex.app.web.WebActivity
import com.braradex.core.common.utils.UrlCommon
import com.braradex.core.data.result.LatteResult
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.app.AppServer

/** The login landing (agreement, then on to the log-in screen) and logging in with a password or WeChat. */
@RunWith(AppTestRunner::class)
class LoginJobTest {
    private val cloud = Launcher.standIns()

    @Test
    fun landingAsksForAgreementThenOpensLogin() {
        val landing = Launcher.launch() as LoginMainActivity
        val agree = find(landing, CustomAgreePopup::class.java)!! // first start: the agreement dialog
        // Tapping the popup's button2 records acceptance, which the next assertion sees as a
        // stored version code above zero.
        tap(agree.findViewById(android.R.id.button2))
        assertTrue(AccountPreference.curVersionCode > 0)

        // The box has to be ticked before the log-in tap counts; the refusing test below covers
        // the box left unticked.
        tap(landing.binding.agreeBox)
        tap(landing.binding.btnLogin)

        val login = follow(landing)
        assertEquals(LoginActivity::class.java, login.javaClass)
        assertTrue((login as LoginActivity).fromMain)
    }

    @Test
    fun landingLinksOpenTheAgreementAndPolicyPages() {
        // A stored version code marks the agreement as accepted, so launch opens without the
        // first-start popup.
        AccountPreference.curVersionCode = 1
        val landing = Launcher.launch() as LoginMainActivity
        val text = landing.binding.agreeText.text as Spanned
        // Sorting by start position makes links[0] the first link (the agreement) and links[1] the
        // second (the policy), whatever order getSpans returns them in.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }

        links[0].onClick(landing.binding.agreeText)
        // awaitStarted only waits for the started intent; the pages are checked through their
        // extras without being opened.
        val agreement = awaitStarted(landing)
        links[1].onClick(landing.binding.agreeText)
        val policy = awaitStarted(landing)

        assertEquals(WebActivity::class.java.name, agreement.component!!.className)
        assertEquals(UrlCommon.createAgreeUrl(), agreement.getStringExtra("url"))
        assertEquals(UrlCommon.createPolicyUrl(), policy.getStringExtra("url"))
    }

    @Test
    fun landingRefusesLoginUntilTheBoxIsTicked() {
        AccountPreference.curVersionCode = 1
        val landing = Launcher.launch() as LoginMainActivity

        tap(landing.binding.btnLogin)

        assertNull(started(landing))
        assertEquals(landing.getString(R.string.login_agrees_tip), lastToast())
    }

    @Test
    fun logsInWithPasswordAndOpensDeviceList() {
        // newAccount gives the name of an account whose password is abc12345, which the typed
        // log-in relies on.
        val account = newAccount("abc12345")
        val login = open(LoginActivity::class.java, Intent().putExtra("fromMain", true))

        type(login.binding.account, account)
        type(login.binding.password, "abc12345")
        tap(login.binding.btnLogin)

        val next = awaitStarted(login)
        assertEquals(DeviceBoundListActivity::class.java.name, next.component!!.className)
        assertEquals(account, AccountPreference.accountName)
        // Both values prove the log-in result was saved, not just that a screen opened.
        assertTrue(AccountPreference.token.isNotEmpty() && AccountPreference.accountId > 0)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val account = newAccount("abc12345")
        val login = open(LoginActivity::class.java)

        type(login.binding.account, account)
        type(login.binding.password, "abc99999")
        tap(login.binding.btnLogin)

        com.braradex.xcam.host.AccountSteps.await("the server's answer") { lastToast() != null }
        assertEquals("the account or password is incorrect", lastToast())
        assertNull(started(login))
        // The token stays the empty string, so nothing from the failed log-in was saved.
        assertEquals("", AccountPreference.token)
    }

    @Test
    fun wechatAnswerSignsTheWechatUserInOnce() {
        // nanoTime makes the WeChat user new on every run, so the nickname check below cannot
        // match an earlier user.
        val wechatUser = "wx-${System.nanoTime()}"
        val code = AppServer.wechatCode(wechatUser)
        val login = open(LoginActivity::class.java)

        // Showing the captured answer screen is what delivers the code to the app.
        Screens.open(wechatAnswer(code))

        val next = awaitStarted(login)
        assertEquals(DeviceBoundListActivity::class.java.name, next.component!!.className)
        assertTrue(AccountPreference.isThirdLogin && AccountPreference.accountId > 0)
        // The signed-in user is read back with the saved token, and its nickname must be the
        // WeChat user the code was made for.
        val user = runBlocking { repository.queryUserInfo(AccountPreference.customToken) }
        assertEquals(wechatUser, (user as LatteResult.Success).data.nickName)

        Screens.open(wechatAnswer(code)) // the same code again
        await("the server's answer") { lastToast() != null }
        // A code works once: the second answer gets the server's refusal as a toast and starts no
        // screen.
        assertEquals("the WeChat code is empty or has already been used", lastToast())
        assertNull(started(login))
    }

    /** WeChat's answer to the app's SendAuth request, sent through the SDK's own channel: the intent that starts WXEntryActivity. */
    private fun wechatAnswer(code: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        val extras = Bundle()
        // ERR_OK marks the answer as a success, and toBundle writes the response fields into the
        // extras the SDK sends.
        SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code; state = "wechat_sdk_fth" }.toBundle(extras)
        extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; bundle = extras; content = "" })
        // Under Robolectric the send only records an activity start, so the intent is taken back
        // from the application's start queue.
        return shadowOf(app).nextStartedActivity
    }
}
