/*
 * Turns a Retrofit instance into a RegistrationApi by delegating to ApiModule, and fetches the
 * Retrofit from its provider on each get() call.
 */
package com.ixroro.network;

import com.ixroro.network.registration.RegistrationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRegistrationApiFactory implements Factory<RegistrationApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideRegistrationApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RegistrationApi get() {
    // Nothing is cached here: each call resolves Retrofit and asks the module again.
    return provideRegistrationApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideRegistrationApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideRegistrationApiFactory(module, retrofitProvider);
  }

  public static RegistrationApi provideRegistrationApi(ApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null RegistrationApi never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideRegistrationApi(retrofit));
  }
}
