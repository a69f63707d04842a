/*
 * Robolectric tests of the home screen. One test signs in a user who has an own device and an
 * offline device shared by another account, then checks each row's offline tag and share label.
 * The other test checks the empty view and its add button. The tall screen qualifier lets every
 * row be laid out, since row only searches children that are shown.
 */
package com.braradex.app.device.activity;

import static com.braradex.app.device.Steps.await;
import static com.braradex.app.device.Steps.row;
import static com.braradex.app.device.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.braradex.xcam.R;
import com.braradex.app.device.Steps;
import com.braradex.app.device.activity.binding.AddMainChooseActivity;
import com.braradex.xcam.host.AppTestRunner;
import com.braradex.xcam.host.Launcher;
import com.braradex.xcam.host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import standin.cloud.CameraCloud;

/** The home screen lists the signed-in user's cloud devices, own and shared, with their online state. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DeviceListJobTest {
  private final CameraCloud cloud = Launcher.standIns();

  @Test
  public void listsOwnAndSharedDevicesWithOnlineState() throws Exception {
    CameraCloud.Account me = SignedIn.user(cloud);
    // nanoTime keeps the friend's address and the device serials new on every run.
    CameraCloud.Account friend = cloud.addAccount("friend-" + System.nanoTime() + "@mail.example", "pw", "Friend");
    cloud.addDevice(me.id, "DOOR" + System.nanoTime(), "Front door");
    String garage = "GARAGE" + System.nanoTime();
    cloud.addDevice(friend.id, garage, "Garage");
    cloud.share(garage, me.id);
    // Only the garage is set offline; the door keeps its default state, which the checks below
    // expect to be online.
    cloud.setOnline(garage, false);

    Activity home = Launcher.launch();
    assertEquals(DeviceBoundListActivity.class, home.getClass());
    RecyclerView list = home.findViewById(android.R.id.list);
    // Rows appear once the list has loaded, so both are waited for before they are read.
    await(() -> row(list, "Front door") != null && row(list, "Garage") != null);

    View door = row(list, "Front door"), shared = row(list, "Garage");
    assertNotNull("own device shown", door);
    assertNotNull("shared device shown", shared);
    // The door is owned and online, so neither the offline tag nor the share label shows; the
    // shared, offline garage shows both.
    assertEquals(View.GONE, door.findViewById(R.id.tv_offline).getVisibility());
    assertEquals(View.GONE, door.findViewById(R.id.share_label).getVisibility());
    assertEquals(View.VISIBLE, shared.findViewById(R.id.tv_offline).getVisibility());
    assertEquals(View.VISIBLE, shared.findViewById(R.id.share_label).getVisibility());
  }

  @Test
  public void emptyListOffersToAddACamera() throws Exception {
    // This user has no devices.
    SignedIn.user(cloud);
    Activity home = Launcher.launch();
    View empty = home.findViewById(R.id.ll_empty);
    await(() -> empty.getVisibility() == View.VISIBLE);
    assertTrue(Launcher.visibleTexts(home).contains(home.getString(R.string.no_device)));

    tap(home.findViewById(R.id.include_btn_empty_add));
    // Steps.next waits for the screen the tap started and shows it.
    assertEquals(AddMainChooseActivity.class, Steps.next(home).getClass());
  }
}
