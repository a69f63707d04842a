/*
 * Supplies CloudStoragePlaybackQueryUseCase instances through a no-argument constructor, so every
 * get() or newInstance() call makes a new object.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class CloudStoragePlaybackQueryUseCase_Factory implements Factory<CloudStoragePlaybackQueryUseCase> {
  @Override
  public CloudStoragePlaybackQueryUseCase get() {
    return newInstance();
  }

  public static CloudStoragePlaybackQueryUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CloudStoragePlaybackQueryUseCase newInstance() {
    return new CloudStoragePlaybackQueryUseCase();
  }

  /**
   * Holds the single factory, which the JVM creates only when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final CloudStoragePlaybackQueryUseCase_Factory INSTANCE = new CloudStoragePlaybackQueryUseCase_Factory();
  }
}
