package com.braradex.app.device.activity.settings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.SeekBar;
import com.braradex.app.device.R;
import com.braradex.xcam.host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 13e: the speaker volume set on its screen reaches the camera; the hub's person detection switch too. */
@RunWith(AppTestRunner.class)
public class SpeakerAlarmJobTest {
  private static final int HUMAN_BODY_SWITCH = 0x0410;
  private final Screens s = new Screens();

  @Test
  public void speakerVolumeAndPersonDetectionReachTheCamera() throws Exception {
    s.owner();
    Activity hub = s.hub();
    Screens.tap(hub.findViewById(R.id.sw_item_human));
    assertTrue(Screens.await(() -> s.camera().commandsReceived().contains(HUMAN_BODY_SWITCH)));

    Activity speaker = s.click(hub, hub.findViewById(R.id.item_speaker));
    SeekBar volume = speaker.findViewById(R.id.speaker_volume_seekbar);
    assertTrue(Screens.await(() -> volume.getProgress() == 60)); // the camera's volume, read once connected
    volume.setProgress(25);
    assertTrue(Screens.await(() -> s.camera().speakerVolume() == 25));
  }
}
