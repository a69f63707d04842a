/*
 * Goes from the hub through the more settings screen to the time zone list and taps its fifth row.
 * It then checks the row's label, the zone the simulated cloud holds for the device, and the
 * right-hand text of the more settings row.
 */
package com.braradex.app.device.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.braradex.app.device.R;
import com.braradex.core.ui.widget.SettingBar;
import com.braradex.xcam.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The time zone, from the more settings. The app sets it in the camera cloud (DeviceTime.modifyTimeZone,
 * PATCH v2/device/timezone), which passes it on to the device; no P2P command carries it.
 */
@RunWith(AppTestRunner.class)
public class TimezoneJobTest {
  private final Screens s = new Screens();

  @Test
  public void theListShowsTheZonesAndChoosingOneSetsItInTheCloud() throws Exception {
    s.owner();
    Activity hub = s.hub();
    Activity more = s.click(hub, hub.findViewById(R.id.item_more_setting));
    Activity zones = s.click(more, more.findViewById(R.id.item_time_zone));
    RecyclerView list = zones.findViewById(android.R.id.list);
    // The list must hold more than 20 zones before row 4 is touched.
    assertTrue(Screens.await(() -> list.getAdapter().getItemCount() > 20));

    list.scrollToPosition(4); // the screen shows the first few rows
    Screens.tapRow(list, 4);
    TextView country = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.text_country);
    assertEquals("Japan(Tokyo)", country.getText().toString());
    // The cloud keeps the zone id and its UTC offset joined by a comma, polled until the request
    // has landed.
    assertTrue(Screens.await(() -> "Asia/Tokyo,UTC+09:00".equals(s.cloud.device(s.device.uuid).timezone)));
    SettingBar shown = more.findViewById(R.id.item_time_zone);
    // Polled, because the label on the more settings screen may change only after the cloud
    // answers.
    assertTrue(Screens.await(() -> "Japan(Tokyo)".contentEquals(shown.getRightText())));
  }
}
