/*
 * Supplies a SiteApi to Dagger by calling NetworkModule.provideSiteApi with a CoreApi taken from
 * its provider.
 */
package com.garnofen.di;

import com.garnofen.webapi.core.CoreApi;
import com.garnofen.webapi.site.SiteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideSiteApiFactory implements Factory<SiteApi> {
  private final NetworkModule module;

  private final Provider<CoreApi> coreApiProvider;

  public NetworkModule_ProvideSiteApiFactory(NetworkModule module,
      Provider<CoreApi> coreApiProvider) {
    this.module = module;
    this.coreApiProvider = coreApiProvider;
  }

  public static NetworkModule_ProvideSiteApiFactory create(NetworkModule module,
      Provider<CoreApi> coreApiProvider) {
    return new NetworkModule_ProvideSiteApiFactory(module, coreApiProvider);
  }

  /**
   * A null from provideSiteApi is turned into a NullPointerException with this message.
   */
  public static SiteApi proxyProvideSiteApi(NetworkModule instance, CoreApi coreApi) {
    return Preconditions.checkNotNull(instance.provideSiteApi(coreApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Pulls a CoreApi from its provider on every call before delegating.
   */
  @Override
  public SiteApi get() {
    return proxyProvideSiteApi(module, coreApiProvider.get());
  }
}
