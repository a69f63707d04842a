package com.braradex.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.braradex.app.device.R;
import com.braradex.app.message.activity.AlertMessageDetailActivity;
import com.braradex.app.message.activity.MessageListActivity;
import com.braradex.xcam.host.AppTestRunner;
import com.braradex.xcam.host.Launcher;
import com.braradex.xcam.host.SignedIn;
import com.lxj.xpopup.impl.ConfirmPopupView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import standin.cloud.CameraCloud;

/** Jobs 14 and 15: the alarm messages of a day, from the device list's message button, and a message's detail. */
@RunWith(AppTestRunner.class)
public class MessageJobTest {
  private final CameraCloud cloud = Launcher.standIns();
  private final long now = System.currentTimeMillis() / 1000;

  @Test
  public void deviceListOpensTodaysMessages() throws Exception {
    CameraCloud.Account me = SignedIn.user(cloud);
    String uuid = "CAM-" + System.nanoTime();
    cloud.addDevice(me.id, uuid, "Garden");
    cloud.addMessage(uuid, now - 60, "pir", "Motion seen");
    cloud.addMessage(uuid, now - 2 * 86400, "pir", "Old motion");
    Activity list = openMessages();
    await(() -> Launcher.visibleTexts(list).contains("Motion seen"));
    assertTrue(Launcher.visibleTexts(list).contains("Garden"));
    assertFalse(Launcher.visibleTexts(list).contains("Old motion"));
  }

  @Test
  public void dayWithoutMessagesShowsEmptyState() throws Exception {
    CameraCloud.Account me = SignedIn.user(cloud);
    String uuid = "CAM-" + System.nanoTime();
    cloud.addDevice(me.id, uuid, "Garden");
    cloud.addMessage(uuid, now - 2 * 86400, "pir", "Old motion");
    Activity list = openMessages();
    View empty = list.findViewById(R.id.ll_empty);
    await(() -> empty.getVisibility() == View.VISIBLE);
    assertFalse(Launcher.visibleTexts(list).contains("Old motion"));
  }

  @Test
  public void tappedMessageShowsItsDeviceAndDeleteRemovesItInCloud() throws Exception {
    CameraCloud.Account me = SignedIn.user(cloud);
    String uuid = "CAM-" + System.nanoTime();
    cloud.addDevice(me.id, uuid, "Porch");
    CameraCloud.Message msg = cloud.addMessage(uuid, now - 60, "pir", "Motion seen");
    Activity list = openMessages();
    RecyclerView rows = list.findViewById(android.R.id.list);
    await(() -> rows.findViewHolderForAdapterPosition(0) != null);
    rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
    Activity detail = follow(list);
    assertEquals(AlertMessageDetailActivity.class, detail.getClass());
    await(() -> Launcher.visibleTexts(detail).contains("Porch"));

    click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete));
    ConfirmPopupView dialog = awaitView(list, ConfirmPopupView.class);
    dialog.getConfirmTextView().performClick();
    await(() -> !cloud.hasMessage(msg.id));
    await(() -> rows.getAdapter().getItemCount() == 0);
  }

  private Activity openMessages() throws Exception {
    Activity home = Launcher.launch();
    click(home.findViewById(R.id.btn_title_message));
    Activity list = follow(home);
    assertEquals(MessageListActivity.class, list.getClass());
    return list;
  }

  /** A user's tap: the screens drop taps closer than 500 ms of uptime (FlowEx.throttle), a device has been up longer. */
  static void click(View v) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    v.performClick();
  }

  static Activity follow(Activity from) {
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = from == null ? null : shadowOf(from).getNextStartedActivity();
    if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (next == null) throw new AssertionError("nothing was started");
    try {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
      return Robolectric.buildActivity(cls, next).setup().get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** The shown view of that class on the screen (a popup). */
  static <T extends View> T awaitView(Activity a, Class<T> cls) throws InterruptedException {
    List<T> found = new ArrayList<>();
    await(() -> find(a.getWindow().getDecorView(), cls, found));
    return found.get(0);
  }

  private static <T extends View> boolean find(View v, Class<T> cls, List<T> out) {
    if (cls.isInstance(v) && v.isShown()) return out.add(cls.cast(v));
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (find(((ViewGroup) v).getChildAt(i), cls, out)) return true;
    return false;
  }

  static void await(BooleanSupplier condition) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
