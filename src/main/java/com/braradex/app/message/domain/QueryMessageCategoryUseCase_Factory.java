/*
 * Provides QueryMessageCategoryUseCase objects through Dagger's Factory interface; every get or
 * newInstance call returns a newly constructed use case with no arguments.
 */
package com.braradex.app.message.domain;

import dagger.internal.Factory;

public final class QueryMessageCategoryUseCase_Factory implements Factory<QueryMessageCategoryUseCase> {
  @Override
  public QueryMessageCategoryUseCase get() {
    return newInstance();
  }

  public static QueryMessageCategoryUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QueryMessageCategoryUseCase newInstance() {
    return new QueryMessageCategoryUseCase();
  }

  /**
   * The holder is loaded only when create first reads INSTANCE, so all callers share one lazily
   * built factory.
   */
  private static final class InstanceHolder {
    private static final QueryMessageCategoryUseCase_Factory INSTANCE = new QueryMessageCategoryUseCase_Factory();
  }
}
