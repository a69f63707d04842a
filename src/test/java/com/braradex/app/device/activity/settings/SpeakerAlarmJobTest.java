/*
 * Drives a camera's hub and speaker screens and checks what the simulated camera receives. Tapping
 * the person detection switch must deliver the HUMAN_BODY_SWITCH command, and moving the speaker
 * slider must leave the camera's volume at 25. The volume check relies on a count of VOLUME_QUERY
 * commands taken before the speaker screen opens.
 */
package com.braradex.app.device.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.SeekBar;
import com.braradex.app.device.R;
import com.braradex.core.ui.widget.SettingBar;
import com.braradex.xcam.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The speaker volume set on its screen reaches the camera; the hub's person detection switch too. */
@RunWith(AppTestRunner.class)
public class SpeakerAlarmJobTest {
  private static final int HUMAN_BODY_SWITCH = 0x0410;
  private static final int VOLUME_QUERY = 0x0438;
  private final Screens s = new Screens();

  @Test
  public void speakerVolumeAndPersonDetectionReachTheCamera() throws Exception {
    s.owner();
    Activity hub = s.hub();
    Screens.tap(hub.findViewById(R.id.sw_item_human));
    assertTrue(Screens.await(() -> s.camera().commandsReceived().contains(HUMAN_BODY_SWITCH)));

    SettingBar speakerRow = hub.findViewById(R.id.item_speaker);
    // Taken before the speaker screen opens, so the greater-than check below passes only after
    // that screen has sent a query of its own.
    long hubAsked = s.received(VOLUME_QUERY); // the hub has read the volume (s.hub())
    Activity speaker = s.click(hub, speakerRow);
    SeekBar volume = speaker.findViewById(R.id.speaker_volume_seekbar);
    // the stored volume shows at once; the screen's own connection is up once it has asked the camera too
    assertTrue(Screens.await(() -> s.received(VOLUME_QUERY) > hubAsked && volume.getProgress() == 60));
    volume.setProgress(25);
    // the screen sends the stored volume it shows back to the camera when its connection is already up, and a move
    // while that is under way is refused (one request of a kind at a time): the user moves the slider again
    for (int tries = 0; tries < 3 && !Screens.await(() -> s.camera().speakerVolume() == 25); tries++) {
      volume.setProgress(24);
      Screens.await(() -> s.camera().speakerVolume() == 24);
      volume.setProgress(25);
    }
    assertEquals(25, s.camera().speakerVolume());
  }
}
