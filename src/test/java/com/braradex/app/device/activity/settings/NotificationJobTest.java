/*
 * Checks the notification screen against the device's pushConfigure JSON in the CameraCloud.
 * pushStatus reads one tag's status from its "item" array, and global_status holds the all-push
 * switch.
 */
package com.braradex.app.device.activity.settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import com.braradex.app.device.R;
import com.braradex.xcam.host.AppTestRunner;
import com.google.gson.JsonElement;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The notification settings show the cloud's push settings and switching them changes them there. */
@RunWith(AppTestRunner.class)
public class NotificationJobTest {
  private final Screens s = new Screens();

  /**
   * Looks the tag up in the "item" array. An unknown tag throws an AssertionError naming it, so a
   * missing tag fails the test instead of reading as off.
   */
  private boolean pushStatus(String tag) {
    for (JsonElement e : s.cloud.device(s.device.uuid).pushConfigure.getAsJsonArray("item"))
      if (e.getAsJsonObject().get("tag").getAsString().equals(tag)) return e.getAsJsonObject().get("status").getAsBoolean();
    throw new AssertionError(tag);
  }

  @Test
  public void switchingMotionAndAllPushOffChangesThemInTheCloud() throws Exception {
    s.owner();
    Activity hub = s.hub();
    Activity notes = s.click(hub, hub.findViewById(R.id.item_new_notification));
    CompoundButton motion = notes.findViewById(R.id.switch_motion_detected);
    // The motion switch shows and starts on, from the cloud's settings.
    assertTrue(Screens.await(() -> motion.isShown() && motion.isChecked()));
    Screens.tap(motion);
    // pir off while bird stays on shows that the switch changed its own tag only.
    assertTrue(Screens.await(() -> !pushStatus("pir") && pushStatus("bird")));

    Screens.tap(notes.findViewById(R.id.switch_all));
    assertTrue(Screens.await(() -> !s.cloud.device(s.device.uuid).pushConfigure.get("global_status").getAsBoolean()));
    // With all push off, the per-type list is hidden.
    assertTrue(Screens.await(() -> !notes.findViewById(R.id.notification_list).isShown()));
  }
}
