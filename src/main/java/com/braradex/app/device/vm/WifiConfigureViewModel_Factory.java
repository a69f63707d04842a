/*
 * Builds WifiConfigureViewModel objects from a state given at call time and an Android Context
 * taken from an injected Provider. The static create wraps the provider, get resolves the Context,
 * and newInstance calls the constructor.
 */
package com.braradex.app.device.vm;

import android.content.Context;

import javax.inject.Provider;

public final class WifiConfigureViewModel_Factory {
  private final Provider<Context> contextProvider;

  public WifiConfigureViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public WifiConfigureViewModel get(WifiConfigureState state) {
    return newInstance(state, contextProvider.get());
  }

  public static WifiConfigureViewModel_Factory create(Provider<Context> contextProvider) {
    return new WifiConfigureViewModel_Factory(contextProvider);
  }

  public static WifiConfigureViewModel newInstance(WifiConfigureState state, Context context) {
    return new WifiConfigureViewModel(state, context);
  }
}
