/*
 * Supplies a SettingsProgram to Dagger by calling NetworkModule.provideSettingsProgram with a
 * CoreApi from its provider.
 */
package com.garnofen.di;

import com.garnofen.webapi.core.CoreApi;
import com.garnofen.webapi.iddaa.SettingsProgram;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideSettingsProgramFactory implements Factory<SettingsProgram> {
  private final NetworkModule module;

  private final Provider<CoreApi> coreApiProvider;

  public NetworkModule_ProvideSettingsProgramFactory(NetworkModule module,
      Provider<CoreApi> coreApiProvider) {
    this.module = module;
    this.coreApiProvider = coreApiProvider;
  }

  public static NetworkModule_ProvideSettingsProgramFactory create(NetworkModule module,
      Provider<CoreApi> coreApiProvider) {
    return new NetworkModule_ProvideSettingsProgramFactory(module, coreApiProvider);
  }

  /**
   * Usable without a factory instance. A null result from the module throws a NullPointerException
   * with this message.
   */
  public static SettingsProgram proxyProvideSettingsProgram(NetworkModule instance,
      CoreApi coreApi) {
    return Preconditions.checkNotNull(instance.provideSettingsProgram(coreApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call fetches a CoreApi afresh, so any sharing depends on that provider's scope.
   */
  @Override
  public SettingsProgram get() {
    return proxyProvideSettingsProgram(module, coreApiProvider.get());
  }
}
