/*
 * Checks where the launcher flow lands for three token states kept in AccountPreference: no token,
 * one CameraCloud issued, and one it never issued. Launcher.launch follows each started activity
 * until one stays, so the asserted class is the screen the user ends on, not the first one
 * started.
 */
package com.braradex.xcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.braradex.app.account.activity.LoginMainActivity;
import com.braradex.app.device.activity.DeviceBoundListActivity;
import com.braradex.core.common.utils.AccountPreference;
import com.braradex.xcam.host.AppTestRunner;
import com.braradex.xcam.host.Launcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import standin.cloud.CameraCloud;

/** The start, through the manifest's launcher: where SplashActivity sends each kind of stored token. */
@RunWith(AppTestRunner.class)
public class StartTest {
  private final CameraCloud cloud = Launcher.standIns();

  @Test
  public void withoutTokenOpensLogin() throws Exception {
    Activity reached = Launcher.launch();
    assertEquals(LoginMainActivity.class, reached.getClass());
  }

  @Test
  public void withCloudTokenOpensDeviceList() throws Exception {
    // The nanoTime suffix makes the address unique to this run, so adding the account does not
    // depend on what earlier tests added.
    CameraCloud.Account bob = cloud.addAccount("bob-" + System.nanoTime() + "@mail.example", "pw", "Bob");
    AccountPreference.INSTANCE.setToken(cloud.issueToken(bob.id));
    Activity reached = Launcher.launch();
    assertEquals(DeviceBoundListActivity.class, reached.getClass());
  }

  @Test
  public void withRefusedTokenOpensLogin() throws Exception {
    // A non-empty token the cloud never issued, so reaching login depends on the cloud refusing
    // it, not on a missing token.
    AccountPreference.INSTANCE.setToken("not-a-token-the-cloud-issued");
    Activity reached = Launcher.launch();
    assertEquals(LoginMainActivity.class, reached.getClass());
  }
}
