package com.braradex.xcam.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;

/**
 * Robolectric as a device starts the app: the manifest's content providers (android-startup's
 * StartupProvider, which initializes MMKV) are installed before Application.onCreate. Robolectric
 * 4.18.1 has the switch (AndroidTestEnvironment.setInstallContentProviders) but leaves it off.
 */
public class AppTestRunner extends RobolectricTestRunner {
  public AppTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected AndroidSandbox getSandbox(FrameworkMethod method) {
    AndroidSandbox sandbox = super.getSandbox(method);
    Object environment = sandbox.getTestEnvironment();
    try {
      environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("installing the manifest's content providers", e);
    }
    return sandbox;
  }
}
