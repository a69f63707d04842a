/*
 * Fills four fields of a PSPListActivity: a preset-instruction use case, a preset-point deletion
 * use case, an IO coroutine dispatcher and a DaoWrapper. injectMembers fetches each value from its
 * provider and passes it to a matching static inject method that assigns one field, so any field
 * can also be set on its own. Fetching and assignment run in a fixed order, one provider at a
 * time.
 */
package com.braradex.app.device.activity.play;

import com.braradex.app.device.domain.AllPresetInstructionUseCase;
import com.braradex.app.device.domain.DeletePresetPointUseCase;
import com.braradex.core.common.dispatcher.Dispatcher;
import com.braradex.core.common.dispatcher.LatteDispatchers;
import com.braradex.core.data.database.DaoWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PSPListActivity_MembersInjector implements MembersInjector<PSPListActivity> {
  private final Provider<AllPresetInstructionUseCase> allPresetInstructionProvider;

  /**
   * Supplies a DeletePresetPointUseCase, which is stored in the activity's deletePresetInstruction
   * field.
   */
  private final Provider<DeletePresetPointUseCase> deletePresetInstructionProvider;

  private final Provider<CoroutineDispatcher> ioProvider;

  private final Provider<DaoWrapper> daoWrapperProvider;

  public PSPListActivity_MembersInjector(
      Provider<AllPresetInstructionUseCase> allPresetInstructionProvider,
      Provider<DeletePresetPointUseCase> deletePresetInstructionProvider,
      Provider<CoroutineDispatcher> ioProvider, Provider<DaoWrapper> daoWrapperProvider) {
    this.allPresetInstructionProvider = allPresetInstructionProvider;
    this.deletePresetInstructionProvider = deletePresetInstructionProvider;
    this.ioProvider = ioProvider;
    this.daoWrapperProvider = daoWrapperProvider;
  }

  public static MembersInjector<PSPListActivity> create(
      Provider<AllPresetInstructionUseCase> allPresetInstructionProvider,
      Provider<DeletePresetPointUseCase> deletePresetInstructionProvider,
      Provider<CoroutineDispatcher> ioProvider, Provider<DaoWrapper> daoWrapperProvider) {
    return new PSPListActivity_MembersInjector(allPresetInstructionProvider, deletePresetInstructionProvider, ioProvider, daoWrapperProvider);
  }

  /**
   * The order is the use cases first, then the dispatcher, then the DaoWrapper. If one provider
   * throws, the fields assigned before it keep their new values and the later ones stay as they
   * were.
   */
  @Override
  public void injectMembers(PSPListActivity instance) {
    injectAllPresetInstruction(instance, allPresetInstructionProvider.get());
    injectDeletePresetInstruction(instance, deletePresetInstructionProvider.get());
    injectIo(instance, ioProvider.get());
    injectDaoWrapper(instance, daoWrapperProvider.get());
  }

  public static void injectAllPresetInstruction(PSPListActivity instance,
      AllPresetInstructionUseCase allPresetInstruction) {
    instance.allPresetInstruction = allPresetInstruction;
  }

  public static void injectDeletePresetInstruction(PSPListActivity instance,
      DeletePresetPointUseCase deletePresetInstruction) {
    instance.deletePresetInstruction = deletePresetInstruction;
  }

  /**
   * The Dispatcher annotation with LatteDispatchers.IO tags this parameter with the IO choice
   * rather than another CoroutineDispatcher.
   */
  @Dispatcher(
      latteDispatchers = LatteDispatchers.IO
  )
  public static void injectIo(PSPListActivity instance, CoroutineDispatcher io) {
    instance.io = io;
  }

  public static void injectDaoWrapper(PSPListActivity instance, DaoWrapper daoWrapper) {
    instance.daoWrapper = daoWrapper;
  }
}
