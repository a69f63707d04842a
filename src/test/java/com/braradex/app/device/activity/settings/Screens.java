/*
 * Gives the settings tests a signed-in owner with a device. owner() or ownerWithAppAccount() must
 * be called first, since every other instance method reads device. They bind the device in the
 * CameraCloud, launch the device list, and leave the device in the fields. open, hub and click
 * build screens for that device. The static tap, tapRow, popup and await drive the main looper and
 * Robolectric's clock, while the camera's and cloud's replies come in on real time.
 */
package com.braradex.app.device.activity.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.braradex.core.common.platform.TgServiceProxy;
import com.braradex.core.common.utils.AccountPreference;
import com.brirolin.core.access.token.Authentication;
import com.braradex.xcam.host.Launcher;
import standin.app.AppServer;
import com.braradex.xcam.host.SignedIn;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import standin.camera.CameraNetwork;
import standin.camera.SimulatedCamera;
import standin.cloud.CameraCloud;

/** The settings screens as a signed-in owner reaches them: a cloud device, listed by the app, its camera simulated. */
final class Screens {
  final CameraCloud cloud = Launcher.standIns();
  /**
   * Set by owner() only, and stays null after ownerWithAppAccount().
   */
  CameraCloud.Account owner;
  CameraCloud.Device device;
  /**
   * Set by owner() only, so a test that checks the device list must start with owner().
   */
  Activity home;

  /** Signs a user in, binds a camera to them in the cloud and lets the device list store it. */
  Screens owner() throws Exception {
    return owner(device -> {});
  }

  /** As owner(), the cloud's device first set up as the test needs, before the app lists and stores it. */
  Screens owner(java.util.function.Consumer<CameraCloud.Device> setUp) throws Exception {
    owner = SignedIn.user(cloud);
    device = cloud.addDevice(owner.id, "CAM-" + System.nanoTime(), "Door");
    // The setUp runs before Launcher.launch, so the app's first read of the device already sees
    // its changes.
    setUp.accept(device);
    home = Launcher.launch();
    return this;
  }

  /** Like owner(), for a user who also has an account on the app's own server (AppServer), as after a log-in. */
  Screens ownerWithAppAccount() throws Exception {
    // Element 0 is the custom token, element 1 the token and element 2 the account id, as they are
    // stored below.
    String[] tokens = AppServer.signedUp("owner-" + System.nanoTime() + "@mail.example", "Owner");
    ((TgServiceProxy) RuntimeEnvironment.getApplication()).initialize();
    AccountPreference.INSTANCE.setCustomToken(tokens[0]);
    AccountPreference.INSTANCE.setToken(tokens[1]);
    AccountPreference.INSTANCE.setAccountId(Integer.parseInt(tokens[2]));
    java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean();
    // The callback only flags that an answer came; the check below fails after 10 s without one.
    Authentication.INSTANCE.configure(tokens[1], resp -> answered.set(true));
    if (!await(answered::get)) throw new AssertionError("the cloud did not answer the token");
    // Bound to the AppServer account's id, so the hub and the share screen see the same owner.
    device = cloud.addDevice(Integer.parseInt(tokens[2]), "CAM-" + System.nanoTime(), "Door");
    // The device list is launched but not kept.
    Launcher.launch();
    return this;
  }

  SimulatedCamera camera() {
    // Looked up again by p2pId on each call, so it follows the device currently in the field.
    return CameraNetwork.camera(device.p2pId);
  }

  /** How many times the camera has received that command (a screen asks on its own connection once it is up). */
  long received(int command) {
    // Counts every occurrence, so queries from several screens on one camera add up.
    return camera().commandsReceived().stream().filter(c -> c == command).count();
  }

  /**
   * Opens the settings hub and waits until it shows the device and, found online, the camera's values: its speaker
   * volume, and its microphone sensitivity, the last it reads and stores (each value stored changes what the other
   * screens show, as a slider set meanwhile).
   */
  CameraSettingActivity hub() throws InterruptedException {
    CameraSettingActivity hub = open(CameraSettingActivity.class);
    com.braradex.core.ui.widget.SettingBar speaker = hub.findViewById(com.braradex.app.device.R.id.item_speaker);
    com.braradex.core.ui.widget.SettingBar micSens = hub.findViewById(com.braradex.app.device.R.id.item_mic_sens);
    // Compares with the camera's current values, not fixed numbers, so a test that changed them
    // first still passes.
    BooleanSupplier shown = () -> com.braradex.xcam.host.Launcher.visibleTexts(hub).contains(device.name)
        && String.valueOf(camera().speakerVolume()).contentEquals(speaker.getRightText())
        && String.valueOf(camera().micSensitivity()).contentEquals(micSens.getRightText());
    if (!await(shown)) throw new AssertionError("the hub did not reach the camera");
    return hub;
  }

