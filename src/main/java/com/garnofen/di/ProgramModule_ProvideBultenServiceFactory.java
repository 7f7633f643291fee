/*
 * Supplies a BultenService to Dagger. It gathers five dependencies from their providers, the two
 * API services, a Context, a SocketService and a GarnofenBultenModel, and passes them to
 * ProgramModule.provideBultenService. The providers are stored unresolved and are only asked for
 * values when get is called.
 */
package com.garnofen.di;

import android.content.Context;

import com.garnofen.di.services.BultenService;
import com.garnofen.services.socket.SocketService;
import com.garnofen.ui.tabstack.program.model.GarnofenBultenModel;
import com.garnofen.webapi.iddaa.ApiServiceApi;
import com.garnofen.webapi.iddaa.GamaApiServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramModule_ProvideBultenServiceFactory implements Factory<BultenService> {
  private final ProgramModule module;

  private final Provider<GamaApiServiceApi> gamaApiProvider;

  private final Provider<ApiServiceApi> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SocketService> socketServiceProvider;

  private final Provider<GarnofenBultenModel> bultenModelProvider;

  /**
   * Keeps each provider as given. Nothing is resolved at construction, so building the factory
   * does not create any dependency.
   */
  public ProgramModule_ProvideBultenServiceFactory(ProgramModule module,
      Provider<GamaApiServiceApi> gamaApiProvider, Provider<ApiServiceApi> apiServiceProvider,
      Provider<Context> contextProvider, Provider<SocketService> socketServiceProvider,
      Provider<GarnofenBultenModel> bultenModelProvider) {
    this.module = module;
    this.gamaApiProvider = gamaApiProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.socketServiceProvider = socketServiceProvider;
    this.bultenModelProvider = bultenModelProvider;
  }

  public static ProgramModule_ProvideBultenServiceFactory create(ProgramModule module,
      Provider<GamaApiServiceApi> gamaApiProvider, Provider<ApiServiceApi> apiServiceProvider,
      Provider<Context> contextProvider, Provider<SocketService> socketServiceProvider,
      Provider<GarnofenBultenModel> bultenModelProvider) {
    return new ProgramModule_ProvideBultenServiceFactory(module, gamaApiProvider, apiServiceProvider, contextProvider, socketServiceProvider, bultenModelProvider);
  }

  /**
   * The arguments must be in the same order as provideBultenService declares them. A null result
   * throws a NullPointerException with this message.
   */
  public static BultenService proxyProvideBultenService(ProgramModule instance,
      GamaApiServiceApi gamaApi, ApiServiceApi apiService, Context context,
      SocketService socketService, GarnofenBultenModel bultenModel) {
    return Preconditions.checkNotNull(instance.provideBultenService(gamaApi, apiService, context, socketService, bultenModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves all five providers on every call, in argument order. Whether the service is shared
   * therefore depends on the scopes of those providers.
   */
  @Override
  public BultenService get() {
    return proxyProvideBultenService(module, gamaApiProvider.get(), apiServiceProvider.get(), contextProvider.get(), socketServiceProvider.get(), bultenModelProvider.get());
  }
}
