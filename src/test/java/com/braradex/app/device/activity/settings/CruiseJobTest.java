/*
 * Tests the cruise and preset screens against a SimulatedCamera. The @Before signs a user in,
 * binds a "Door" device in the CameraCloud, stores preset 1 on its camera and launches the device
 * list. Each test then builds a screen directly, with the deviceId extra. CruiseSettingActivity's
 * add button leads to CruiseTrackActivity. pickFirstPoint adds a preset through the editor's
 * popup, and popupList finds that popup's rows. Results are read back from the camera's cruise
 * tracks and preset indexes.
 */
package com.braradex.app.device.activity.settings;

import static com.braradex.app.device.activity.play.CameraPlayJobTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.braradex.app.device.R;
import com.braradex.app.device.activity.play.PSPListActivity;
import com.braradex.app.device.popup.CommonSinglePopup;
import com.braradex.xcam.host.AppTestRunner;
import com.braradex.xcam.host.Launcher;
import com.braradex.xcam.host.SignedIn;
import com.hjq.bar.TitleBar;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import standin.camera.CameraNetwork;
import standin.camera.SimulatedCamera;
import standin.cloud.CameraCloud;

/** Cruise and presets: a cruise track made of the camera's preset points, saved to it; the preset list. */
@RunWith(AppTestRunner.class)
public class CruiseJobTest {
  private final CameraCloud cloud = Launcher.standIns();
  private CameraCloud.Device cam;
  private SimulatedCamera camera;

  @Before
  public void signedInWithACamera() throws Exception {
    CameraCloud.Account me = SignedIn.user(cloud);
    // The nanoTime suffix gives each test a device id of its own, so devices from earlier tests in
    // the same cloud do not collide.
    cam = cloud.addDevice(me.id, "CAM-" + System.nanoTime(), "Door");
    camera = CameraNetwork.camera(cam.p2pId);
    // Every test starts with preset 1. The one-preset test relies on it being the only one.
    camera.savePreset(1, "Gate");
    Launcher.launch(); // the device list, which knows the camera
  }

  /**
   * Advances the main looper 20 ms per round, for up to 5 s, until the application has started an
   * activity. Returns null if none was started in that time.
   */
  static Intent nextStarted() throws InterruptedException {
    Intent next = null;
    for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
      next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    return next;
  }

  /** The rows of the popup shown over the activity. */
  static RecyclerView popupList(View v) {
    // Matching on the adapter type picks the popup's list out of any other RecyclerView in the
    // window.
    if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof CommonSinglePopup.SingleBaseAdapter) return (RecyclerView) v;
    // Depth-first over the view tree; the first match found is returned.
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        RecyclerView found = popupList(((ViewGroup) v).getChildAt(i));
        if (found != null) return found;
      }
    return null;
  }

  static void pickFirstPoint(Activity track) throws InterruptedException {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // past the buttons' 500 ms throttle
    track.findViewById(R.id.btn_add_psp).performClick();
    View decor = track.getWindow().getDecorView();
    // The popup counts as shown only once its list has rows bound.
    assertTrue("the preset popup shows", await(() -> popupList(decor) != null && popupList(decor).getChildCount() > 0));
    // The track test expects two successive first-row picks to give presets 1 then 2, as its
    // assertion on the saved track shows.
    popupList(decor).getChildAt(0).performClick();
    // Waits for the popup to close, so the next pick cannot find the old list.
    await(() -> popupList(decor) == null);
  }

  /** The cruise settings (as the device settings open them), then their add button: the track editor. */
  CruiseTrackActivity openNewTrack() throws Exception {
    // Built directly with the deviceId extra, the same extra Screens.open passes.
    Intent open = new Intent(RuntimeEnvironment.getApplication(), CruiseSettingActivity.class).putExtra("deviceId", cam.uuid);
    CruiseSettingActivity settings = Robolectric.buildActivity(CruiseSettingActivity.class, open).setup().get();
    View add = settings.findViewById(R.id.btn_add);
    com.braradex.xcam.host.Screens.await(add::isEnabled); // the camera's tracks are read
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // past the buttons' 500 ms throttle
    add.performClick();
    Intent next = nextStarted();
    // Fails here if the add button started anything other than the track editor.
    assertEquals(CruiseTrackActivity.class.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(CruiseTrackActivity.class, next).setup().get();
  }

  @Test
  public void aCruiseTrackOfTwoPresetsIsSavedToTheCamera() throws Exception {
    camera.savePreset(2, "Yard");
    CruiseTrackActivity track = openNewTrack();
    // btn_go_setup hidden means the editor read enough presets to build a track.
    assertTrue("the presets are read", await(() -> track.findViewById(R.id.btn_go_setup).getVisibility() == View.GONE));
    pickFirstPoint(track);
    pickFirstPoint(track);
    ((android.widget.EditText) track.findViewById(R.id.track_name)).setText("Garden round"); // the camera names its tracks
    ((TitleBar) track.findViewById(com.braradex.xcam.R.id.titleBar)).getRightView().performClick();
    assertTrue("the track reaches the camera", await(() -> !camera.cruiseTracks().isEmpty()));
    // The saved track holds the preset indexes in the order they were picked: 1 then 2.
    assertEquals(Arrays.asList(1, 2), camera.cruiseTracks().values().iterator().next());
  }

  @Test
  public void withOnePresetTheEditorSendsTheUserToSetMore() throws Exception {
    CruiseTrackActivity track = openNewTrack();
    // Only preset 1 exists here. The editor has asked the camera for its presets once that command
    // is logged.
    assertTrue(await(() -> camera.commandsReceived().contains(0x047C))); // the presets are asked for
    // There is nothing to wait on for the reply, so the test waits a fixed second for it to land
    // before checking the views.
    long answered = System.currentTimeMillis() + 1000;
    await(() -> System.currentTimeMillis() > answered);
    assertEquals(View.VISIBLE, track.findViewById(R.id.btn_go_setup).getVisibility());
    assertEquals(View.GONE, track.findViewById(R.id.hl_add_psp_tip).getVisibility());
  }

  @Test
  public void thePresetListShowsTheCamerasPointsAndDeletesOne() throws Exception {
    camera.savePreset(2, "Yard");
    Intent open = new Intent(RuntimeEnvironment.getApplication(), PSPListActivity.class).putExtra("deviceId", cam.uuid);
    PSPListActivity list = Robolectric.buildActivity(PSPListActivity.class, open).setup().get();
    RecyclerView rows = list.findViewById(android.R.id.list);
    assertTrue("the points are listed", await(() -> rows.getChildCount() == 2));
    List<String> texts = Launcher.visibleTexts(list);
    assertTrue(texts.toString(), texts.contains("Gate") && texts.contains("Yard"));
    // Deletes the first row. The next assertion expects that row to be preset 1.
    rows.getChildAt(0).findViewById(R.id.btn_delete).performClick();
    assertTrue("the point is deleted on the camera", await(() -> !camera.presetIndexes().contains(1)));
    // Only preset 2 is left.
    assertEquals(1, camera.presetIndexes().size());
  }
}
