/*
 * Drives the alarm message list end to end. Each test signs a user into the simulated cloud, adds
 * cameras and their messages, opens the list from the home screen's message button, and reads the
 * texts on screen. Message times are seconds relative to now. Cameras carry the default time zone,
 * the same zone LocalDate.now() uses here. The helpers pick rows in filter popups by their joined
 * text, find day cells in the calendar, and open a fully loaded list on today.
 */
package com.braradex.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.braradex.xcam.host.Screens.*;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.braradex.app.device.R;
import com.braradex.app.message.activity.AlertMessageDetailActivity;
import com.braradex.app.message.activity.MessageListActivity;
import com.braradex.app.message.fragment.MessageListFragment;
import com.braradex.xcam.host.AppTestRunner;
import com.braradex.xcam.host.Launcher;
import com.braradex.xcam.host.SignedIn;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.brirolin.core.cloud.message.CloudMessage;
import com.braradex.app.message.popup.FilterDevicePopup;
import com.braradex.app.message.popup.FilterTypePopup;
import com.braradex.app.message.popup.CalendarPopup;
import com.hjq.bar.TitleBar;
import com.kizitonwose.calendar.view.CalendarView;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import standin.cloud.CameraCloud;

/** The alarm messages of a day, from the device list's message button, and a message's detail. */
@RunWith(AppTestRunner.class)
public class MessageJobTest {
  private final CameraCloud cloud = Launcher.standIns();
  /**
   * Seconds since the epoch, the unit addMessage is given here; 86400 below is one day in seconds.
   */
  private final long now = System.currentTimeMillis() / 1000;

  @Test
  public void deviceListOpensTodaysMessages() throws Exception {
    CameraCloud.Account me = SignedIn.user(cloud);
    String uuid = "CAM-" + System.nanoTime();
    cloud.addDevice(me.id, uuid, "Garden").timezone = TimeZone.getDefault().getID();
    cloud.addMessage(uuid, now - 60, "pir", "Motion seen");
    // Two days back, so it falls outside today's page.
    cloud.addMessage(uuid, now - 2 * 86400, "pir", "Old motion");
    Activity list = openMessages();
    await(() -> Launcher.visibleTexts(list).contains("Motion seen"));
    // The row shows the camera's name as well as the message text.
    assertTrue(Launcher.visibleTexts(list).contains("Garden"));
    assertFalse(Launcher.visibleTexts(list).contains("Old motion"));
  }

  @Test
  public void typeFilterShowsOnlyChosenCategory() throws Exception {
    CameraCloud.Account me = SignedIn.user(cloud);
    String uuid = "CAM-" + System.nanoTime();
    cloud.addDevice(me.id, uuid, "Garden").timezone = TimeZone.getDefault().getID();
    cloud.addMessage(uuid, now - 60, "pir", "Motion seen");
    cloud.addMessage(uuid, now - 120, "sound", "Sound heard");
    // Garage has no messages and no time zone set; it serves only the device filter below.
    cloud.addDevice(me.id, "CAM-B" + System.nanoTime(), "Garage");
    Activity list = openMessages();
    await(() -> Launcher.visibleTexts(list).containsAll(Arrays.asList("Motion seen", "Sound heard")));
    click(list.findViewById(R.id.ll_type_filter));
    pick(awaitView(list, FilterTypePopup.class), 3, "Sound heard"); // of: all, Motion seen, Sound heard
    await(() -> !Launcher.visibleTexts(list).contains("Motion seen") && Launcher.visibleTexts(list).contains("Sound heard"));
    TextView type = list.findViewById(R.id.btn_all_type);
    // The filter button's label takes the chosen type's name.
    assertEquals("Sound heard", type.getText().toString());
    // another camera chosen: its types are all listed again, and the label says so
    click(list.findViewById(R.id.ll_device_filter));
    pick(awaitView(list, FilterDevicePopup.class), 3, "Garage"); // of: all, Garden, Garage
    String all = list.getString(R.string.message_filter_type_all);
    // Choosing another camera resets the type label to the all-types string.
    await(() -> all.contentEquals(type.getText()));
    assertEquals(all, type.getText().toString());
  }

