/*
 * Produces SpeakerVolumeViewModel objects from a call-time state together with a DaoWrapper and a
 * kotlinx CoroutineDispatcher, both injected as Providers. get resolves the two providers and
 * forwards everything to newInstance, which calls the constructor. The static create just wraps
 * the providers.
 */
package com.braradex.app.device.vm;

import com.braradex.core.data.database.DaoWrapper;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SpeakerVolumeViewModel_Factory {
  private final Provider<DaoWrapper> daoWrapperProvider;

  /**
   * Supplies the dispatcher handed to the view model as its io argument, resolved afresh on each
   * get.
   */
  private final Provider<CoroutineDispatcher> ioProvider;

  public SpeakerVolumeViewModel_Factory(Provider<DaoWrapper> daoWrapperProvider,
      Provider<CoroutineDispatcher> ioProvider) {
    this.daoWrapperProvider = daoWrapperProvider;
    this.ioProvider = ioProvider;
  }

  public SpeakerVolumeViewModel get(SpeakerVolumeState state) {
    return newInstance(state, daoWrapperProvider.get(), ioProvider.get());
  }

  public static SpeakerVolumeViewModel_Factory create(Provider<DaoWrapper> daoWrapperProvider,
      Provider<CoroutineDispatcher> ioProvider) {
    return new SpeakerVolumeViewModel_Factory(daoWrapperProvider, ioProvider);
  }

  public static SpeakerVolumeViewModel newInstance(SpeakerVolumeState state, DaoWrapper daoWrapper,
      CoroutineDispatcher io) {
    return new SpeakerVolumeViewModel(state, daoWrapper, io);
  }
}
