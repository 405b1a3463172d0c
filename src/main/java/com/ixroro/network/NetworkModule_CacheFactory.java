/*
 * Produces the OkHttp Cache by passing an Android Context from its provider to NetworkModule.cache
 * on every get() call.
 */
package com.ixroro.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_CacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_CacheFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return cache(module, contextProvider.get());
  }

  public static NetworkModule_CacheFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_CacheFactory(module, contextProvider);
  }

  /**
   * Static entry point shared with get(); it fails with a NullPointerException if the module's
   * cache method returns null.
   */
  public static Cache cache(NetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.cache(context));
  }
}
