/*
 * Drives the SDK's token check, device listing and unbinding against a CameraCloud and asserts
 * both the SDK's answers and the cloud's own records. Each test starts from two accounts and an
 * Authentication with no token, and a counter that tallies verification-failure notices. Every SDK
 * call answers through a callback that fills an AtomicReference, and await keeps idling the main
 * looper until that value shows up, so tasks posted there actually run. Device calls use whatever
 * token Authentication holds, so a test signs in first, and signs in again to act as a different
 * account.
 */
package com.brirolin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.brirolin.core.access.token.AccessToken;
import com.brirolin.core.access.token.Authentication;
import com.brirolin.core.data.structure.Resp;
import com.brirolin.core.data.structure.Ret;
import com.brirolin.core.device.manage.DeviceInfoBasic;
import com.brirolin.core.device.manage.DeviceInfoPagination;
import com.brirolin.core.device.manage.DeviceInfoQuery;
import com.brirolin.core.device.manage.DeviceUnbind;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.cloud.CameraCloud;

/** The SDK's cloud calls (Authentication, DeviceInfoQuery, DeviceUnbind) against the camera-cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraCloudSdkTest {

    /**
     * JUnit makes a new test instance for each test, so start() runs once per test; reset() in
     * setUp is what clears the accounts, devices and issued tokens that earlier tests left behind.
     */
    private final CameraCloud cloud = CameraCloud.start();
    /**
     * Expected to read 0 after a good sign-in and exactly 1 after a token is refused or revoked.
     */
    private final AtomicInteger verificationFailed = new AtomicInteger();
    private CameraCloud.Account alice, bob;

    @Before
    public void setUp() {
        GlobalApplicationContext.setApplication(RuntimeEnvironment.getApplication());
        cloud.reset();
        alice = cloud.addAccount("alice@mail.example", "pw-a", "Alice");
        bob = cloud.addAccount("bob@mail.example", "pw-b", "Bob");
        // Authentication is reached through static calls, so its token outlives a test unless
        // cleared here. The observer is bound to this instance's counter, so observers that
        // earlier tests registered never change it.
        Authentication.clear();
        Authentication.observeOnVerificationFailed(verificationFailed::incrementAndGet);
    }

    /** Runs the main looper until the callback has delivered its value. */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // On a 10 second timeout this returns null, so a caller's getSuccess() throws
        // NullPointerException instead of failing an assertion.
        long end = System.currentTimeMillis() + 10_000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            // idle() runs what is queued on the main looper, and the sleep gives other threads
            // time to post their answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more pass after the value arrives, so later assertions on getToken() or the failure
        // count see whatever was still queued.
        shadowOf(Looper.getMainLooper()).idle();
        return ref.get();
    }

    /**
     * Signs in with a token the cloud itself issued for the account, asserts success and returns
     * the token the SDK now holds; a second call with another account switches the signed-in user.
     */
    private AccessToken signIn(CameraCloud.Account account) throws InterruptedException {
        AtomicReference<Resp<AccessToken>> resp = new AtomicReference<>();
        Authentication.configure(cloud.issueToken(account.id), resp::set);
        assertTrue(await(resp).getSuccess());
        return resp.get().getData();
    }

    /**
     * Lists devices with the current token, so it gives the signed-in account's view; a failed
     * query fails the assertion.
     */
    private DeviceInfoPagination devices() throws InterruptedException {
        AtomicReference<Resp<DeviceInfoPagination>> resp = new AtomicReference<>();
        DeviceInfoQuery.requireBasic(0, 10, resp::set);
        assertTrue(await(resp).getSuccess());
        return resp.get().getData();
    }

    @Test
    public void acceptsATokenTheCloudIssued() throws Exception {
        AccessToken token = signIn(alice);
        assertEquals(alice.id, token.getId());
        assertEquals(token, Authentication.getToken());
        assertEquals(0, verificationFailed.get());
    }

    @Test
    public void refusesATokenTheCloudDidNotIssueAndTellsTheObservers() throws Exception {
        AtomicReference<Resp<AccessToken>> resp = new AtomicReference<>();
        // The cloud never issued this string, so the check fails with 401, no token is kept and
        // the observers hear of it once.
        Authentication.configure("tg-made-up", resp::set);
        assertFalse(await(resp).getSuccess());
        assertEquals(Integer.valueOf(401), resp.get().getCode());
        assertNull(Authentication.getToken());
        assertEquals(1, verificationFailed.get());
    }

    @Test
    public void aRevokedTokenIsDroppedOnTheNextCall() throws Exception {
        signIn(alice);
        // reset() makes the cloud forget the token after a successful sign-in. The SDK only learns
        // of this from the next request's failure, and that failure is what drops its token and
        // sends the single notice.
        cloud.reset();
        AtomicReference<Resp<DeviceInfoPagination>> resp = new AtomicReference<>();
        DeviceInfoQuery.requireBasic(0, 10, resp::set);
        assertFalse(await(resp).getSuccess());
        assertNull(Authentication.getToken());
        assertEquals(1, verificationFailed.get());
    }

    @Test
    public void listsOwnAndSharedDevices() throws Exception {
        // Alice owns CAM-A1 and is a guest on Bob's CAM-B1, while Bob's CAM-B2 is not shared, so
        // Alice should see exactly 2 devices.
        cloud.addDevice(alice.id, "CAM-A1", "Garden");
        cloud.addDevice(bob.id, "CAM-B1", "Porch");
        cloud.share("CAM-B1", alice.id);
        cloud.addDevice(bob.id, "CAM-B2", "Attic");
        signIn(alice);
        DeviceInfoPagination page = devices();
        assertEquals(Integer.valueOf(2), page.getTotal());
        // The assertions rely on the list's order: her own device first, then the shared one.
        DeviceInfoBasic own = page.getList().get(0), shared = page.getList().get(1);
        assertEquals("CAM-A1", own.getDeviceId());
        assertEquals(Boolean.TRUE, own.isOwner());
        assertEquals("Porch", shared.getDeviceName());
        assertEquals(Boolean.FALSE, shared.isOwner());
    }

    @Test
    public void ownerUnbindingEndsTheSharesWhileASharedUserOnlyLeaves() throws Exception {
        // Alice owns both cameras and shares both with Bob.
        cloud.addDevice(alice.id, "CAM-A1", "Garden");
        cloud.addDevice(alice.id, "CAM-A2", "Gate");
        cloud.share("CAM-A1", bob.id);
        cloud.share("CAM-A2", bob.id);

        signIn(bob);
        AtomicReference<Ret> ret = new AtomicReference<>();
        // A guest unbinding only leaves: the device keeps Alice as owner.
        DeviceUnbind.require("CAM-A2", ret::set);
        assertTrue(await(ret).getSuccess());
        assertEquals(alice.id, cloud.device("CAM-A2").ownerId);

        signIn(alice);
        // Cleared so await waits for the new answer and not the one left from Bob's call.
        ret.set(null);
        DeviceUnbind.require("CAM-A1", ret::set);
        assertTrue(await(ret).getSuccess());
        // The owner unbinding CAM-A1 removes it, which leaves only CAM-A2.
        assertEquals(Integer.valueOf(1), devices().getTotal());

        signIn(bob);
        // Bob now sees nothing: CAM-A1 is gone for everyone, and he left CAM-A2 himself.
        assertEquals(Integer.valueOf(0), devices().getTotal());
    }
}
