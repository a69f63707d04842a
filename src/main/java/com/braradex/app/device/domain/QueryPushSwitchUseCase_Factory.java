/*
 * Supplies QueryPushSwitchUseCase objects built with no arguments. get() forwards to newInstance()
 * for a new object on each call, and create() returns the one factory kept in InstanceHolder.
 */
package com.braradex.app.device.domain;

import dagger.internal.Factory;

public final class QueryPushSwitchUseCase_Factory implements Factory<QueryPushSwitchUseCase> {
  @Override
  public QueryPushSwitchUseCase get() {
    return newInstance();
  }

  public static QueryPushSwitchUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QueryPushSwitchUseCase newInstance() {
    return new QueryPushSwitchUseCase();
  }

  private static final class InstanceHolder {
    private static final QueryPushSwitchUseCase_Factory INSTANCE = new QueryPushSwitchUseCase_Factory();
  }
}
