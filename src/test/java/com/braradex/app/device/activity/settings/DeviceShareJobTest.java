/*
 * Shares the device from its share screen and checks the share list in the CameraCloud. Sharing
 * needs an account on AppServer, so each test starts from s.ownerWithAppAccount(). shareWith walks
 * the hub, the share screen and the CustomShareDevicePopup, and types the account into the popup.
 */
package com.braradex.app.device.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import com.braradex.app.device.R;
import com.braradex.app.device.popup.CustomShareDevicePopup;
import com.braradex.xcam.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import standin.app.AppServer;

/** Sharing the device with another account makes the share in the cloud; an unknown account is refused. */
@RunWith(AppTestRunner.class)
public class DeviceShareJobTest {
  private final Screens s = new Screens();

  /**
   * Returns the share screen, so the caller can look up its strings for the toast.
   */
  private Activity shareWith(String account) throws Exception {
    Activity hub = s.hub();
    Activity share = s.click(hub, hub.findViewById(R.id.item_share));
    Screens.tap(share.findViewById(R.id.btn_share));
    CustomShareDevicePopup popup = Screens.popup(share, CustomShareDevicePopup.class);
    ((EditText) popup.findViewById(android.R.id.edit)).setText(account);
    Screens.tap(popup.findViewById(R.id.btn_add));
    return share;
  }

  @Test
  public void sharingWithAnAccountMakesTheShareInTheCloud() throws Exception {
    s.ownerWithAppAccount();
    String friend = "friend-" + System.nanoTime() + "@mail.example";
    // Element 2 of signedUp's result is the account id, the same element
    // Screens.ownerWithAppAccount parses as the id.
    int friendId = Integer.parseInt(AppServer.signedUp(friend, "Friend")[2]);
    Activity share = shareWith(friend);
    assertTrue(Screens.await(() -> s.cloud.sharedWith(s.device.uuid).contains(friendId)));
    assertTrue(Screens.await(() -> share.getString(R.string.share_success).equals(Screens.lastToast())));
  }

  @Test
  public void sharingWithAnUnknownAccountShowsTheServersError() throws Exception {
    s.ownerWithAppAccount();
    shareWith("nobody@mail.example");
    // The server's error text is shown as the toast, word for word.
    assertTrue(Screens.await(() -> "no such account".equals(Screens.lastToast())));
    // A refused share leaves the device shared with no one.
    assertEquals(0, s.cloud.sharedWith(s.device.uuid).size());
  }
}
