package com.braradex.app.device.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braradex.app.device.R;
import com.braradex.xcam.host.AppTestRunner;
import com.braradex.xcam.host.Launcher;
import com.lxj.xpopup.impl.ConfirmPopupView;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 13: the settings hub shows the device's settings; deleting the device unbinds it in the cloud. */
@RunWith(AppTestRunner.class)
public class CameraSettingJobTest {
  private final Screens s = new Screens();

  @Test
  public void showsTheDeviceAndDeletingUnbindsItInTheCloud() throws Exception {
    long t0 = System.currentTimeMillis();
    s.owner();
    CameraSettingActivity a = s.open(CameraSettingActivity.class);
    assertTrue(Screens.await(() -> Launcher.visibleTexts(a).contains("Door")));
    Screens.tap(a.findViewById(R.id.btn_delete));
    Screens.popup(a, ConfirmPopupView.class).getConfirmTextView().performClick();
    assertTrue(Screens.await(() -> s.cloud.device(s.device.uuid).ownerId == 0));
    assertTrue(Screens.await(a::isFinishing));
    System.out.println("TIME test " + (System.currentTimeMillis() - t0));
  }
}
