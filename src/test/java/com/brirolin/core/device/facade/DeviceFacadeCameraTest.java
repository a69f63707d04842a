/*
 * Connects a DeviceFacade to a camera from Alice's cloud device list and checks what reaches the
 * camera and back: the connect-status sequence, the camera object held by CameraHub, a
 * night-vision setting, live frames and the retry limit. setUp signs Alice in, registers a device
 * with a fresh id, and records every status the facade reports in arrival order. The await helper
 * polls a condition while idling the main looper, and tests assert on the recorded statuses or on
 * the camera's state in CameraNetwork. tearDown disconnects the facade and empties the
 * process-wide hub so the next test starts without a cached camera.
 */
package com.brirolin.core.device.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import androidx.core.util.Consumer;
import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.brirolin.core.access.token.AccessToken;
import com.brirolin.core.access.token.Authentication;
import com.brirolin.core.camera.base.tookit.ConsoleEvents;
import com.brirolin.core.data.structure.Resp;
import com.brirolin.core.data.structure.Ret;
import com.brirolin.core.media.source.MediaFrame;
import com.brirolin.core.media.source.impl.live.DeviceLiveMediaSource;
import com.brirolin.core.universal.instructions.NightVisionInstruction;
import com.brirolin.core.universal.instructions.NightVisionInstruction.NightVisionMode;
import com.brirolin.module.camera.hub.CameraHub;
import com.tg.app.camera.Cs2Camera;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.camera.CameraNetwork;
import standin.cloud.CameraCloud;

