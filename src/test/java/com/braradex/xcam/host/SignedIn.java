/*
 * Sets up a signed-in cloud user for tests that start past the login. user initializes the SDK
 * through the application's TgServiceProxy and creates a CameraCloud account with a unique
 * address. It stores that account's token and id in AccountPreference and hands the token to
 * Authentication. The callback only sets a flag, and the method frames the main looper until the
 * flag is set or 10 s pass, so answers posted to the main thread get delivered.
 */
package com.braradex.xcam.host;

import com.braradex.core.common.platform.TgServiceProxy;
import com.braradex.core.common.utils.AccountPreference;
import com.brirolin.core.access.token.Authentication;
import java.util.concurrent.atomic.AtomicBoolean;
import org.robolectric.RuntimeEnvironment;
import standin.cloud.CameraCloud;

/** A user of the camera cloud whose token the app has stored and the SDK has accepted, as after a log-in. */
public final class SignedIn {
  private SignedIn() {}

  /** Initializes the SDK as SplashActivity does for a stored token, then signs a new cloud user in. */
  public static CameraCloud.Account user(CameraCloud cloud) throws InterruptedException {
    ((TgServiceProxy) RuntimeEnvironment.getApplication()).initialize();
    CameraCloud.Account account = cloud.addAccount("user-" + System.nanoTime() + "@mail.example", "secret-pw", "User");
    String token = cloud.issueToken(account.id);
    AccountPreference.INSTANCE.setToken(token);
    AccountPreference.INSTANCE.setAccountId(account.id);
    AtomicBoolean answered = new AtomicBoolean();
    // Any answer counts, accepted or refused; the flag records only that one came. AtomicBoolean
    // because the callback may run off the test thread.
    Authentication.INSTANCE.configure(token, resp -> answered.set(true));
    for (long end = System.currentTimeMillis() + 10_000; !answered.get() && System.currentTimeMillis() < end; ) {
      Screens.frame();
      Thread.sleep(20);
    }
    // A silent cloud fails the test's setup instead of letting it run without a session.
    if (!answered.get()) throw new AssertionError("the cloud did not answer the token");
    return account;
  }
}
