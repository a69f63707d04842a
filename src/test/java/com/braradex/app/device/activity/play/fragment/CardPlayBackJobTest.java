/*
 * Robolectric tests of SD-card and cloud playback, run against the simulated camera and cloud that
 * Launcher.standIns provides. The await, openFromList and touch helpers are reused from
 * CameraPlayJobTest. The local helpers read the ruler's record list through reflection, find a
 * fragment by class, and drive a page through pause, stop and destroy to check that its decode
 * thread ends. Each test adds its own device, waits on the page's views until an outcome shows,
 * and asserts on that outcome.
 */
package com.braradex.app.device.activity.play.fragment;

import static com.braradex.app.device.activity.play.CameraPlayJobTest.await;
import static com.braradex.app.device.activity.play.CameraPlayJobTest.openFromList;
import static com.braradex.app.device.activity.play.CameraPlayJobTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braradex.app.device.R;
import com.braradex.app.device.activity.play.CameraPlayActivity;
import com.braradex.app.device.activity.playback.CameraCardPlaybackFragment;
import com.braradex.app.device.activity.playback.CameraCloudPlaybackFragment;
import com.braradex.app.device.activity.playback.CameraPlaybackActivity;
import com.braradex.app.device.view.PlayerView;
import com.braradex.core.ui.view.scheduletimeruler.ScheduleTimeRulerView;
import com.braradex.core.ui.view.scheduletimeruler.TimeRulerView;
import com.braradex.core.ui.view.scheduletimeruler.model.CardModel;
import com.braradex.xcam.host.AppTestRunner;
import com.braradex.xcam.host.Launcher;
import com.braradex.xcam.host.Screens;
import com.braradex.xcam.host.SignedIn;
import com.google.android.material.tabs.TabLayout;
import java.lang.reflect.Field;
import java.util.List;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import standin.cloud.CameraCloud;

/** SD-card playback: the list item's playback button opens the player on the card tab, which lists the card's records and plays them. */
@RunWith(AppTestRunner.class)
public class CardPlayBackJobTest {
  private final CameraCloud cloud = Launcher.standIns();

  /** The records the time ruler shows. */
  @SuppressWarnings("unchecked")
  static List<CardModel> cards(ScheduleTimeRulerView ruler) {
    try {
      // Reads the private field named cards; if that field is renamed, the lookup fails and is
      // rethrown as an AssertionError.
      Field f = ScheduleTimeRulerView.class.getDeclaredField("cards");
      f.setAccessible(true);
      return (List<CardModel>) f.get(ruler);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** Closes the page (paused, stopped, destroyed): whether the camera's cloud-video decode thread then ends. */
  static boolean closedEndsItsDecodeThread(android.app.Activity page, String deviceId) throws InterruptedException {
    android.app.Instrumentation screen = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
    // Calls pause, stop and destroy in the order the platform uses when a page closes.
    screen.callActivityOnPause(page);
    screen.callActivityOnStop(page);
    screen.callActivityOnDestroy(page);
    // The name matches the one CloudStorageMediaSource gives its decode thread, "cloud-decode-"
    // plus the device id. getAllStackTraces lists only live threads, so the check passes once that
    // thread has ended, or fails after await's 15 s.
    return await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("cloud-decode-" + deviceId)));
  }

  static <T> T fragment(androidx.fragment.app.FragmentActivity play, Class<T> cls) {
    // Searches only the activity's top-level fragments, not child fragments, and returns the first
    // instance of the class.
    for (Object f : play.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
    throw new AssertionError("no " + cls.getSimpleName());
  }

  @Test
  public void theCardsRecordsAreListedAndPlayed() throws Exception {
    // Passing true clicks the list item's playback button instead of the item itself.
    CameraPlayActivity play = openFromList(cloud, new CameraCloud.Device[1], true);
    PlayerView player = play.findViewById(R.id.player_view);
    ScheduleTimeRulerView ruler = fragment(play, CardPlayBackFragment.class).requireView().findViewById(R.id.time_ruler);
    assertTrue("the day's records are on the ruler", await(() -> !cards(ruler).isEmpty()));
    assertTrue("a record plays", await(() -> player.getPlayMode() == 2 && player.isPlaying()));
    // the played frames move the ruler's cursor inside a record
    assertTrue(await(() -> cards(ruler).stream().anyMatch(c ->
        c.getStartTime() < ruler.getCursorTimeValue() && ruler.getCursorTimeValue() <= c.getEndTime())));
  }

  @Test
  public void thePlaybackPagesCardTabListsAndPlaysTheRecords() throws Exception {
    CameraCloud.Device cam = cloud.addDevice(SignedIn.user(cloud).id, "CAM-" + System.nanoTime(), "Door");
    // The route is taken only after the device list has loaded and shows the camera.
    RecyclerView list = Launcher.launch().findViewById(android.R.id.list);
    assertTrue("the device list keeps the camera", await(() -> list.getChildCount() > 0));
    ARouter.getInstance().build("/device/playback").withString("deviceId", cam.uuid).navigation();
    CameraPlaybackActivity page = (CameraPlaybackActivity) Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    TabLayout tabs = page.findViewById(R.id.tab_playback);
    assertEquals(2, tabs.getTabCount());
    // Tab index 1 is the one whose fragment is then expected to be CameraCardPlaybackFragment.
    tabs.getTabAt(1).select();
    // Waits for the fragment to be resumed, because requireView below needs its view to exist.
    assertTrue(await(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CameraCardPlaybackFragment && f.isResumed())));
    View root = fragment(page, CameraCardPlaybackFragment.class).requireView();
    ScheduleTimeRulerView ruler = root.findViewById(R.id.time_ruler);
    PlayerView player = root.findViewById(R.id.player_view);
    assertTrue("the day's records are on the ruler", await(() -> !cards(ruler).isEmpty()));
    assertTrue("a record plays", await(() -> player.getPlayMode() == 2 && player.isPlaying()));
  }

