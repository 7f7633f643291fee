/*
 * Dagger provider for Gson. Each get() takes a CoreApi from its provider and passes it to
 * NetworkModule.provideGson through the static proxy, which create() callers and get() share. A
 * null from the module fails with a NullPointerException carrying the given message.
 */
package com.garnofen.di;

import com.google.gson.Gson;
import com.garnofen.webapi.core.CoreApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CoreApi's Gson from NetworkModule.provideGson.
 */
public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  private final Provider<CoreApi> coreApiProvider;

  public NetworkModule_ProvideGsonFactory(NetworkModule module, Provider<CoreApi> coreApiProvider) {
    this.module = module;
    this.coreApiProvider = coreApiProvider;
  }

  public static NetworkModule_ProvideGsonFactory create(NetworkModule module,
      Provider<CoreApi> coreApiProvider) {
    return new NetworkModule_ProvideGsonFactory(module, coreApiProvider);
  }

  public static Gson proxyProvideGson(NetworkModule instance, CoreApi coreApi) {
    return Preconditions.checkNotNull(instance.provideGson(coreApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    // Nothing is cached: every call asks the module again, so any scoping is applied by whatever
    // wraps this factory.
    return proxyProvideGson(module, coreApiProvider.get());
  }
}
