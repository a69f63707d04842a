/*
 * Walks the app's start as the system would. launch resolves the package's launch intent and
 * builds that activity, then keeps opening each activity it starts until one stays. visibleTexts
 * reads back what that screen shows. While waiting, time moves only through Screens.frame, so the
 * looper's clock keeps pace with the real threads that answer the app's requests.
 */
package com.braradex.xcam.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import standin.app.AppServer;
import standin.cloud.CameraCloud;

/** Starts the app from the manifest's launcher activity, as a device would, and follows it to the screen it settles on. */
public final class Launcher {
  private Launcher() {}

  /** The stand-ins of the app's own server and the camera cloud, on this machine. */
  public static CameraCloud standIns() {
    // AppServer starts first, then CameraCloud. Only the cloud is returned, since tests use it to
    // add accounts, tokens and devices.
    AppServer.start();
    return CameraCloud.start();
  }

  /** Launches the launcher activity and each activity it starts, until one stays: that one is returned. */
  public static Activity launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity current = null;
    // At most five activities are followed; SplashActivity then LoginMainActivity uses two of
    // them.
    for (int hop = 0; hop < 5 && intent != null; hop++) {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      current = Robolectric.buildActivity(cls, intent).setup().get();
      intent = null;
      // Each activity gets up to 15 s of wall time to start the next one, checked on the activity
      // first and then on the application, where ARouter starts them.
      for (long end = System.currentTimeMillis() + 15_000; intent == null && System.currentTimeMillis() < end; ) {
        Screens.frame();
        intent = shadowOf(current).getNextStartedActivity();
        if (intent == null) intent = shadowOf(app).getNextStartedActivity();
        // No sleep once the screen is finishing, so its successor is picked up on the next pass.
        if (intent == null && !current.isFinishing()) Thread.sleep(50);
        // After the first activity, a single empty poll of a screen that is not finishing ends the
        // wait. Only the launcher activity gets the full 15 s to move on.
        if (intent == null && !current.isFinishing() && hop > 0) break; // a screen that was started and stays
      }
    }
    // Drains every task already due before the settled screen is returned. The returned activity
    // is null only when the package has no launch intent.
    shadowOf(Looper.getMainLooper()).idle();
    return current;
  }

  /** The texts a user sees on the screen. */
  public static List<String> visibleTexts(Activity activity) {
    List<String> texts = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), texts);
    return texts;
  }

  private static void collect(View v, List<String> out) {
    // A GONE or INVISIBLE view prunes its whole subtree, since the user sees none of it.
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
  }
}
