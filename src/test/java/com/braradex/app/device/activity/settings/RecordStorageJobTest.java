package com.braradex.app.device.activity.settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.braradex.app.device.R;
import com.braradex.xcam.host.AppTestRunner;
import com.brirolin.core.universal.instructions.RecordingInstruction;
import com.lxj.xpopup.impl.ConfirmPopupView;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The recording screen marks the camera's mode, quality and awake time; the awake time and mode chosen are set on the camera; formatting the SD card reaches it. */
@RunWith(AppTestRunner.class)
public class RecordStorageJobTest {
  private final Screens s = new Screens();

  @Test
  public void recordModeReachesTheCameraAndTheCardIsFormatted() throws Exception {
    s.owner();
    Activity hub = s.hub();
    Activity record = s.click(hub, hub.findViewById(R.id.item_video));
    RecyclerView modes = record.findViewById(R.id.group_record).findViewById(android.R.id.list);
    RecyclerView qualities = record.findViewById(R.id.list_1);
    assertTrue(Screens.await(() -> qualities.getChildCount() == 2 && qualities.getChildAt(1).isSelected()
        && modes.getChildCount() == 3 && modes.getChildAt(0).isSelected())); // the camera's: HD, full time
    RecyclerView awake = record.findViewById(R.id.group_0).findViewById(android.R.id.list);
    assertTrue(Screens.await(() -> awake.getChildCount() == 3 && awake.getChildAt(2).isSelected())); // the camera's 60 s
    Screens.tapRow(awake, 0);
    assertTrue(Screens.await(() -> s.camera().awakeSeconds() == 20));
    Screens.tapRow(modes, 1); // alarm recording
    assertTrue(Screens.await(() -> s.camera().recording()[0] == RecordingInstruction.Mode.ALARM.getValue()));
    assertTrue(Screens.await(() -> modes.getChildAt(1).isSelected() && !modes.getChildAt(0).isSelected()));

    Activity card = s.click(hub, hub.findViewById(R.id.item_sdcard_record));
    assertTrue(Screens.await(() -> card.findViewById(R.id.sd_progress).isShown())); // the card's state is read: the screen is connected
    Screens.tap(card.findViewById(R.id.include_layout)); // the format button (layout_button_next)
    Screens.tap(Screens.popup(card, ConfirmPopupView.class).getConfirmTextView());
    assertTrue(Screens.await(() -> s.camera().formattedAtSeconds() > 0));
  }
}
