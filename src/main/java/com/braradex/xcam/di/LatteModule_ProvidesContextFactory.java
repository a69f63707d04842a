/*
 * Dagger factory for LatteModule's Context binding. Each get pulls the current Application from
 * its provider and passes it through the module's single object instance. The static
 * providesContext is the same call without a factory, and it rejects a null result.
 */
package com.braradex.xcam.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LatteModule_ProvidesContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public LatteModule_ProvidesContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return providesContext(applicationProvider.get());
  }

  public static LatteModule_ProvidesContextFactory create(Provider<Application> applicationProvider) {
    return new LatteModule_ProvidesContextFactory(applicationProvider);
  }

  public static Context providesContext(Application application) {
    // A null from the module throws NullPointerException here, before it can reach an injected
    // field.
    return Preconditions.checkNotNullFromProvides(LatteModule.INSTANCE.providesContext(application));
  }
}
