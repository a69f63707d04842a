/*
 * Checks the feedback screen, which shows the feedback address and opens the debugging QR screen
 * after six taps on its icon. It also checks the debug QR screen, which first goes through a
 * permission screen. That permission screen is built by hand from the intent the QR screen starts,
 * and its result is handed back, because Robolectric only records started activities.
 */
package com.braradex.app.mine.setting

import com.braradex.app.device.R
import com.brirolin.core.trouble.shooting.qrcode.DebuggingQrcodeDisplayActivity
import com.braradex.xcam.host.AccountSteps.await
import com.braradex.xcam.host.AccountSteps.awaitStarted
import com.braradex.xcam.host.AccountSteps.follow
import com.braradex.xcam.host.SignedIn
import com.brirolin.core.trouble.shooting.permission.PermissionRequireActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.braradex.xcam.host.AccountSteps.open
import com.braradex.xcam.host.AccountSteps.started
import com.braradex.xcam.host.AccountSteps.tap
import com.braradex.xcam.host.AppTestRunner
import com.braradex.xcam.host.Launcher
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The feedback page (contact address; quick taps on the icon open the debugging QR code) and the debug-QR page. */
@RunWith(AppTestRunner::class)
class FeedbackJobTest {
    private val cloud = Launcher.standIns()

    @Test
    fun feedbackShowsTheAddressAndSixQuickTapsOpenTheDebugQr() {
        val feedback = open(FeedbackActivity::class.java)
        assertTrue(feedback.binding.message.text.contains(feedback.getString(R.string.feedback_email)))

        // Five taps, each given a 600 ms duration, must start nothing yet.
        repeat(5) { tap(feedback.binding.icon, Duration.ofMillis(600)) }
        assertNull(started(feedback))
        // The sixth tap starts the QR display.
        tap(feedback.binding.icon, Duration.ofMillis(600))

        assertEquals(DebuggingQrcodeDisplayActivity::class.java.name, awaitStarted(feedback).component!!.className)
    }

    @Test
    fun debugQrPageShowsTheCodeOnceTheUserAgrees() {
        SignedIn.user(cloud)
        val page = open(DebugQrActivity::class.java)
        val display = follow(page) as DebuggingQrcodeDisplayActivity
        val ask = awaitStarted(display) // the permission page, started for a result
        // Built from the recorded intent so the permission screen can actually run.
        val permission = Robolectric.buildActivity(PermissionRequireActivity::class.java, ask).setup().get()

        tap(permission.findViewById(com.brirolin.core.trouble.shooting.R.id.agree))
        // Its result code and data are handed to the display as the answer to that request.
        shadowOf(display).receiveResult(ask, shadowOf(permission).resultCode, shadowOf(permission).resultIntent)

        // Waits up to 15 seconds for the code image to receive a drawable.
        await("the QR code", 15_000) { display.qrCodeIv.drawable != null }
    }
}
