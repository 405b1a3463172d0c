/*
 * Supplies RegistrationFieldsQueries by pulling a Database from its provider and handing it to
 * DatabaseModule. Both get() and the static create() path end in provideRegistrationFieldQueries,
 * which rejects a null result from the module.
 */
package com.ixroro.app;

import com.ixroro.persistence.Database;
import com.ixroro.persistence.RegistrationFieldsQueries;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideRegistrationFieldQueriesFactory implements Factory<RegistrationFieldsQueries> {
  private final DatabaseModule module;

  private final Provider<Database> databaseProvider;

  public DatabaseModule_ProvideRegistrationFieldQueriesFactory(DatabaseModule module,
      Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RegistrationFieldsQueries get() {
    // The Database is resolved afresh on every call, and this class caches no result, so any reuse
    // depends on the provider and the module.
    return provideRegistrationFieldQueries(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideRegistrationFieldQueriesFactory create(DatabaseModule module,
      Provider<Database> databaseProvider) {
    return new DatabaseModule_ProvideRegistrationFieldQueriesFactory(module, databaseProvider);
  }

  public static RegistrationFieldsQueries provideRegistrationFieldQueries(DatabaseModule instance,
      Database database) {
    return Preconditions.checkNotNullFromProvides(instance.provideRegistrationFieldQueries(database));
  }
}