  /** Builds the screen with the deviceId extra its callers pass through ARouter. */
  <T extends Activity> T open(Class<T> cls) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("deviceId", device.uuid);
    // setup() takes the activity through create, start and resume before it is returned.
    return Robolectric.buildActivity(cls, intent).setup().get();
  }

  /**
   * Clicks as a user does, a moment after the last click: the screens drop clicks that come within 500 ms of the
   * previous one on SystemClock.elapsedRealtime (FlowEx.throttle), and Robolectric's clock starts at 100 ms.
   */
  static void tap(View v) {
    // Example: the first tap lands at 700 ms, and the 600 ms after it plus the 600 ms before the
    // next put that one at 1900 ms, well past the 500 ms window.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    v.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // switches animate to their new state
  }

  /** Clicks a view and builds the activity the click starts. */
  Activity click(Activity from, View button) throws Exception {
    tap(button);
    Intent next = null;
    // For up to 10 s, looks at the activity's started intents, then the application's, since a
    // screen may start the next one with either context.
    for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
      idle();
      next = shadowOf(from).getNextStartedActivity();
      if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next == null) Thread.sleep(20);
    }
    // A click that starts nothing in 10 s fails the test here.
    if (next == null) throw new AssertionError("nothing started");
    return com.braradex.xcam.host.Screens.open(next);
  }

  /** A view shown in the activity's window, popups included. */
  static View view(Activity a, int id) throws InterruptedException {
    View[] found = new View[1];
    // The lambda stores what it finds. On time-out the view is null and returned as such.
    await(() -> (found[0] = a.getWindow().getDecorView().findViewById(id)) != null);
    return found[0];
  }

  /** The popup of that type shown over the activity. */
  static <T extends View> T popup(Activity a, Class<T> type) throws InterruptedException {
    android.view.ViewGroup decor = (android.view.ViewGroup) a.getWindow().getDecorView();
    Object[] found = new Object[1];
    await(() -> {
      // Scans from the top child down, so the popup added last is the one found.
      for (int i = decor.getChildCount() - 1; i >= 0; i--)
        if (type.isInstance(decor.getChildAt(i))) return (found[0] = decor.getChildAt(i)) != null;
      return false;
    });
    if (found[0] == null) throw new AssertionError("no " + type.getSimpleName() + " shown");
    return type.cast(found[0]);
  }

  /** Taps the row at position of the list with that id, once the list shows it. */
  static void tapRow(Activity a, int listId, int position) throws InterruptedException {
    tapRow((androidx.recyclerview.widget.RecyclerView) a.findViewById(listId), position);
  }

  static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) throws InterruptedException {
    // as tap(), with the row's view found after the pause: a list rebound meanwhile shows that row, maybe in another
    // view, at its next frame
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    if (!await(() -> list.findViewHolderForAdapterPosition(position) != null))
      throw new AssertionError("row not shown: list " + list.getWidth() + "x" + list.getHeight() + ", " + (list.getAdapter() == null ? "no adapter" : list.getAdapter().getItemCount() + " rows"));
    // The holder is looked up again, since a rebind during the wait may have moved the row into
    // another view.
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
  }

  static String lastToast() {
    return com.braradex.xcam.host.Screens.toastText();
  }

  static void idle() {
    com.braradex.xcam.host.Screens.frame();
  }

  static boolean await(BooleanSupplier done) throws InterruptedException {
    // Polls every 20 ms of real time for up to 10 s.
    for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
      idle(); // the screen's clock goes on too: frames, timers
      if (done.getAsBoolean()) return true;
      Thread.sleep(20);
    }
    // One last frame and check after the deadline, so a condition met during the final sleep still
    // counts.
    idle();
    return done.getAsBoolean();
  }
}
