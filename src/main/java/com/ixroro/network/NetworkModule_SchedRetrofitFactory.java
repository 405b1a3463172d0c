/*
 * Builds the Retrofit instance from an OkHttpClient and a Moshi, each taken from its provider and
 * handed to NetworkModule.schedRetrofit. Which OkHttpClient arrives depends on how
 * httpClientProvider is bound; this class does not choose one.
 */
package com.ixroro.network;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_SchedRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_SchedRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // The HTTP client is resolved before Moshi, and both are fetched again on every call because
    // this class holds no result.
    return schedRetrofit(module, httpClientProvider.get(), moshiProvider.get());
  }

  public static NetworkModule_SchedRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<Moshi> moshiProvider) {
    return new NetworkModule_SchedRetrofitFactory(module, httpClientProvider, moshiProvider);
  }

  public static Retrofit schedRetrofit(NetworkModule instance, OkHttpClient httpClient,
      Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.schedRetrofit(httpClient, moshi));
  }
}
