/*
 * The base class XCamApplication extends so that Hilt can inject it. It owns the singleton Dagger
 * component, built from a supplier that gives the Application as its context. It injects the
 * application's fields in onCreate, so a subclass that calls super.onCreate first sees its fields
 * set. Other Hilt code reaches the component through generatedComponent.
 */
package com.braradex.xcam;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt's base for XCamApplication, written by hand in the form of hilt-compiler 2.48.1's ApplicationGenerator. */
public abstract class Hilt_XCamApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerXCamApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_XCamApplication.this)).build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before Application.onCreate, so fields are set before anything later in
    // start-up can use them.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag turns a second call into a no-op, so a subclass that also calls hiltInternalInject
    // does not inject twice.
    if (!injected) {
      injected = true;
      ((XCamApplication_GeneratedInjector) generatedComponent()).injectXCamApplication(UnsafeCasts.<XCamApplication>unsafeCast(this));
    }
  }
}
