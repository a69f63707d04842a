/*
 * Supplies QueryMessageByDateUseCase objects through Dagger's Factory interface; get and
 * newInstance both build a new use case with no arguments on every call.
 */
package com.braradex.app.message.domain;

import dagger.internal.Factory;

public final class QueryMessageByDateUseCase_Factory implements Factory<QueryMessageByDateUseCase> {
  @Override
  public QueryMessageByDateUseCase get() {
    return newInstance();
  }

  public static QueryMessageByDateUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QueryMessageByDateUseCase newInstance() {
    return new QueryMessageByDateUseCase();
  }

  /**
   * The holder class is first loaded when create runs, so the single shared factory is built
   * lazily.
   */
  private static final class InstanceHolder {
    private static final QueryMessageByDateUseCase_Factory INSTANCE = new QueryMessageByDateUseCase_Factory();
  }
}
