/*
 * Fills the IO coroutine dispatcher field of a BindingDeviceQrDisplayActivity. injectMembers
 * fetches one dispatcher from the stored provider and hands it to the static injectIO. injectIO
 * writes it straight into the activity's IO field and can also be called directly with any
 * dispatcher.
 */
package com.braradex.app.device.activity.binding;

import com.braradex.core.common.dispatcher.Dispatcher;
import com.braradex.core.common.dispatcher.LatteDispatchers;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BindingDeviceQrDisplayActivity_MembersInjector implements MembersInjector<BindingDeviceQrDisplayActivity> {
  private final Provider<CoroutineDispatcher> iOProvider;

  public BindingDeviceQrDisplayActivity_MembersInjector(
      Provider<CoroutineDispatcher> iOProvider) {
    this.iOProvider = iOProvider;
  }

  public static MembersInjector<BindingDeviceQrDisplayActivity> create(
      Provider<CoroutineDispatcher> iOProvider) {
    return new BindingDeviceQrDisplayActivity_MembersInjector(iOProvider);
  }

  @Override
  public void injectMembers(BindingDeviceQrDisplayActivity instance) {
    injectIO(instance, iOProvider.get());
  }

  /**
   * The Dispatcher annotation with LatteDispatchers.IO tags this injection point with the IO
   * choice rather than some other CoroutineDispatcher.
   */
  @Dispatcher(
      latteDispatchers = LatteDispatchers.IO
  )
  public static void injectIO(BindingDeviceQrDisplayActivity instance, CoroutineDispatcher IO) {
    instance.IO = IO;
  }
}
