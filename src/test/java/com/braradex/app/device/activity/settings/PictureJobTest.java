package com.braradex.app.device.activity.settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.braradex.app.device.R;
import com.braradex.xcam.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 13b: the picture settings: rotating the picture flips the camera's image. */
@RunWith(AppTestRunner.class)
public class PictureJobTest {
  private final Screens s = new Screens();

  @Test
  public void rotatingFlipsTheCameraPicture() throws Exception {
    s.owner();
    Activity hub = s.hub();
    Activity picture = s.click(hub, hub.findViewById(R.id.item_picture));
    Activity rotate = s.click(picture, picture.findViewById(R.id.rotate_frame));
    Screens.tapRow(rotate, android.R.id.list, 1);
    assertTrue(Screens.await(() -> s.camera().pictureMode() == 3)); // flipped and mirrored: 180°

  }
}
