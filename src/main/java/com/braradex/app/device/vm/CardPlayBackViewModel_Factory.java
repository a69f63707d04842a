/*
 * Builds a CardPlayBackViewModel by combining a state passed in at call time with a Context, a
 * coroutine dispatcher and a message category query use case drawn from providers. get resolves
 * the three providers on each call and forwards everything to newInstance, which only calls the
 * constructor.
 */
package com.braradex.app.device.vm;

import android.content.Context;

import com.braradex.app.message.domain.QueryMessageCategoryUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CardPlayBackViewModel_Factory {
  private final Provider<Context> contextProvider;

  /**
   * Unqualified here; which dispatcher it yields is decided by whatever wiring passes this
   * provider into create.
   */
  private final Provider<CoroutineDispatcher> ioProvider;

  private final Provider<QueryMessageCategoryUseCase> queryMessageCategoryUseCaseProvider;

  public CardPlayBackViewModel_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioProvider,
      Provider<QueryMessageCategoryUseCase> queryMessageCategoryUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.ioProvider = ioProvider;
    this.queryMessageCategoryUseCaseProvider = queryMessageCategoryUseCaseProvider;
  }

  public CardPlayBackViewModel get(CardPlayBackState state) {
    // Resolution order follows the constructor: context, then dispatcher, then use case.
    return newInstance(state, contextProvider.get(), ioProvider.get(), queryMessageCategoryUseCaseProvider.get());
  }

  public static CardPlayBackViewModel_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioProvider,
      Provider<QueryMessageCategoryUseCase> queryMessageCategoryUseCaseProvider) {
    return new CardPlayBackViewModel_Factory(contextProvider, ioProvider, queryMessageCategoryUseCaseProvider);
  }

  /**
   * Parameter order mirrors the view model constructor with state first; since every type here
   * differs, a mismatched order would not compile.
   */
  public static CardPlayBackViewModel newInstance(CardPlayBackState state, Context context,
      CoroutineDispatcher io, QueryMessageCategoryUseCase queryMessageCategoryUseCase) {
    return new CardPlayBackViewModel(state, context, io, queryMessageCategoryUseCase);
  }
}
