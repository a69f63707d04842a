/*
 * Opens the night vision screen from the hub, picks the always-on mode and checks it on the
 * SimulatedCamera. It then checks that both the day and night pictures are marked.
 */
package com.braradex.app.device.activity.settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.braradex.app.device.R;
import com.braradex.xcam.host.AppTestRunner;
import com.brirolin.core.universal.instructions.NightVisionInstruction.NightVisionMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The night vision mode chosen on its screen is set on the camera. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen: the mode list shares it with two pictures and the lamp list
public class NightVisionJobTest {
  private final Screens s = new Screens();

  @Test
  public void alwaysOnIsSetOnTheCamera() throws Exception {
    s.owner();
    Activity hub = s.hub();
    Activity night = s.click(hub, hub.findViewById(R.id.item_night_mode));
    RecyclerView modes = night.findViewById(android.R.id.list);
    // Three mode rows, with row 0 selected from the camera's state, mean the screen has read the
    // camera.
    assertTrue("the camera's mode is shown", Screens.await(() -> modes.getChildCount() == 3 && modes.getChildAt(0).isSelected())); // auto
    Screens.tapRow(modes, 1); // always night mode
    // The camera's mode is compared with NightVisionMode.ON's value rather than a literal.
    assertTrue(Screens.await(() -> s.camera().nightVisionMode() == NightVisionMode.ON.getValue()));
    // After the change, both the night and the day pictures show as selected.
    assertTrue(Screens.await(() -> night.findViewById(R.id.night).isSelected() && night.findViewById(R.id.day).isSelected()));
  }
}
