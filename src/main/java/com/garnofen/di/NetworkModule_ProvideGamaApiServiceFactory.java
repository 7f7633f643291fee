/*
 * Supplies a GamaApiServiceApi to Dagger by calling NetworkModule.provideGamaApiService with a
 * CoreApi from its provider.
 */
package com.garnofen.di;

import com.garnofen.webapi.core.CoreApi;
import com.garnofen.webapi.iddaa.GamaApiServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideGamaApiServiceFactory implements Factory<GamaApiServiceApi> {
  private final NetworkModule module;

  private final Provider<CoreApi> coreApiProvider;

  public NetworkModule_ProvideGamaApiServiceFactory(NetworkModule module,
      Provider<CoreApi> coreApiProvider) {
    this.module = module;
    this.coreApiProvider = coreApiProvider;
  }

  public static NetworkModule_ProvideGamaApiServiceFactory create(NetworkModule module,
      Provider<CoreApi> coreApiProvider) {
    return new NetworkModule_ProvideGamaApiServiceFactory(module, coreApiProvider);
  }

  /**
   * Usable without a factory instance. A null result from the module throws a NullPointerException
   * with this message.
   */
  public static GamaApiServiceApi proxyProvideGamaApiService(NetworkModule instance,
      CoreApi coreApi) {
    return Preconditions.checkNotNull(instance.provideGamaApiService(coreApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call fetches a CoreApi afresh, so any sharing depends on that provider's scope.
   */
  @Override
  public GamaApiServiceApi get() {
    return proxyProvideGamaApiService(module, coreApiProvider.get());
  }
}
