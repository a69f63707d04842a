/*
 * Runs the settings hub end to end through Screens. Each test first calls s.owner(), which signs a
 * user in, binds a "Door" device to them in the CameraCloud and launches the device list. It then
 * opens CameraSettingActivity for that device. Results are checked both in the views and in the
 * cloud record or SimulatedCamera the hub talks to. Every check goes through Screens.await, so the
 * main looper keeps running while the camera's and cloud's replies arrive.
 */
package com.braradex.app.device.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;
import com.braradex.app.device.R;
import com.braradex.app.device.popup.CommonSinglePopup;
import com.braradex.core.ui.widget.SettingBar;
import com.braradex.xcam.host.AppTestRunner;
import com.braradex.xcam.host.Launcher;
import com.lxj.xpopup.impl.ConfirmPopupView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import standin.camera.CameraNetwork;

/**
 * The settings hub shows the device's settings and the camera's values; the sleep time chosen there is set
 * on the camera; deleting the device unbinds it in the cloud.
 */
@RunWith(AppTestRunner.class)
public class CameraSettingJobTest {
  /**
   * JUnit builds a new test instance per test, so each test gets its own Screens and with it its
   * own owner and device.
   */
  private final Screens s = new Screens();

  @Test
  public void showsTheDeviceAndDeletingUnbindsItInTheCloud() throws Exception {
    s.owner();
    // open() rather than hub(): this test only needs the device's name, not the camera's values.
    CameraSettingActivity a = s.open(CameraSettingActivity.class);
    assertTrue(Screens.await(() -> Launcher.visibleTexts(a).contains("Door")));
    Screens.tap(a.findViewById(R.id.btn_delete));
    // The delete button only asks; nothing is unbound until the ConfirmPopupView's confirm text is
    // clicked.
    Screens.popup(a, ConfirmPopupView.class).getConfirmTextView().performClick();
    // The test takes an owner id of 0 on the cloud record as the device being unbound.
    assertTrue(Screens.await(() -> s.cloud.device(s.device.uuid).ownerId == 0));
    assertTrue(Screens.await(a::isFinishing));
  }

  @Test
  public void showsTheCamerasValuesAndSetsItsSleepTime() throws Exception {
    s.owner();
    CameraSettingActivity hub = s.hub();
    SettingBar speaker = hub.findViewById(R.id.item_speaker);
    CompoundButton person = hub.findViewById(R.id.sw_item_human);
    assertTrue(Screens.await(() -> "60".contentEquals(speaker.getRightText()) && person.isChecked())); // the camera's defaults

    Screens.tap(hub.findViewById(R.id.device_sleep));
    CommonSinglePopup sleep = Screens.popup(hub, CommonSinglePopup.class);
    // Tapping a row only selects it; button2 confirms. Row 1 is expected to be 10 minutes, so the
    // camera should end at 600 seconds.
    Screens.tapRow(sleep.findViewById(android.R.id.list), 1); // 10 minutes
    Screens.tap(sleep.findViewById(android.R.id.button2));
    assertTrue(Screens.await(() -> s.camera().awakeSeconds() == 600));
  }

  @Test
  public void aCameraReportingNoAiIsShownWithoutThePersonSwitch() throws Exception {
    // The setUp runs before Launcher.launch, so the camera already reports no AI capability when
    // the app first reads its features.
    s.owner(device -> CameraNetwork.camera(device.p2pId).setAiCapability("\"no\""));
    CameraSettingActivity hub = s.hub();
    // Waiting for item_mic first matters: checking item_human before the features were read would
    // pass whatever the camera reported.
    assertTrue(Screens.await(() -> hub.findViewById(R.id.item_mic).isShown())); // the features read and stored
    assertFalse(hub.findViewById(R.id.item_human).isShown());
  }

  @Test
  public void anOfflineCameraIsNotOpenedForSettings() throws Exception {
    // offline before the app lists it: the hub takes the stored state first, then asks the cloud again at each change
    s.owner(device -> s.cloud.setOnline(device.uuid, false));
    CameraSettingActivity a = s.open(CameraSettingActivity.class);
    String offline = a.getString(R.string.camera_offline);
    assertTrue(Screens.await(() -> offline.equals(Screens.lastToast())));
    // Cleared so that the toast compared below can only come from the tap on the picture row.
    ShadowToast.reset();
    Screens.tap(a.findViewById(R.id.item_picture));
    assertEquals(offline, Screens.lastToast());
    // The offline tap must not start the picture settings screen.
    assertEquals(null, shadowOf(a).getNextStartedActivity());
    // a switch flipped while offline is sent nowhere, so it shows the camera's state still
    CompoundButton human = a.findViewById(R.id.sw_item_human);
    // The switch's state is recorded before the tap, so the check afterwards shows the tap changed
    // nothing.
    boolean shown = human.isChecked();
    Screens.tap(human);
    assertEquals(shown, human.isChecked());
  }
}
