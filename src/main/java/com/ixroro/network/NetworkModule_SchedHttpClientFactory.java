/*
 * Assembles an OkHttpClient from four dependencies, the HTTP Cache and three interceptors, which
 * are fetched from their providers and passed to NetworkModule.schedHttpClient. get() resolves
 * each provider on every call and then goes through the static schedHttpClient, which null-checks
 * the module's result. The module, not this class, decides how the interceptors are arranged
 * inside the client.
 */
package com.ixroro.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModule_SchedHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<ClientInfoRequestInterceptor> clientInfoRequestInterceptorProvider;

  private final Provider<BaseUrlInterceptor> baseUrlInterceptorProvider;

  private final Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  public NetworkModule_SchedHttpClientFactory(NetworkModule module, Provider<Cache> cacheProvider,
      Provider<ClientInfoRequestInterceptor> clientInfoRequestInterceptorProvider,
      Provider<BaseUrlInterceptor> baseUrlInterceptorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.clientInfoRequestInterceptorProvider = clientInfoRequestInterceptorProvider;
    this.baseUrlInterceptorProvider = baseUrlInterceptorProvider;
    this.authTokenInterceptorProvider = authTokenInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are resolved left to right, cache first and the auth-token interceptor last, so a
    // provider that throws stops the later ones from being resolved.
    return schedHttpClient(module, cacheProvider.get(), clientInfoRequestInterceptorProvider.get(), baseUrlInterceptorProvider.get(), authTokenInterceptorProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor. Swapping two interceptor providers
   * would not compile, because each has its own type.
   */
  public static NetworkModule_SchedHttpClientFactory create(NetworkModule module,
      Provider<Cache> cacheProvider,
      Provider<ClientInfoRequestInterceptor> clientInfoRequestInterceptorProvider,
      Provider<BaseUrlInterceptor> baseUrlInterceptorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider) {
    return new NetworkModule_SchedHttpClientFactory(module, cacheProvider, clientInfoRequestInterceptorProvider, baseUrlInterceptorProvider, authTokenInterceptorProvider);
  }

  public static OkHttpClient schedHttpClient(NetworkModule instance, Cache cache,
      ClientInfoRequestInterceptor clientInfoRequestInterceptor,
      BaseUrlInterceptor baseUrlInterceptor, AuthTokenInterceptor authTokenInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.schedHttpClient(cache, clientInfoRequestInterceptor, baseUrlInterceptor, authTokenInterceptor));
  }
}
