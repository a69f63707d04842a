package com.braradex.app.device.activity.play.fragment;

import static com.braradex.app.device.activity.play.CameraPlayJobTest.await;
import static com.braradex.app.device.activity.play.CameraPlayJobTest.openFromList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braradex.app.device.R;
import com.braradex.app.device.activity.play.CameraPlayActivity;
import com.braradex.app.device.activity.playback.CameraCardPlaybackFragment;
import com.braradex.app.device.activity.playback.CameraPlaybackActivity;
import com.braradex.app.device.view.PlayerView;
import com.braradex.core.ui.view.scheduletimeruler.ScheduleTimeRulerView;
import com.braradex.core.ui.view.scheduletimeruler.model.CardModel;
import com.braradex.xcam.host.AppTestRunner;
import com.braradex.xcam.host.Launcher;
import com.braradex.xcam.host.Screens;
import com.braradex.xcam.host.SignedIn;
import com.google.android.material.tabs.TabLayout;
import java.lang.reflect.Field;
import java.util.List;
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
      Field f = ScheduleTimeRulerView.class.getDeclaredField("cards");
      f.setAccessible(true);
      return (List<CardModel>) f.get(ruler);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  static <T> T fragment(androidx.fragment.app.FragmentActivity play, Class<T> cls) {
    for (Object f : play.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
    throw new AssertionError("no " + cls.getSimpleName());
  }

  @Test
  public void theCardsRecordsAreListedAndPlayed() throws Exception {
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
    RecyclerView list = Launcher.launch().findViewById(android.R.id.list);
    assertTrue("the device list keeps the camera", await(() -> list.getChildCount() > 0));
    ARouter.getInstance().build("/device/playback").withString("deviceId", cam.uuid).navigation();
    CameraPlaybackActivity page = (CameraPlaybackActivity) Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    TabLayout tabs = page.findViewById(R.id.tab_playback);
    assertEquals(2, tabs.getTabCount());
    tabs.getTabAt(1).select();
    assertTrue(await(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CameraCardPlaybackFragment && f.isResumed())));
    View root = fragment(page, CameraCardPlaybackFragment.class).requireView();
    ScheduleTimeRulerView ruler = root.findViewById(R.id.time_ruler);
    PlayerView player = root.findViewById(R.id.player_view);
    assertTrue("the day's records are on the ruler", await(() -> !cards(ruler).isEmpty()));
    assertTrue("a record plays", await(() -> player.getPlayMode() == 2 && player.isPlaying()));
  }

  @Test
  public void aCameraWithoutACardShowsThatNoCardIsIn() throws Exception {
    CameraPlayActivity play = openFromList(cloud, new CameraCloud.Device[1], true, camera -> camera.setSdCard(false));
    View noCard = fragment(play, CardPlayBackFragment.class).requireView().findViewById(R.id.ll_no_card);
    assertTrue("the no-card state shows", await(noCard::isShown));
  }
}
