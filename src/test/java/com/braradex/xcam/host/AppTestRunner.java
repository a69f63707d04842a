/*
 * The Robolectric runner for the app-level tests. When the class loads, a static block fixes the
 * JVM's default zone. getSandbox turns on the environment's content-provider switch for each
 * sandbox by reflection. Lifecycle pauses Choreographer frames before a test and drains a shared
 * Mutex after it, so tests move time only through Screens.frame.
 */
package com.braradex.xcam.host;

import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Robolectric as a device starts the app: the manifest's content providers (android-startup's
 * StartupProvider, which initializes MMKV) are installed before Application.onCreate. Robolectric
 * 4.18.1 has the switch (AndroidTestEnvironment.setInstallContentProviders) but leaves it off.
 *
 * <p>The screens' frames come only as their clock goes on (ShadowChoreographer paused). Unpaused, each frame a screen
 * asks for moves the clock on by itself, so while a screen animates an idle main looper runs its clock far ahead of
 * real time, and the SDK's 5 s instruction timeouts ran out before the simulated camera's answers came.
 *
 * <p>The tests date "today's" data a little before now, and give its cameras the JVM's zone: that zone is the one
 * where it is now early afternoon (13:00-13:59), whatever the machine's zone and the time of day.
 */
public class AppTestRunner extends RobolectricTestRunner {
  static {
    // The hours from UTC's current hour to 13. At 09:xx UTC this gives 4, so zone Etc/GMT-4, which
    // is UTC+4 because Etc zone signs are inverted, and local time is 13:xx. At 20:xx UTC it gives
    // -7, so Etc/GMT+7, which is UTC-7. The range from -10 to 13 stays within the Etc zones that
    // exist.
    int hours = 13 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour();
    // 0 gives "Etc/GMT+0". The zone is set once per JVM class load, before any test of this runner
    // runs.
    java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Etc/GMT" + (hours > 0 ? "-" : "+") + Math.abs(hours)));
  }

  public AppTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected AndroidSandbox getSandbox(FrameworkMethod method) {
    AndroidSandbox sandbox = super.getSandbox(method);
    Object environment = sandbox.getTestEnvironment();
    try {
      // Looked up on the runtime class, since getTestEnvironment gives the environment only as
      // Object. Any failure becomes an IllegalStateException, so no test runs without the
      // providers.
      environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("installing the manifest's content providers", e);
    }
    return sandbox;
  }

  @Override
  protected Class<? extends TestLifecycle> getTestLifecycleClass() {
    return Lifecycle.class;
  }

  /** Pauses the frames before each test (Robolectric resets them after each); after it, lets the app store what it was storing. */
  public static class Lifecycle extends DefaultTestLifecycle {
    @Override
    public void beforeTest(Method method) {
      // Set before the superclass's beforeTest, so no frame can run unpaused once the test begins.
      ShadowChoreographer.setPaused(true);
      super.beforeTest(method);
    }

    /**
     * The device's attribute values are merged under a lock shared by the JVM's tests (DeviceFacadeDelegate's
     * attrValueLock), held across database calls whose answers come back through the main looper. Robolectric clears
     * that looper after a test: a holder whose answer was queued then never ran, and the lock stayed held for the next
     * tests of the class (their screens never showed the camera's values). The looper runs until the lock is free.
     */
    @Override
    public void afterTest(Method method) {
      try {
        // A static field, read with a null receiver, so one lock serves every test in the JVM.
        java.lang.reflect.Field field = com.braradex.app.device.manager.DeviceFacadeDelegate.class.getDeclaredField("attrValueLock");
        field.setAccessible(true);
        kotlinx.coroutines.sync.Mutex lock = (kotlinx.coroutines.sync.Mutex) field.get(null);
        // Runs a frame, then sleeps 20 ms, until the lock is free or 10 s pass. After 10 s it
        // stops waiting and the test ends anyway.
        for (long end = System.currentTimeMillis() + 10_000; lock.isLocked() && System.currentTimeMillis() < end; Thread.sleep(20))
          Screens.frame();
      } catch (ReflectiveOperationException | InterruptedException e) {
        throw new IllegalStateException("waiting for the attribute values' lock", e);
      }
      super.afterTest(method);
    }
  }
}