/** DeviceFacade and CameraHub reaching a camera of the cloud's device list through the P2P stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceFacadeCameraTest {

    private final CameraCloud cloud = CameraCloud.start();
    /**
     * Filled by the connect-status observer and polled by await. A copy-on-write list lets writer
     * and reader run on different threads without locking.
     */
    private final List<Status> statuses = new CopyOnWriteArrayList<>();
    private CameraCloud.Device device;
    private DeviceFacade facade;

    @Before
    public void setUp() throws Exception {
        GlobalApplicationContext.setApplication(RuntimeEnvironment.getApplication());
        cloud.reset();
        CameraCloud.Account alice = cloud.addAccount("alice@mail.example", "pw-a", "Alice");
        AtomicReference<Resp<AccessToken>> token = new AtomicReference<>();
        // Sign-in completes before the facade is created, so the facade's requests to the cloud go
        // out under Alice's token.
        Authentication.configure(cloud.issueToken(alice.id), token::set);
        await(() -> token.get() != null);
        // a new device per test: the hub and the camera network keep theirs for the process
        device = cloud.addDevice(alice.id, "CAM-" + System.nanoTime(), "Door");
        facade = new DeviceFacade(device.uuid);
        // Only the Status value of each report is kept, so tests compare plain sequences such as
        // CONNECTING, SUCCESS.
        facade.observeConnectStatus(status -> statuses.add(status.getStatus()));
    }

    @After
    public void tearDown() {
        // CameraHub is a singleton, so its cameras outlive the test unless they are removed here.
        facade.disconnect();
        CameraHub.getInstance().removeAll();
    }

    /**
     * Returns quietly on the 10 second timeout, so the test's following assertions are what report
     * the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits only for SUCCESS to show up; if it never does, the caller's later assertions fail.
     */
    private void connect() throws InterruptedException {
        facade.connect();
        await(() -> statuses.contains(Status.SUCCESS));
    }

    @Test
    public void connectsThroughTheHubWithTheDeviceListsP2pFields() throws Exception {
        connect();
        // An online camera with the listed password connects on the first try, so no RETRYING or
        // FAILED should appear.
        assertEquals(Arrays.asList(Status.CONNECTING, Status.SUCCESS), statuses);
        assertTrue(facade.connected());
        // The facade's camera is a Cs2Camera, it is the same object the hub holds for this uuid,
        // and its p2pid comes from the cloud's device record.
        assertTrue(facade.getCameraDoNotUseMe() instanceof Cs2Camera);
        assertSame(facade.getCameraDoNotUseMe(), CameraHub.getInstance().getCamera(device.uuid));
        assertEquals(device.p2pId, facade.getCameraDoNotUseMe().p2pid);
    }

    @Test
    public void setsAndReadsTheNightVisionMode() throws Exception {
        connect();
        NightVisionInstruction nightVision = new NightVisionInstruction(facade);
        AtomicReference<Ret> set = new AtomicReference<>();
        nightVision.updateMode(NightVisionMode.ON, set::set);
        await(() -> set.get() != null);
        assertTrue(set.get().getSuccess());
        // Reads the mode off the camera in CameraNetwork, which proves the command reached the
        // device and was not only stored in the facade.
        assertEquals(NightVisionMode.ON.getValue(), CameraNetwork.camera(device.p2pId).nightVisionMode());

        AtomicReference<Resp<NightVisionMode>> read = new AtomicReference<>();
        // The read goes through the same instruction, so it checks the device's answer, not just
        // the value set above.
        nightVision.currentMode(read::set);
        await(() -> read.get() != null);
        assertEquals(NightVisionMode.ON, read.get().getData());
    }

    @Test
    public void liveFramesReachTheMediaSourceOnceConnected() throws Exception {
        DeviceLiveMediaSource source = new DeviceLiveMediaSource(facade);
        List<MediaFrame> video = new CopyOnWriteArrayList<>();
        List<MediaFrame> audio = new CopyOnWriteArrayList<>();
        Consumer<MediaFrame> onVideo = video::add;
        Consumer<MediaFrame> onAudio = audio::add;
        source.observeVideoFrame(onVideo);
        source.observeAudioFrame(onAudio);
        // producing connects the facade; the stream starts on its success
        source.enableProduce(true);
        // Waits for several video frames and at least one audio frame, so the stream is known to
        // be flowing and not a single frame.
        await(() -> video.size() >= 3 && !audio.isEmpty());

        MediaFrame frame = video.get(video.size() - 1);
        assertEquals(0x4F, frame.getData().getMediaCodec());
        // BitmapFactory returns null unless the payload is a complete picture, so this checks the
        // frame carries a whole image, 480 pixels wide here.
        Bitmap picture = BitmapFactory.decodeByteArray(frame.getData().getData(), 0, frame.getData().getData().length);
        assertNotNull(picture);
        assertEquals(480, picture.getWidth());
        assertEquals(0x8A, audio.get(0).getData().getMediaCodec());

        source.enableProduce(false);
        // The first pause and idle let frames already in flight arrive. The count taken after that
        // must then stay the same through the second pause.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        int received = video.size();
        Thread.sleep(400);
        assertEquals("no frames after producing stopped", received, video.size());
    }

    @Test
    public void aRefusedPasswordIsReadAgainFromTheDeviceList() throws Exception {
        // The camera now refuses the password stored in the cloud record, so the first attempt
        // gets a pwd-error.
        CameraNetwork.camera(device.p2pId).setPassword("changed-on-device");
        // On that event the cloud record gets the new password, so a connect that reads the device
        // list again succeeds and the camera ends up with the new checkPwd.
        Consumer<ConsoleEvents.Event> onRefused = event -> {
            if ("pwd-error".equals(event.getName())) {
                device.password = "changed-on-device";
            }
        };
        ConsoleEvents.subscribe(onRefused);
        // ConsoleEvents is reached statically, so the subscriber is removed in finally, even when
        // connect throws, to keep it out of later tests.
        try {
            connect();
        } finally {
            ConsoleEvents.unsubscribe(onRefused);
        }
        assertTrue(facade.connected());
        assertEquals("changed-on-device", facade.getCameraDoNotUseMe().checkPwd);
    }

    @Test
    public void anOfflineCameraFailsAfterTheLimitedRetries() throws Exception {
        CameraNetwork.camera(device.p2pId).setOnline(false);
        facade.connect();
        long end = System.currentTimeMillis() + 10_000;
        while (!statuses.contains(Status.FAILED) && System.currentTimeMillis() < end) {
            // idleFor advances the main looper's clock by 500 ms per pass, so delayed retry tasks
            // fall due without waiting that long in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(10);
        }
        // Counted on a copy so that statuses, which the observer may still be adding to, is left
        // untouched. The facade is expected to retry exactly 3 times, then end with FAILED.
        List<Status> retries = new ArrayList<>(statuses);
        retries.removeIf(s -> s != Status.RETRYING);
        assertEquals(3, retries.size());
        assertEquals(Status.FAILED, statuses.get(statuses.size() - 1));
        assertTrue(!facade.connected());
    }
}
