/*
 * Walks a signed-in user under Robolectric from the device list's drawer, through settings, to the
 * about screen, checking that each hop lands on the expected activity. openSettings is public and
 * static, so other tests can call it to reach settings.
 */
package com.braradex.app.about;

import static com.braradex.xcam.host.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.braradex.app.device.R;
import com.braradex.app.device.popup.MainDrawerPopup;
import com.braradex.app.mine.setting.AppSettingActivity;
import com.braradex.xcam.host.AppTestRunner;
import com.braradex.xcam.host.Launcher;
import com.braradex.xcam.host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import standin.cloud.CameraCloud;

/** The device list's drawer: drawer -> settings -> about shows the app's version. */
@RunWith(AppTestRunner.class)
public class AboutJobTest {
  private final CameraCloud cloud = Launcher.standIns();

  /** The device list's drawer, opened by its menu button, and its settings entry. */
  public static Activity openSettings(CameraCloud cloud) throws Exception {
    SignedIn.user(cloud);
    Activity home = Launcher.launch();
    click(home.findViewById(R.id.btn_drawer_menu));
    // The drawer is a popup view, not an activity, so it is looked for as a view inside home.
    MainDrawerPopup drawer = awaitView(home, MainDrawerPopup.class);
    drawer.findViewById(R.id.btn_item_setting).performClick();
    Activity settings = follow(home);
    assertEquals(AppSettingActivity.class, settings.getClass());
    return settings;
  }

  @Test
  public void drawerSettingsAboutShowsVersion() throws Exception {
    Activity settings = openSettings(cloud);
    click(settings.findViewById(R.id.item_about_us));
    Activity about = follow(settings);
    assertEquals(AboutActivity.class, about.getClass());
    // The expected text is read from the installed package at run time rather than fixed. For
    // example, a versionName of 2.3.1 must appear as V2.3.1 among the visible texts.
    String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
    assertTrue(Launcher.visibleTexts(about).contains("V" + version));
  }
}
