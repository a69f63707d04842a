/*
 * Exercises the camera player's third tab, the cloud tab, against a CameraCloud from Launcher,
 * polling with await until the looper-driven UI catches up. Without a storage service, the tab
 * shows an open-service button in place of the playback container, and the button starts
 * WebActivity for this device. With a service granted, the day's videos appear as ruler cards and
 * play, and a drag on the ruler moves playback into another video. The last test skips the UI and
 * sends QueryRecord straight to the view model.
 */
package com.braradex.app.device.activity.play.fragment;

import static com.braradex.app.device.activity.play.CameraPlayJobTest.await;
import static com.braradex.app.device.activity.play.CameraPlayJobTest.openFromList;
import static com.braradex.app.device.activity.play.CameraPlayJobTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.braradex.app.device.R;
import com.braradex.app.device.activity.play.CameraPlayActivity;
import com.airbnb.mvrx.ViewModelStateContainerKt;
import com.airbnb.mvrx.Success;
import com.braradex.app.device.vm.CloudPlayBackActions;
import com.braradex.app.device.vm.CloudPlayBackViewModel;
import com.braradex.app.device.view.PlayerView;
import com.braradex.app.web.WebActivity;
import com.braradex.core.ui.view.scheduletimeruler.ScheduleTimeRulerView;
import com.braradex.core.ui.view.scheduletimeruler.TimeRulerView;
import com.braradex.core.ui.view.scheduletimeruler.model.CardModel;
import com.braradex.xcam.host.AppTestRunner;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import com.braradex.xcam.host.Launcher;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import standin.cloud.CameraCloud;

/** Cloud playback: the player's cloud tab; without a cloud-storage service it offers the service instead of the videos. */
@RunWith(AppTestRunner.class)
public class CloudPlayBackJobTest {
  /**
   * JUnit makes a new instance for each test, so each test starts from a fresh cloud with no
   * videos or services left by another.
   */
  private final CameraCloud cloud = Launcher.standIns();

  @Test
  public void withoutAServiceTheCloudTabOffersIt() throws Exception {
    // openFromList fills this one-slot array with the device it opens, so the setup lambdas and
    // later lines can read cam[0].uuid.
    CameraCloud.Device[] cam = new CameraCloud.Device[1];
    CameraPlayActivity play = openFromList(cloud, cam, false);
    // Seconds, as addVideo takes them; ruler cards and the cursor use milliseconds, hence the
    // later "* 1000".
    long now = System.currentTimeMillis() / 1000;
    // The video exists, but no service is granted, so the tab must still offer the service.
    cloud.addVideo(cam[0].uuid, now - 600, now - 300, "oss-" + cam[0].uuid);
    TabLayout tabs = play.findViewById(R.id.cam_tab);
    tabs.getTabAt(2).select();
    View root = CardPlayBackJobTest.fragment(play, CloudPlayBackFragment.class).requireView();
    assertTrue("the open-service offer shows", await(() -> {
      View open = root.findViewById(R.id.btn_open_service);
      return open != null && open.isShown();
    }));
    assertEquals(View.GONE, root.findViewById(R.id.playback_container).getVisibility());
    // the offer leads to the shop page for this device
    root.findViewById(R.id.btn_open_service).performClick();
    Intent next = null;
    // Each pass advances the main looper by 20 ms of simulated time and sleeps 20 ms of real time,
    // for up to 5 s, until a started activity is recorded.
    for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
      next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(next.getStringExtra("url").contains("device_id=" + cam[0].uuid));
  }

  @Test
  public void withAServiceTheCloudTabListsTheDaysVideosAndPlaysOne() throws Exception {
    long now = System.currentTimeMillis() / 1000;
    long start = now - 600; // today: the runner's zone, the camera's too, has it early afternoon
    CameraCloud.Device[] cam = new CameraCloud.Device[1];
    // The camera's zone is set to the runner's default, so the camera's day and the ruler's day
    // agree and the video counts as today's.
    CameraPlayActivity play = openFromList(cloud, cam, false, camera -> {
      cam[0].timezone = TimeZone.getDefault().getID();
      cloud.grantStorageService(cam[0].uuid);
      cloud.addVideo(cam[0].uuid, start, start + 300, "oss-" + cam[0].uuid);
    });
    TabLayout tabs = play.findViewById(R.id.cam_tab);
    tabs.getTabAt(2).select();
    ScheduleTimeRulerView ruler = CardPlayBackJobTest.fragment(play, CloudPlayBackFragment.class).requireView().findViewById(R.id.time_ruler);
    assertTrue("the day's video is on the ruler", await(() -> CardPlayBackJobTest.cards(ruler).stream().anyMatch(c -> c.getStartTime() == start * 1000)));
    PlayerView player = play.findViewById(R.id.player_view);
    // the played frames (from the storage's files) move the ruler's cursor on from the video's start
    assertTrue("the video plays", await(() -> player.getPlayMode() == 1
        && start * 1000 < ruler.getCursorTimeValue() && ruler.getCursorTimeValue() <= (start + 300) * 1000));
    assertTrue("the decode thread ends with the page", CardPlayBackJobTest.closedEndsItsDecodeThread(play, cam[0].uuid));
  }

