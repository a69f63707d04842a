/*
 * Walks from the hub to the picture screen and its sub-screens. Rotation is checked on the
 * SimulatedCamera. ROTATION_QUERY counts show when the screens' connections are up, and a freshly
 * built picture screen shows the rotation read back from the camera. The OSD choice is checked by
 * building a second OSD screen.
 */
package com.braradex.app.device.activity.settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import com.braradex.app.device.R;
import com.braradex.core.ui.widget.SettingBar;
import com.braradex.xcam.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The picture settings: rotating the picture flips the camera's image, and the screen shows the camera's
 * rotation; the OSD items chosen are kept.
 */
@RunWith(AppTestRunner.class)
public class PictureJobTest {
  /**
   * Counted with s.received, which adds up every screen's queries.
   */
  private static final int ROTATION_QUERY = 0x0372;
  private final Screens s = new Screens();

  @Test
  public void rotatingFlipsTheCameraPicture() throws Exception {
    s.owner();
    Activity hub = s.hub();
    Activity picture = s.click(hub, hub.findViewById(R.id.item_picture));
    Activity rotate = s.click(picture, picture.findViewById(R.id.rotate_frame));
    // the picture and rotation screens have each asked the camera for its rotation: their connections are up
    assertTrue(Screens.await(() -> s.received(ROTATION_QUERY) >= 2));
    Screens.tapRow(rotate, android.R.id.list, 1);
    // Row 1 is expected to set picture mode 3.
    assertTrue(Screens.await(() -> s.camera().pictureMode() == 3)); // flipped and mirrored: 180°

    // A new instance, so the rotation shown is read from the camera again, not kept by the first
    // screen.
    Activity again = s.open(DevicePictureSettingActivity.class);
    SettingBar row = again.findViewById(R.id.rotate_frame);
    String flipped = again.getString(R.string.opposite_direction);
    assertTrue(Screens.await(() -> flipped.contentEquals(row.getRightText()))); // the camera's rotation
  }

  @Test
  public void theOsdChoiceIsKeptForTheLiveView() throws Exception {
    s.owner();
    Activity hub = s.hub();
    Activity picture = s.click(hub, hub.findViewById(R.id.item_picture));
    Activity osd = s.click(picture, picture.findViewById(R.id.setting_show_content));
    CompoundButton frameRate = osd.findViewById(R.id.sw_frame_rate);
    // The default battery switch being checked shows the OSD screen has loaded.
    assertTrue(Screens.await(() -> ((CompoundButton) osd.findViewById(R.id.sw_battery_power)).isChecked())); // the default
    Screens.tap(frameRate);
    // A newly built OSD screen shows the choice was kept beyond the first instance.
    Activity again = s.open(DeviceNetworkShowSettingActivity.class);
    assertTrue(Screens.await(() -> ((CompoundButton) again.findViewById(R.id.sw_frame_rate)).isChecked()));
  }
}