  @Test
  public void deviceFilterShowsOnlyChosenDevice() throws Exception {
    CameraCloud.Account me = SignedIn.user(cloud);
    String a = "CAM-A" + System.nanoTime(), b = "CAM-B" + System.nanoTime();
    cloud.addDevice(me.id, a, "Garden").timezone = TimeZone.getDefault().getID();
    cloud.addDevice(me.id, b, "Garage").timezone = TimeZone.getDefault().getID();
    cloud.addMessage(a, now - 60, "pir", "Garden motion");
    cloud.addMessage(b, now - 120, "sound", "Garage sound");
    Activity list = openMessages();
    await(() -> Launcher.visibleTexts(list).containsAll(Arrays.asList("Garden motion", "Garage sound")));
    click(list.findViewById(R.id.ll_device_filter));
    pick(awaitView(list, FilterDevicePopup.class), 3, "Garage"); // of: all, Garden, Garage
    // Both messages were shown first, so the garden row vanishing comes from the filter, not from
    // slow loading.
    await(() -> !Launcher.visibleTexts(list).contains("Garden motion") && Launcher.visibleTexts(list).contains("Garage sound"));
  }

  /** Picks the row showing text in a filter popup of rows rows, and confirms. */
  private static void pick(View popup, int rows, String text) throws InterruptedException {
    RecyclerView list = popup.findViewById(android.R.id.list);
    // Waits until every row is laid out, e.g. 3 for "all" plus two cameras, so the loop below sees
    // each candidate.
    await(() -> list.getChildCount() == rows);
    // A row is clicked only when its whole joined text equals text; a partial match is not enough.
    for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).equals(text)) list.getChildAt(i).performClick();
    // The popup's button2 then confirms the clicked row.
    popup.findViewById(android.R.id.button2).performClick();
  }

  private static String texts(View v) {
    // A TextView ends the descent with its own text.
    if (v instanceof TextView) return ((TextView) v).getText().toString();
    StringBuilder b = new StringBuilder();
    // Other groups join their children's texts depth first with no separator, so a row holding
    // "Garage" and an empty label yields "Garage".
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
    return b.toString();
  }

  @Test
  public void dayWithoutMessagesShowsEmptyState() throws Exception {
    Activity list = openTodayOfACameraWithYesterdaysMotion();
    View empty = list.findViewById(R.id.ll_empty);
    // The new camera has nothing today, so the empty view must appear.
    await(() -> empty.getVisibility() == View.VISIBLE);
    assertFalse(Launcher.visibleTexts(list).contains("Yesterday's motion"));
    // btn_prev steps the page back one day, to the day of the message.
    click(list.findViewById(R.id.btn_prev));
    await(() -> Launcher.visibleTexts(list).contains("Yesterday's motion"));
    // The empty view goes once the day shows a message.
    assertEquals(View.GONE, empty.getVisibility());
  }

  @Test
  public void dayPickedInTheCalendarLoadsItsMessages() throws Exception {
    Activity list = openTodayOfACameraWithYesterdaysMotion();
    click(list.findViewById(R.id.btn_show_calender));
    CalendarPopup calendar = awaitView(list, CalendarPopup.class);
    // LocalDate.now() uses the default zone, the zone the camera was given.
    LocalDate yesterday = LocalDate.now().minusDays(1);
    CalendarView months = calendar.findViewById(R.id.exOneCalendar);
    // When today is the 1st, yesterday lies in the month before, so the calendar is paged back
    // once.
    if (yesterday.getMonthValue() != LocalDate.now().getMonthValue()) click(calendar.findViewById(R.id.btn_prev));
    // The month must be in view before its cells are searched.
    await(() -> months.findFirstVisibleMonth() != null && YearMonth.from(yesterday).equals(months.findFirstVisibleMonth().getYearMonth()));
    String day = String.valueOf(yesterday.getDayOfMonth());
    List<View> cells = new ArrayList<>();
    // Each poll appends to the same list, and the wait ends on the first poll that finds a match,
    // so each match is added once.
    await(() -> !cells(calendar, day, cells).isEmpty());
    // the month's own cell: a neighbour month's day of that number lies before it (high numbers) or after it (low ones)
    click((View) (yesterday.getDayOfMonth() < 15 ? cells.get(0) : cells.get(cells.size() - 1)).getParent()); // the day's cell
    await(() -> Launcher.visibleTexts(list).contains("Yesterday's motion"));
  }

  private static List<View> cells(View v, String day, List<View> out) {
    // isShown skips day texts inside hidden views, and contentEquals compares against the
    // CharSequence the TextView holds.
    if (v.getId() == R.id.calendarDayText && v.isShown() && day.contentEquals(((TextView) v).getText())) out.add(v);
    // Visits children in layout order, which the first-or-last choice above depends on.
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) cells(((ViewGroup) v).getChildAt(i), day, out);
    return out;
  }

  @Test
  public void backArrowClosesTheList() throws Exception {
    SignedIn.user(cloud);
    Activity list = openMessages();
    View back = ((TitleBar) list.findViewById(com.braradex.xcam.R.id.titleBar)).getLeftView();
    long t = SystemClock.uptimeMillis();
    // A down and an up at the same point, 50 ms apart in event time, let the view's own touch
    // handling turn them into a click.
    back.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    back.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    // The list must be finishing after the back arrow.
    await(list::isFinishing);
  }

  @Test
  public void deleteRefusedByCloudShowsItsMessageAndKeepsRow() throws Exception {
    CameraCloud.Account me = SignedIn.user(cloud);
    String uuid = "CAM-" + System.nanoTime();
    cloud.addDevice(me.id, uuid, "Porch").timezone = TimeZone.getDefault().getID();
    CameraCloud.Message msg = cloud.addMessage(uuid, now - 60, "pir", "Motion seen");
    Activity list = openMessages();
    RecyclerView rows = list.findViewById(android.R.id.list);
    await(() -> rows.findViewHolderForAdapterPosition(0) != null);
    click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete));
    ConfirmPopupView dialog = awaitView(list, ConfirmPopupView.class);
    // Deleting through the cloud API while the dialog is open means the confirm below asks for a
    // message that no longer exists.
    CloudMessage.deleteMessageById(msg.id, ret -> {}); // deleted meanwhile from another phone
    // The cloud must lack the message before confirm is tapped.
    await(() -> !cloud.hasMessage(msg.id));
    dialog.getConfirmTextView().performClick();
    // The toast carries the cloud's own error text.
    await(() -> "message not found".equals(toastText()));
    // The row stays because the delete failed.
    assertEquals(1, rows.getAdapter().getItemCount());
  }

  @Test
  public void tappedMessageShowsItsDeviceAndDeleteRemovesItInCloud() throws Exception {
    CameraCloud.Account me = SignedIn.user(cloud);
    String uuid = "CAM-" + System.nanoTime();
    cloud.addDevice(me.id, uuid, "Porch").timezone = TimeZone.getDefault().getID();
    CameraCloud.Message msg = cloud.addMessage(uuid, now - 60, "pir", "Motion seen");
    Activity list = openMessages();
    RecyclerView rows = list.findViewById(android.R.id.list);
    await(() -> rows.findViewHolderForAdapterPosition(0) != null);
    // Tapping the row's container, not its delete button, opens the detail.
    rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
    Activity detail = follow(list);
    assertEquals(AlertMessageDetailActivity.class, detail.getClass());
    // The detail shows the name of the message's camera.
    await(() -> Launcher.visibleTexts(detail).contains("Porch"));

    click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete));
    ConfirmPopupView dialog = awaitView(list, ConfirmPopupView.class);
    dialog.getConfirmTextView().performClick();
    // The cloud must drop the message, and the row must then leave the adapter.
    await(() -> !cloud.hasMessage(msg.id));
    await(() -> rows.getAdapter().getItemCount() == 0);
  }

  /**
   * A camera with a message of yesterday, and the message list open on the camera's today, loaded: the pass before its
   * device came shows the empty view too, and the day arrow and calendar are dropped while loading.
   */
  private Activity openTodayOfACameraWithYesterdaysMotion() throws Exception {
    CameraCloud.Account me = SignedIn.user(cloud);
    String uuid = "CAM-" + System.nanoTime();
    cloud.addDevice(me.id, uuid, "Garden").timezone = TimeZone.getDefault().getID();
    cloud.addMessage(uuid, now - 86400, "pir", "Yesterday's motion");
    Activity list = openMessages();
    // The message list is the fragment in the container view.
    MessageListFragment page = (MessageListFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentById(R.id.container);
    // Ready means the device filter holds the camera and the loading flag is clear, so later
    // clicks meet a finished page.
    await(() -> !page.getFilterDevicePopup$xcam().getDeviceList().isEmpty() && !page.isLoading$xcam().get());
    return list;
  }

  private Activity openMessages() throws Exception {
    Activity home = Launcher.launch();
    click(home.findViewById(R.id.btn_title_message));
    Activity list = follow(home);
    // Fails here at once if the message button starts any other screen.
    assertEquals(MessageListActivity.class, list.getClass());
    return list;
  }
}
