/*
 * Helpers that drive Robolectric activities the way a user would: tap, wait for a condition,
 * capture and show the next screen, and find a list row by its text.
 */
package com.braradex.app.device;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import com.braradex.xcam.host.Screens;
import org.robolectric.RuntimeEnvironment;

/** A user's steps through the app's screens: wait, tap, and follow to the screen a tap started. */
public final class Steps {
  private Steps() {}

  /** Runs the main looper, a Screens.frame() each 20 ms (timers, polling, throttles), until done holds or 20 s of real time. */
  public static void await(BooleanSupplier done) throws InterruptedException {
    // done is checked before each frame, so a condition that is already true runs no frame. After
    // 20 s the loop simply ends, and the caller's own assertion reports the failure.
    for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      Screens.frame();
      Thread.sleep(20);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A tap, half a second after the last one (the app's clicks drop taps closer than 500 ms). */
  public static void tap(View v) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    v.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The activity the last steps started (from the activity or through ARouter from the application), built and shown. */
  public static Activity next(Activity from) throws InterruptedException {
    // A one-element array is used because the lambda can only capture effectively final locals; it
    // keeps the intent the condition found.
    Intent[] started = new Intent[1];
    await(() -> (started[0] = started(from)) != null);
    assertNotNull("no screen was started from " + from.getClass().getSimpleName(), started[0]);
    return Screens.open(started[0]);
  }

  public static Intent started(Activity from) {
    // Robolectric's getNextStartedActivity removes the intent it returns, so each start is handed
    // out only once. The activity's own queue is tried before the application's.
    Intent i = from == null ? null : shadowOf(from).getNextStartedActivity();
    return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /** The shown row of the list holding a text view with this text, or null. */
  public static View row(RecyclerView list, String text) {
    // Only attached children, the rows laid out on screen, are searched, not every adapter item.
    for (int i = 0; i < list.getChildCount(); i++)
      if (holds(list.getChildAt(i), text)) return list.getChildAt(i);
    return null;
  }

  private static boolean holds(View v, String text) {
    // contentEquals compares characters, so styled or spanned text still matches; view groups are
    // searched depth first.
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
    return false;
  }
}
