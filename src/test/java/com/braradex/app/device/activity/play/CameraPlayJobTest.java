package com.braradex.app.device.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braradex.app.device.R;
import com.braradex.app.device.activity.play.popup.CustomCruisePopup;
import com.braradex.app.device.popup.CommonActionBottom;
import com.braradex.app.device.view.PlayerView;
import com.braradex.xcam.host.AppTestRunner;
import com.braradex.xcam.host.Launcher;
import com.braradex.xcam.host.Screens;
import com.braradex.xcam.host.SignedIn;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import standin.camera.CameraNetwork;
import standin.camera.SimulatedCamera;
import standin.cloud.CameraCloud;

/** Live view: the device list's item opens the player, which plays the simulated camera and drives it. */
@RunWith(AppTestRunner.class)
public class CameraPlayJobTest {
  private final CameraCloud cloud = Launcher.standIns();

  /** Runs the main looper, its clock keeping pace with the real one, until done or 15 s. */
  public static boolean await(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
      Thread.sleep(20);
    }
    shadowOf(Looper.getMainLooper()).idle();
    return done.getAsBoolean();
  }

  /** Signs in, opens the device list and clicks the camera's item (its playback button when cardTab): the player it opens. */
  public static CameraPlayActivity openFromList(CameraCloud cloud, CameraCloud.Device[] cam, boolean cardTab) throws Exception {
    return openFromList(cloud, cam, cardTab, camera -> {});
  }

  /** As above, the simulated camera first set up as the test needs. */
  public static CameraPlayActivity openFromList(CameraCloud cloud, CameraCloud.Device[] cam, boolean cardTab,
      java.util.function.Consumer<SimulatedCamera> setUp) throws Exception {
    CameraCloud.Account me = SignedIn.user(cloud);
    cam[0] = cloud.addDevice(me.id, "CAM-" + System.nanoTime(), "Door");
    setUp.accept(CameraNetwork.camera(cam[0].p2pId));
    Activity list = Launcher.launch();
    RecyclerView rv = list.findViewById(android.R.id.list);
    assertTrue("the list shows the camera", await(() -> rv.getChildCount() > 0));
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // past the buttons' 500 ms throttle
    if (cardTab) rv.getChildAt(0).findViewById(R.id.btn_playback).performClick();
    else rv.getChildAt(0).performClick();
    Intent next = null;
    for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
      com.braradex.xcam.host.Screens.frame();
      next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    assertEquals(CameraPlayActivity.class.getName(), next.getComponent().getClassName());
    return (CameraPlayActivity) com.braradex.xcam.host.Screens.open(next);
  }

  public static void touch(View v, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
  }

  /** Taps the button (as a user taps again when nothing happened) until the outcome shows. */
  public static boolean clickUntil(View button, BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // past the buttons' 500 ms throttle
      button.performClick();
      for (long end = System.currentTimeMillis() + 1500; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20))
        com.braradex.xcam.host.Screens.frame();
    }
    return done.getAsBoolean();
  }

  @Test
  public void liveViewPlaysTheCameraMovesItAndSavesASnapshot() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO);
    CameraCloud.Device[] cam = new CameraCloud.Device[1];
    CameraPlayActivity play = openFromList(cloud, cam, false);
    PlayerView player = play.findViewById(R.id.player_view);
    assertTrue("live frames reach the player", await(player::isPlaying));

    // PTZ: hold the pad's right arrow on the Control tab, then let go
    View pad = play.findViewById(R.id.pan_view);
    SimulatedCamera camera = CameraNetwork.camera(cam[0].p2pId);
    touch(pad, MotionEvent.ACTION_DOWN, pad.getWidth() * 0.95f, pad.getHeight() / 2f);
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    assertTrue("the camera turns right", await(() -> camera.ptzPosition()[0] > 0f));
    touch(pad, MotionEvent.ACTION_UP, pad.getWidth() * 0.95f, pad.getHeight() / 2f);

    // snapshot
    File album = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
    assertTrue("a picture is saved", clickUntil(play.findViewById(R.id.btn_screen_shot), () -> album.list() != null && album.list().length > 0));

    // talkback: hold to talk
    View talk = play.findViewById(R.id.btn_talk);
    await(() -> play.getMediaCaptor$xcam() != null); // set up once the camera's status is read
    touch(talk, MotionEvent.ACTION_DOWN, 1, 1);
    boolean talked = await(() -> camera.talkFramesReceived() > 0);
    touch(talk, MotionEvent.ACTION_UP, 1, 1);
    assertTrue("the camera gets the talk-back audio", talked);
  }

  @Test
  public void aRecordingOfTheLiveViewIsSavedAsAnMp4() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
    File album = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
    assertTrue(album.mkdirs()); // as a device has it
    CameraPlayActivity play = openFromList(cloud, new CameraCloud.Device[1], false);
    PlayerView player = play.findViewById(R.id.player_view);
    assertTrue(await(player::isPlaying));
    View record = play.findViewById(R.id.btn_screen_record);
    assertTrue("recording starts", clickUntil(record, player::isScreenRecording));
    android.widget.TextView time = player.findViewById(R.id.record_time);
    assertTrue("the timer runs", await(() -> time.getText().toString().endsWith("03")));
    String saved = play.getString(R.string.record_save);
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // past the button's throttle
    record.performClick();
    assertTrue("the recording is saved", await(() -> saved.equals(Screens.toastText())));
    File[] mp4 = album.listFiles((d, n) -> n.endsWith(".mp4"));
    assertEquals(1, mp4.length);
    // Robolectric's muxer writes the samples as they come: the camera's pictures as H.264, each led by its SPS
    byte[] data = java.nio.file.Files.readAllBytes(mp4[0].toPath());
    assertTrue(data.length > 30 * 1000 && data[0] == 0 && data[1] == 0 && data[2] == 0 && data[3] == 1 && data[4] == 0x67);
  }

  @Test
  public void theLivePageOpenedByItsRoutePlaysTheCamera() throws Exception {
    CameraCloud.Device cam = cloud.addDevice(SignedIn.user(cloud).id, "CAM-" + System.nanoTime(), "Door");
    ARouter.getInstance().build("/device/live").withString("deviceId", cam.uuid).navigation();
    Activity live = Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    assertEquals(DeviceLiveActivity.class, live.getClass());
    TextureView picture = Screens.awaitView(live, TextureView.class);
    // the render sizes its view to the camera's picture (16:9) once it has shown one
    assertTrue("the camera's picture shows", await(() -> picture.getLayoutParams().width > 0));
    assertEquals(16f / 9, (float) picture.getLayoutParams().width / picture.getLayoutParams().height, 0.05f);
    // full screen tapped again (the full-screen picture lets the tap through to the button): the picture stays
    View fullScreen = live.findViewById(R.id.btn_screen_change);
    Screens.click(fullScreen);
    Screens.click(fullScreen);
    assertTrue(picture.isShown());
  }

  @Test
  @Config(qualifiers = "w360dp-h780dp") // a phone's screen: the cruise list opens below the player and the controls
  public void aCruisePickedOrStoppedOnTheLivePageShowsSoWhenTheListOpensAgain() throws Exception {
    CameraCloud.Device[] cam = new CameraCloud.Device[1];
    CameraPlayActivity play = openFromList(cloud, cam, false, camera -> { camera.savePreset(1, "A"); camera.savePreset(2, "B"); });
    assertTrue(await(((PlayerView) play.findViewById(R.id.player_view))::isPlaying));
    CustomCruisePopup list = openCruiseList(play, null);
    RecyclerView rows = list.findViewById(android.R.id.list);
    rows.getChildAt(0).performClick(); // the camera's own cruise over its presets
    assertTrue(await(() -> CameraNetwork.camera(cam[0].p2pId).commandsReceived().contains(0x0474)));
    openCruiseList(play, list);
    assertTrue("the cruise shows as running", rows.getChildAt(0).isSelected());
    rows.getChildAt(0).performClick(); // the running cruise: its stop sheet
    RecyclerView actions = Screens.awaitView(play, CommonActionBottom.class).findViewById(android.R.id.list);
    Screens.await(() -> actions.getChildCount() == 2);
    actions.getChildAt(0).performClick(); // stop
    openCruiseList(play, list);
    assertTrue("the cruise shows as stopped", !rows.getChildAt(0).isSelected());
  }

  /** Opens the live page's cruise list (the one open closed first): the list once it shows its two cruises. */
  private static CustomCruisePopup openCruiseList(Activity play, CustomCruisePopup open) throws InterruptedException {
    if (open != null) {
      open.dismiss();
      Screens.await(() -> !open.isShown());
    }
    Screens.click(play.findViewById(R.id.btn_cruise));
    CustomCruisePopup list = Screens.awaitView(play, CustomCruisePopup.class);
    RecyclerView rows = list.findViewById(android.R.id.list);
    Screens.await(() -> rows.getChildCount() == 2);
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    return list;
  }

  @Test
  public void anOfflineCameraShowsTheOfflineState() throws Exception {
    CameraCloud.Device[] cam = new CameraCloud.Device[1];
    CameraPlayActivity play = openFromList(cloud, cam, false, camera -> { camera.setOnline(false); cloud.setOnline(cam[0].uuid, false); });
    PlayerView player = play.findViewById(R.id.player_view);
    String tip = play.getString(R.string.device_offline_tip);
    assertTrue("the offline tip shows", await(() -> Launcher.visibleTexts(play).contains(tip)));
    assertTrue(!player.isPlaying());
  }
}
