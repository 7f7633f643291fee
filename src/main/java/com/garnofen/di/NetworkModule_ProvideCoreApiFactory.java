/*
 * Supplies a CoreApi to Dagger by calling NetworkModule.provideCoreApi with the Context from its
 * provider.
 */
package com.garnofen.di;

import android.content.Context;

import com.garnofen.webapi.core.CoreApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideCoreApiFactory implements Factory<CoreApi> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideCoreApiFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static NetworkModule_ProvideCoreApiFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideCoreApiFactory(module, contextProvider);
  }

  /**
   * A null result from the module method is rejected with a NullPointerException that carries this
   * message.
   */
  public static CoreApi proxyProvideCoreApi(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideCoreApi(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The Context is fetched again on every get, and the module method runs each time.
   */
  @Override
  public CoreApi get() {
    return proxyProvideCoreApi(module, contextProvider.get());
  }
}
