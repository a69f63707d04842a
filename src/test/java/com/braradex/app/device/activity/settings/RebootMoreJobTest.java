/*
 * Uses the hub to open the more settings and reboot screens. The camera's on/off switch is checked
 * on the SimulatedCamera, with SWITCH_QUERY counts showing when the more settings screen has its
 * own connection. The reboot is checked by the REBOOT command reaching the camera and the success
 * text shown.
 */
package com.braradex.app.device.activity.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.braradex.app.device.R;
import com.braradex.app.device.activity.play.CameraPlayJobTest;
import com.braradex.xcam.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The more settings switch the camera off; restarting the camera from its screen. */
@RunWith(AppTestRunner.class)
public class RebootMoreJobTest {
  private static final int REBOOT = 0x0484;
  private static final int SWITCH_QUERY = 0x0488;
  private final Screens s = new Screens();

  @Test
  public void moreSettingsSwitchTheCameraOffAndRebootReachesIt() throws Exception {
    s.owner();
    Activity hub = s.hub();
    // A baseline: the device list has already sent this query, so only a count above it shows the
    // new screen asked.
    long asked = s.received(SWITCH_QUERY); // the device list's
    Activity more = s.click(hub, hub.findViewById(R.id.item_more_setting));
    // the screen's own connection is up once it has asked the camera whether it is on
    assertTrue(Screens.await(() -> s.received(SWITCH_QUERY) > asked && ((android.widget.CompoundButton) more.findViewById(R.id.sw_device_switch)).isChecked()));
    Screens.tap(more.findViewById(R.id.sw_device_switch));
    // Turning the switch off reaches the camera as camera off.
    assertTrue(Screens.await(() -> !s.camera().cameraOn()));

    // The hub is still alive under the more settings screen, so it starts the reboot screen too.
    Activity reboot = s.click(hub, hub.findViewById(R.id.item_device_reboot));
    assertTrue(Screens.await(() -> reboot.findViewById(R.id.btn_reboot).isEnabled()));
    // the screen drops a tap that comes before its connection is up, with nothing shown: the user taps again
    assertTrue(CameraPlayJobTest.clickUntil(reboot.findViewById(R.id.btn_reboot), () -> s.camera().commandsReceived().contains(REBOOT)));
    android.widget.TextView result = reboot.findViewById(android.R.id.text1);
    // The success text appears in text1 once the camera has answered.
    assertTrue(Screens.await(() -> reboot.getString(R.string.device_reboot_success).contentEquals(result.getText())));
  }
}
