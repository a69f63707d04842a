/*
 * Bridges Dagger to the module's IO dispatcher: create returns one shared factory, and both get
 * and the static providesIODispatcher ask the module on every call.
 */
package com.braradex.core.common.dispatcher.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Takes no dependencies, so one stateless factory instance serves every caller; each get returns
 * whatever the module gives, which is the shared Dispatchers.IO.
 */
public final class DispatcherModule_ProvidesIODispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesIODispatcher();
  }

  public static DispatcherModule_ProvidesIODispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesIODispatcher() {
    // Fails with an error if the module returns null, instead of injecting a null dispatcher.
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.providesIODispatcher());
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building the instance until create first runs.
     */
    private static final DispatcherModule_ProvidesIODispatcherFactory INSTANCE = new DispatcherModule_ProvidesIODispatcherFactory();
  }
}
