/*
 * Produces the LatteDataBase by taking a Context from its provider and handing it to the shared
 * DatabaseModule instance. The DAO factories receive their database through a Provider of this
 * type, so this sits at the root of the DAO chain.
 */
package com.braradex.core.data.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvidesLatteDatabaseFactory implements Factory<LatteDataBase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvidesLatteDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LatteDataBase get() {
    // The Context is resolved at this point, not at construction, so building the factory needs no
    // Context yet.
    return providesLatteDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvidesLatteDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvidesLatteDatabaseFactory(contextProvider);
  }

  public static LatteDataBase providesLatteDatabase(Context context) {
    // If the module returns null, this throws NullPointerException rather than passing a null
    // database to the DAO factories.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesLatteDatabase(context));
  }
}
