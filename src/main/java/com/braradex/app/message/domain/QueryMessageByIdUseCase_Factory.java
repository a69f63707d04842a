/*
 * Hands out QueryMessageByIdUseCase objects through Dagger's Factory interface; each get or
 * newInstance call constructs a fresh use case with no arguments.
 */
package com.braradex.app.message.domain;

import dagger.internal.Factory;

public final class QueryMessageByIdUseCase_Factory implements Factory<QueryMessageByIdUseCase> {
  @Override
  public QueryMessageByIdUseCase get() {
    return newInstance();
  }

  public static QueryMessageByIdUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QueryMessageByIdUseCase newInstance() {
    return new QueryMessageByIdUseCase();
  }

  /**
   * Because the holder loads on first use, create returns one shared factory that is built lazily.
   */
  private static final class InstanceHolder {
    private static final QueryMessageByIdUseCase_Factory INSTANCE = new QueryMessageByIdUseCase_Factory();
  }
}
