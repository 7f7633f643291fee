/*
 * Supplies an ApiServiceApi to Dagger by calling NetworkModule.provideApiService with a CoreApi
 * taken from its provider.
 */
package com.garnofen.di;

import com.garnofen.webapi.core.CoreApi;
import com.garnofen.webapi.iddaa.ApiServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiServiceFactory implements Factory<ApiServiceApi> {
  private final NetworkModule module;

  private final Provider<CoreApi> coreApiProvider;

  public NetworkModule_ProvideApiServiceFactory(NetworkModule module,
      Provider<CoreApi> coreApiProvider) {
    this.module = module;
    this.coreApiProvider = coreApiProvider;
  }

  public static NetworkModule_ProvideApiServiceFactory create(
    NetworkModule module, Provider<CoreApi> coreApiProvider) {
    return new NetworkModule_ProvideApiServiceFactory(module, coreApiProvider);
  }

  /**
   * checkNotNull throws a NullPointerException with this message if the module method returns
   * null.
   */
  public static ApiServiceApi proxyProvideApiService(NetworkModule instance, CoreApi coreApi) {
    return Preconditions.checkNotNull(instance.provideApiService(coreApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call asks the CoreApi provider again, so whether instances are shared depends on that
   * provider's scope.
   */
  @Override
  public ApiServiceApi get() {
    return proxyProvideApiService(module, coreApiProvider.get());
  }
}
