/*
 * Supplies the DeviceGlobalManager from DeviceModule.INSTANCE.provideDeviceFacadeManager() through
 * Dagger's Factory interface. get() delegates to the static method, which calls the module on
 * every call and throws via checkNotNullFromProvides if the module returns null.
 */
package com.braradex.app.device.di;

import com.braradex.app.device.manager.DeviceGlobalManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceModule_ProvideDeviceFacadeManagerFactory implements Factory<DeviceGlobalManager> {
  @Override
  public DeviceGlobalManager get() {
    return provideDeviceFacadeManager();
  }

  public static DeviceModule_ProvideDeviceFacadeManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceGlobalManager provideDeviceFacadeManager() {
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceFacadeManager());
  }

  /**
   * Holds the one shared factory, created on the first create() call.
   */
  private static final class InstanceHolder {
    private static final DeviceModule_ProvideDeviceFacadeManagerFactory INSTANCE = new DeviceModule_ProvideDeviceFacadeManagerFactory();
  }
}
