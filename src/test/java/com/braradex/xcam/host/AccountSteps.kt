/*
 * Helpers for account and settings screen tests. Accounts are created directly through
 * CustomAccountRepository against AppServer, so a test can start from a registered user without
 * walking the sign-up screens. Screen helpers advance the main looper one Screens.frame at a time,
 * and await polls a condition between frames under a real-time deadline. started, awaitStarted and
 * follow chain together: each reads the next started intent Robolectric recorded (a read consumes
 * it), and follow then opens that intent as an activity.
 */
package com.braradex.xcam.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.braradex.core.data.repository.CustomAccountRepository
import com.braradex.core.data.result.LatteResult
import com.braradex.core.network.core.CustomServiceApi
import com.braradex.core.network.di.NetworkModule
import com.braradex.core.network.model.LoginModel
import com.braradex.core.network.model.LoginProps
import com.braradex.core.network.model.RegisterProps
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.app.AppServer

/** A user's steps on the account and settings screens: accounts on the app-server stand-in, taps, typing, the next screen. */
object AccountSteps {
    /** The account calls as the app makes them (NetworkModule's client), to set up accounts a test starts from. */
    val repository by lazy {
        // Built on first access, once the application exists, and then reused for every later
        // call.
        CustomAccountRepository(CustomServiceApi(NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(), NetworkModule.provideJson())))
    }

    fun uniqueEmail(who: String) = "$who-${System.nanoTime()}@mail.example"

    /** An account registered on the app server with this password; returns its name. */
    fun newAccount(password: String, who: String = "user"): String = runBlocking {
        val account = uniqueEmail(who)
        // The send result is not checked here; a missing code shows up at the !! below as a
        // NullPointerException.
        repository.sendCode(account, null, "REGISTER")
        val ret = repository.register(RegisterProps(account, password, AppServer.lastCode(account, "REGISTER")!!, "US"))
        // Turns a refused registration into an IllegalStateException that quotes the server's
        // result.
        check(ret is LatteResult.Success) { "register: $ret" }
        account
    }

    /** The server's answer to a log-in with these credentials (null when refused). */
    fun login(account: String, password: String): LoginModel? = runBlocking {
        (repository.login(LoginProps(null, password, account)) as? LatteResult.Success)?.data
    }

    /**
     * One frame of looper time (the choreographer's frame delay), not a full drain of the looper.
     */
    fun idle() = Screens.frame()

    /** Waits (looping the main thread) until the condition holds. */
    fun await(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // A wall-clock deadline, so a condition that never holds ends the wait even though the
        // looper's clock only moves per frame. A condition already true returns at once.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            idle()
            // The sleep keeps the simulated clock from outrunning real time while background
            // threads answer.
            Thread.sleep(20)
        }
    }

    /** A tap as a user makes it: time passes first, so the screens' click throttle lets it through. */
    fun tap(view: View, after: Duration = Duration.ofSeconds(1)) {
        // Advances uptime by `after` (1 s by default) and runs what falls due. 1000 ms exceeds the
        // screens' 500 ms throttle, so two taps in a row both count.
        shadowOf(Looper.getMainLooper()).idleFor(after)
        // performClick returns false when no listener is set; check turns that into a failure
        // naming the view.
        check(view.performClick()) { "nothing listens to clicks on $view" }
        idle()
    }

    fun type(view: TextView, text: String) {
        // Setting the text runs TextWatchers at once; the frame then runs what they posted.
        view.text = text
        idle()
    }

    /**
     * setClass overrides any component already in the intent. The default Intent() is created
     * fresh for each call, and setup() takes the activity through create, start, resume and
     * visible.
     */
    fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent()): A =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get().also { idle() }

    /** The activity started next from this screen (or through the application, as ARouter starts them), or null. */
    fun started(from: Activity): Intent? =
        shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Waits for the next started activity and returns its intent. */
    fun awaitStarted(from: Activity): Intent {
        // The lambda stores what it read, because calling started again would consume the next
        // intent instead.
        var intent: Intent? = null
        await("a started activity") { intent = started(from); intent != null }
        return intent!!
    }

    /** Waits for the next started activity and opens it as the system would. */
    fun follow(from: Activity): Activity {
        // Screens.open already runs one frame; this adds a second one for work its first layout
        // posted.
        return Screens.open(awaitStarted(from)).also { idle() }
    }

    /** The text of the toast shown last (the app's toasts may carry their own view). */
    fun lastToast(): String? = Screens.toastText()

    /** Waits for a popup (or other view) of this type to show over the activity. */
    fun <V : View> awaitShown(activity: Activity, type: Class<V>): V {
        // Keeps the view the last poll found, so find is not run again after await returns.
        var found: V? = null
        await("a ${type.simpleName} on screen") { found = find(activity, type); found != null }
        return found!!
    }

    /** The first view of this type shown over the activity (popups sit on the decor view). */
    fun <V : View> find(activity: Activity, type: Class<V>): V? {
        fun search(v: View): V? {
            // isShown needs the view and all its ancestors visible and attached. A hidden match is
            // skipped, but its children are still searched.
            if (type.isInstance(v) && v.isShown) return type.cast(v)
            // Depth-first in child index order; the first match returns straight up the recursion.
            if (v is ViewGroup) for (i in 0 until v.childCount) search(v.getChildAt(i))?.let { return it }
            return null
        }
        return search(activity.window.decorView)
    }
}