  @Test
  public void thePlaybackPagesCloudTabPlaysTheVideosAndADragPlaysTheOther() throws Exception {
    long now = System.currentTimeMillis() / 1000;
    // Times are in seconds. With now = 100000, first is 96400 and second is 99100, so the videos
    // start 45 minutes apart and each lasts 300 s.
    long first = now - 3600, second = first + 2700; // today: the runner's zone, the camera's too, has it early afternoon
    CameraCloud.Device cam = cloud.addDevice(SignedIn.user(cloud).id, "CAM-" + System.nanoTime(), "Door");
    // Gives the camera the runner's zone, so the ruler's day and the video times line up.
    cam.timezone = TimeZone.getDefault().getID();
    cloud.grantStorageService(cam.uuid);
    cloud.addVideo(cam.uuid, first, first + 300, "oss-" + cam.uuid);
    cloud.addVideo(cam.uuid, second, second + 300, "oss-" + cam.uuid);
    RecyclerView list = Launcher.launch().findViewById(android.R.id.list);
    assertTrue("the device list keeps the camera", await(() -> list.getChildCount() > 0));
    ARouter.getInstance().build("/device/playback").withString("deviceId", cam.uuid).navigation();
    CameraPlaybackActivity page = (CameraPlaybackActivity) Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    View root = fragment(page, CameraCloudPlaybackFragment.class).requireView();
    ScheduleTimeRulerView ruler = root.findViewById(R.id.time_ruler);
    PlayerView player = root.findViewById(R.id.player_view);
    // A one-element array lets the lambda write the latest frame time.
    long[] played = {0}; // the times of the frames the player shows (the page itself does not follow them)
    player.setOnCloudStorageTimeUpdate(time -> {
      played[0] = time;
      // A Kotlin function type called from Java must return Unit.INSTANCE.
      return kotlin.Unit.INSTANCE;
    });
    assertTrue("both videos are on the ruler", await(() -> cards(ruler).size() == 2));
    // played is in milliseconds, so the second bounds are multiplied by 1000; it must fall in
    // (first*1000, (first+300)*1000].
    assertTrue("the first video plays", await(() -> first * 1000 < played[0] && played[0] <= (first + 300) * 1000));
    // a drag as in CloudPlayBackJobTest, to a minute into the second video
    Field msPerPx = TimeRulerView.class.getDeclaredField("msPerPx");
    msPerPx.setAccessible(true);
    float x = ruler.getWidth() / 2f, y = ruler.getHeight() / 2f;
    // Target is one minute into the second video. Moving the finger left advances the cursor by
    // msPerPx per pixel. With msPerPx = 1000 and the cursor 60000 ms short of the target, end = x
    // - 60.
    float end = x - ((second + 60) * 1000 - ruler.getCursorTimeValue()) / msPerPx.getFloat(ruler);
    touch(ruler, MotionEvent.ACTION_DOWN, x, y);
    float past = 2 * ViewConfiguration.get(ruler.getContext()).getScaledTouchSlop();
    // The first move goes twice the scaled touch slop, so the gesture counts as a drag before the
    // jump to end. It goes left when the cursor is less than 12 h (43,200,000 ms) after the
    // ruler's start and right otherwise.
    touch(ruler, MotionEvent.ACTION_MOVE, ruler.getCursorTimeValue() - ruler.startTime() < 12 * 3600_000L ? x - past : x + past, y);
    touch(ruler, MotionEvent.ACTION_MOVE, end, y);
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    touch(ruler, MotionEvent.ACTION_UP, end, y);
    // Captured after the finger lifts; the frames played next must come after this time and within
    // the second video.
    long landed = ruler.getCursorTimeValue();
    assertTrue("the second video plays", await(() -> landed < played[0] && played[0] <= (second + 300) * 1000));
    assertTrue("the decode thread ends", closedEndsItsDecodeThread(page, cam.uuid));
  }

  @Test
  public void aCameraWithoutACardShowsThatNoCardIsIn() throws Exception {
    // The card is removed in the setUp step, before the device list launches.
    CameraPlayActivity play = openFromList(cloud, new CameraCloud.Device[1], true, camera -> camera.setSdCard(false));
    View noCard = fragment(play, CardPlayBackFragment.class).requireView().findViewById(R.id.ll_no_card);
    // isShown also requires every ancestor to be visible, not just the no-card view itself.
    assertTrue("the no-card state shows", await(noCard::isShown));
  }
}
