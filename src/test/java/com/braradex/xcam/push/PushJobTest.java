/*
 * Tests the push receiver's handling of an opened notification and the app's answer to a refused
 * token. Before each test, SignedIn signs in a fresh cloud user, who is given a camera named
 * "Hall" with a unique uuid. The notification arrives as a broadcast sent straight to
 * CamPushMessageReceive, with the camera's id in the JSON extra. The tests cover an app already
 * showing its device list, an app not yet running, and a token revoked and then refused on
 * pull-to-refresh.
 */
package com.braradex.xcam.push;

import static com.braradex.app.device.Steps.await;
import static com.braradex.app.device.Steps.next;
import static com.braradex.app.device.Steps.row;
import static com.braradex.app.device.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.braradex.app.account.activity.LoginMainActivity;
import com.braradex.app.device.Steps;
import com.braradex.app.device.activity.DeviceBoundListActivity;
import com.braradex.app.device.activity.play.CameraPlayActivity;
import com.braradex.core.common.utils.AccountPreference;
import com.braradex.core.common.utils.SingleLoginUtils;
import com.braradex.xcam.R;
import com.braradex.xcam.host.AppTestRunner;
import com.braradex.xcam.host.Launcher;
import com.braradex.xcam.host.SignedIn;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.cloud.CameraCloud;

/** An opened camera alarm notification opens that camera's live view; a session ended elsewhere leads to login. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PushJobTest {
  private final CameraCloud cloud = Launcher.standIns();
  private final Application app = RuntimeEnvironment.getApplication();
  private CameraCloud.Account me;
  private String uuid;

  @Before
  public void signedInWithACamera() throws Exception {
    // As in a new process: no "logged in elsewhere" prompt shown yet
    SingleLoginUtils.INSTANCE.reset();
    // promptButton relies on it: ActivityUtils finds the top activity only among screens opened
    // after this call.
    Utils.init(app); // as the manifest's UtilsFileProvider does at a start: the app's top screen is this test's
    me = SignedIn.user(cloud);
    // The nanoTime suffix keeps each test's camera distinct on the shared cloud.
    uuid = "CAMPUSH" + System.nanoTime();
    cloud.addDevice(me.id, uuid, "Hall");
  }

  private void notificationOpened() {
    // setClass makes the broadcast explicit for this receiver. The map extra is JSON such as
    // {"device_id":"CAMPUSH123"}, built from the test's uuid.
    app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setClass(app, CamPushMessageReceive.class)
        .putExtra(MessageReceiver.EXTRA_TITLE, "Motion").putExtra(MessageReceiver.EXTRA_MAP, "{\"device_id\":\"" + uuid + "\"}"));
  }

  private Intent nextStarted() throws InterruptedException {
    // A one-slot array lets the lambda keep the intent it read, because a second read would not
    // return it again.
    Intent[] started = new Intent[1];
    await(() -> (started[0] = Steps.started(null)) != null);
    assertNotNull("nothing was started", started[0]);
    return started[0];
  }

  private Activity homeShowingTheCamera() throws Exception {
    Activity home = Launcher.launch();
    assertEquals(DeviceBoundListActivity.class, home.getClass());
    RecyclerView list = home.findViewById(android.R.id.list);
    // Waits until the device list has loaded from the cloud and shows the "Hall" row.
    await(() -> row(list, "Hall") != null);
    return home;
  }

  /** The prompt's button, shown over the app's top screen (as the app finds it). */
  private static View promptButton() {
    Activity top = ActivityUtils.getTopActivity();
    View button = top == null ? null : top.getWindow().getDecorView().findViewById(R.id.btn_got);
    // Only a shown button counts; one that is inflated but hidden means the prompt is not up.
    return button != null && button.isShown() ? button : null;
  }

  @Test
  public void openedNotificationOpensTheCameraFromTheDeviceList() throws Exception {
    homeShowingTheCamera();
    notificationOpened();
    Intent player = nextStarted();
    assertEquals(CameraPlayActivity.class.getName(), player.getComponent().getClassName());
    // The deviceId extra carries the uuid the notification named.
    assertEquals(uuid, player.getStringExtra("deviceId"));
  }

  @Test
  public void openedNotificationStartsTheAppThenOpensTheCamera() throws Exception {
    notificationOpened();
    // The receiver's start is only recorded, so the test opens the start screen itself and then
    // follows on to the home screen.
    Activity start = com.braradex.xcam.host.Screens.open(nextStarted());
    Activity home = next(start);
    assertEquals(DeviceBoundListActivity.class, home.getClass());
    Intent player = nextStarted();
    assertEquals(CameraPlayActivity.class.getName(), player.getComponent().getClassName());
    assertEquals(uuid, player.getStringExtra("deviceId"));
    // Once the camera has been opened, the device id kept for after the start is cleared, so a
    // later start does not open it again.
    assertTrue(AccountPreference.INSTANCE.getWillOpenNotifyDeviceId().isEmpty());
  }

  @Test
  public void tokenRefusedOnRefreshPromptsLoggedInElsewhereThenLogin() throws Exception {
    Activity home = homeShowingTheCamera();
    // The token is revoked on the cloud only; the app still holds it until a refresh is refused.
    cloud.revokeToken(AccountPreference.INSTANCE.getToken());
    // a pull while the first load's header still closes is refused, and the user pulls again
    await(((SmartRefreshLayout) home.findViewById(R.id.smart_refresh))::autoRefresh);
    View[] got = new View[1];
    await(() -> (got[0] = promptButton()) != null);
    assertNotNull("the logged-in-elsewhere prompt is shown", got[0]);
    // The stored token is cleared once the refusal has been handled.
    assertTrue(AccountPreference.INSTANCE.getToken().isEmpty());
    tap(got[0]);
    Intent login = nextStarted();
    assertEquals(LoginMainActivity.class.getName(), login.getComponent().getClassName());
    // The tokenFailed extra tells the login screen why it was opened.
    assertTrue(login.getBooleanExtra("tokenFailed", false));
  }
}
