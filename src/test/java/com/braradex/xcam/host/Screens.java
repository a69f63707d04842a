/*
 * Helpers shared by screen tests for moving between screens as a user would. Every wait rests on
 * frame, which moves the paused main looper on by one frame delay. await pairs frame with a 20 ms
 * real sleep and a 10 s wall-clock limit. follow and open turn an intent Robolectric recorded as
 * started into a created, resumed and visible activity.
 */
package com.braradex.xcam.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** A user's steps between screens: taps, the screen a tap starts, waiting for background work. */
public final class Screens {
  private Screens() {}

  /** A tap: the screens drop taps closer than 500 ms of uptime (FlowEx.throttle); a device has been up longer. */
  public static void click(View v) {
    // Moves looper time on by 1 s first, so two clicks in a row are 1000 ms apart. Unlike
    // AccountSteps.tap, a click nothing listens to passes silently.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    v.performClick();
  }

  /** The activity the last tap started (from the screen, or through ARouter from the application), created and shown. */
  public static Activity follow(Activity from) {
    // Runs what the tap posted, so a navigation done in a posted task has recorded its intent
    // before it is read. A null `from` checks only the application's intents.
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = from == null ? null : shadowOf(from).getNextStartedActivity();
    if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (next == null) throw new AssertionError("nothing was started");
    return open(next);
  }

  /** The activity a started intent names, created and shown as the system would. */
  @SuppressWarnings("unchecked")
  public static Activity open(Intent intent) {
    try {
      // The intent needs an explicit component; the activity class is loaded by that name.
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      Activity shown = Robolectric.buildActivity(cls, intent).setup().get();
      frame(); // its first layout
      return shown;
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** The shown view of that class on the screen (e.g. a popup), once it is there. */
  public static <T extends View> T awaitView(Activity a, Class<T> cls) throws InterruptedException {
    List<T> found = new ArrayList<>();
    // find adds the match to the list as a side effect; the list holds at most one view, because
    // the search stops at the first match.
    await(() -> find(a.getWindow().getDecorView(), cls, found));
    return found.get(0);
  }

  private static <T extends View> boolean find(View v, Class<T> cls, List<T> out) {
    // List.add returns true, so a match also ends the search.
    if (cls.isInstance(v) && v.isShown()) return out.add(cls.cast(v));
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (find(((ViewGroup) v).getChildAt(i), cls, out)) return true;
    return false;
  }

  /** The text of the last toast, plain or drawn in its own view (ToastUtils' showFailedToast); null if none. */
  public static String toastText() {
    Toast toast = ShadowToast.getLatestToast();
    if (toast == null) return null;
    CharSequence plain = ShadowToast.getTextOfLatestToast();
    // Prefers the plain text. When it is empty, the text is gathered from the toast's own view.
    if (plain != null && plain.length() > 0) return plain.toString();
    StringBuilder texts = new StringBuilder();
    collect(toast.getView(), texts);
    // The texts are joined by spaces and the last space trimmed: views "Failed" and "Retry" give
    // "Failed Retry".
    return texts.length() == 0 ? null : texts.toString().trim();
  }

  private static void collect(View v, StringBuilder out) {
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append(' ');
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
  }

  /** Runs the main looper until the condition holds, 10 s of real time at most, a frame() each 20 ms. */
  public static void await(BooleanSupplier condition) throws InterruptedException {
    // The condition is checked before each frame, so one already true costs no frame. The deadline
    // is checked only after a false result.
    for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      frame();
    }
  }

  /**
   * Runs the main looper as its clock goes on by a frame (ShadowChoreographer's frame delay, 15 ms): the frames the
   * screens asked for (AppTestRunner pauses them) and the timers due. A wait calls it once each 15 ms of real time or
   * more, so the clock never runs ahead of real time and the app's timeouts (the SDK's 5 s for a camera instruction)
   * last at least as long as on a device while answers come from real threads (the simulated camera, the stand-ins).
   */
  public static void frame() {
    // idleFor runs every task due up to the new time, including frame callbacks posted while the
    // choreographer is paused.
    shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
  }
}
