/*
 * Walks from the settings hub to the device info screen, then into the rename and anti-flicker
 * screens, each started by a click through Screens.click. The rename is checked in the CameraCloud
 * and then in the device list s.home, which s.owner() kept. The power frequency is checked on the
 * SimulatedCamera.
 */
package com.braradex.app.device.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.braradex.app.device.R;
import com.braradex.core.ui.view.XEditText;
import com.hjq.bar.TitleBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.braradex.xcam.host.AppTestRunner;
import com.braradex.xcam.host.Launcher;

/** Device info; renaming changes the name in the cloud; anti-flicker sets the camera's power frequency. */
@RunWith(AppTestRunner.class)
public class DeviceInfoJobTest {
  private final Screens s = new Screens();

  @Test
  public void renameReachesTheCloudAndAntiFlickerTheCamera() throws Exception {
    s.owner();
    Activity hub = s.open(CameraSettingActivity.class);
    Activity info = s.click(hub, hub.findViewById(R.id.device_name));
    // The name row becomes enabled once the info screen has loaded the device; clicking earlier
    // would start nothing.
    assertTrue(Screens.await(() -> info.findViewById(R.id.device_name).isEnabled()));

    Activity rename = s.click(info, info.findViewById(R.id.device_name));
    XEditText field = rename.findViewById(R.id.device_name);
    // The field starts with the cloud's name, "Door", set by s.owner().
    assertTrue(Screens.await(() -> "Door".equals(field.getTextEx())));
    field.setText("Porch");
    // The title bar's right view submits the new name.
    Screens.tap(((TitleBar) rename.findViewById(com.braradex.xcam.R.id.titleBar)).getRightView());
    assertTrue(Screens.await(() -> "Porch".equals(s.cloud.device(s.device.uuid).name)));
    assertTrue(Screens.await(rename::isFinishing));
    // the rename reloads the device list, which drops and reconnects its camera connections
    assertTrue(Screens.await(() -> Launcher.visibleTexts(s.home).contains("Porch")));

    // The info screen is still alive under the finished rename screen, so it is clicked again.
    Activity flicker = s.click(info, info.findViewById(R.id.item_anti_flicker));
    RecyclerView rows = flicker.findViewById(android.R.id.list);
    // The selected row 0 is the camera's current frequency.
    assertTrue("the camera's frequency is shown", Screens.await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).isSelected()));
    Screens.tapRow(rows, 1);
    // Row 1 is expected to set the camera's power frequency to 1.
    assertTrue(Screens.await(() -> s.camera().powerFrequency() == 1));
  }
}
