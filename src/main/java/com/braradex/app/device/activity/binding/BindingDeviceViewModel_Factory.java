/*
 * Builds BindingDeviceViewModel objects from a caller-supplied BindingDeviceState and a Context
 * fetched from the stored provider on each get call. The static create builds the factory, and
 * newInstance makes the constructor call.
 */
package com.braradex.app.device.activity.binding;

import android.content.Context;

import javax.inject.Provider;

public final class BindingDeviceViewModel_Factory {
  private final Provider<Context> contextProvider;

  public BindingDeviceViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public BindingDeviceViewModel get(BindingDeviceState state) {
    return newInstance(state, contextProvider.get());
  }

  public static BindingDeviceViewModel_Factory create(Provider<Context> contextProvider) {
    return new BindingDeviceViewModel_Factory(contextProvider);
  }

  public static BindingDeviceViewModel newInstance(BindingDeviceState state, Context context) {
    return new BindingDeviceViewModel(state, context);
  }
}