  @Test
  public void aDragOnTheRulerPlaysTheOtherVideo() throws Exception {
    long now = System.currentTimeMillis() / 1000;
    // first is an hour ago and second is 15 minutes ago, leaving a 2,400 s gap between the first
    // video's end and the second's start.
    long first = now - 3600, second = first + 2700; // today: the runner's zone, the camera's too, has it early afternoon
    CameraCloud.Device[] cam = new CameraCloud.Device[1];
    CameraPlayActivity play = openFromList(cloud, cam, false, camera -> {
      cam[0].timezone = TimeZone.getDefault().getID();
      cloud.grantStorageService(cam[0].uuid);
      cloud.addVideo(cam[0].uuid, first, first + 300, "oss-" + cam[0].uuid);
      cloud.addVideo(cam[0].uuid, second, second + 300, "oss-" + cam[0].uuid);
    });
    ((TabLayout) play.findViewById(R.id.cam_tab)).getTabAt(2).select();
    ScheduleTimeRulerView ruler = CardPlayBackJobTest.fragment(play, CloudPlayBackFragment.class).requireView().findViewById(R.id.time_ruler);
    assertTrue("the first video plays", await(() -> first * 1000 < ruler.getCursorTimeValue() && ruler.getCursorTimeValue() <= (first + 300) * 1000));
    // a drag: the finger goes at once well past the touch slop, moving the cursor toward the middle of the day (the ruler
    // stops at the day's ends), then to where the ruler shows a minute into the second video
    java.lang.reflect.Field msPerPx = TimeRulerView.class.getDeclaredField("msPerPx");
    msPerPx.setAccessible(true);
    float x = ruler.getWidth() / 2f, y = ruler.getHeight() / 2f;
    // A later target gives a smaller x, so dragging left moves time forward. For example, with the
    // cursor at first+100 s and the target at second+60 s, the gap is 2,660,000 ms; at 10,000 ms
    // per px, end is x−266.
    float end = x - ((second + 60) * 1000 - ruler.getCursorTimeValue()) / msPerPx.getFloat(ruler);
    touch(ruler, MotionEvent.ACTION_DOWN, x, y);
    // Twice the touch slop makes the ruler treat the first move as a drag and not as a tap.
    float past = 2 * ViewConfiguration.get(ruler.getContext()).getScaledTouchSlop();
    // If the cursor is in the day's first 12 hours, the finger goes left, moving later in the day;
    // otherwise it goes right, moving earlier. Either way the cursor heads toward midday and away
    // from the ruler's clamp at the day's ends.
    touch(ruler, MotionEvent.ACTION_MOVE, ruler.getCursorTimeValue() - ruler.startTime() < 12 * 3600_000L ? x - past : x + past, y);
    touch(ruler, MotionEvent.ACTION_MOVE, end, y);
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the finger rests: no fling
    touch(ruler, MotionEvent.ACTION_UP, end, y);
    long landed = ruler.getCursorTimeValue();
    assertTrue(second * 1000 < landed && landed < (second + 300) * 1000);
    assertTrue("the second video plays on from there", await(() -> landed < ruler.getCursorTimeValue() && ruler.getCursorTimeValue() <= (second + 300) * 1000));
  }

  /** What the tab asks for a day once a service is in force: the cloud's video index, each video a record to play. */
  @Test
  public void aDaysVideoIndexComesFromTheCloud() throws Exception {
    CameraCloud.Device[] cam = new CameraCloud.Device[1];
    CameraPlayActivity play = openFromList(cloud, cam, false, camera -> cam[0].timezone = TimeZone.getDefault().getID());
    long now = System.currentTimeMillis() / 1000;
    cloud.addVideo(cam[0].uuid, now - 600, now - 300, "oss-" + cam[0].uuid);
    CloudPlayBackViewModel vm = play.getCloudVM$xcam();
    // Asks the view model for today's records on this camera, bypassing the tab.
    vm.handle(new CloudPlayBackActions.QueryRecord(cam[0].uuid, new Date()));
    assertTrue(await(() -> ViewModelStateContainerKt.withState(vm, s -> s.getCardModels() instanceof Success)));
    List<CardModel> records = ViewModelStateContainerKt.withState(vm, s -> s.getCardModels().invoke());
    assertEquals(1, records.size());
    // The record's start is the video's start in milliseconds: (now − 600) × 1000.
    assertEquals((now - 600) * 1000, records.get(0).getStartTime());
  }
}
