/*
 * Builds a CruiseViewModel from a state given at call time plus a coroutine dispatcher and a
 * Context taken from providers. get resolves both providers on each call and newInstance passes
 * them to the constructor, dispatcher before context.
 */
package com.braradex.app.device.vm;

import android.content.Context;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CruiseViewModel_Factory {
  private final Provider<CoroutineDispatcher> ioProvider;

  private final Provider<Context> contextProvider;

  public CruiseViewModel_Factory(Provider<CoroutineDispatcher> ioProvider,
      Provider<Context> contextProvider) {
    this.ioProvider = ioProvider;
    this.contextProvider = contextProvider;
  }

  public CruiseViewModel get(CruiseViewState state) {
    // Providers are asked anew on each call, so only scoped bindings are shared between view
    // models.
    return newInstance(state, ioProvider.get(), contextProvider.get());
  }

  public static CruiseViewModel_Factory create(Provider<CoroutineDispatcher> ioProvider,
      Provider<Context> contextProvider) {
    return new CruiseViewModel_Factory(ioProvider, contextProvider);
  }

  public static CruiseViewModel newInstance(CruiseViewState state, CoroutineDispatcher io,
      Context context) {
    return new CruiseViewModel(state, io, context);
  }
}
