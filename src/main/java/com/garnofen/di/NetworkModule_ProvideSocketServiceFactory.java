/*
 * Dagger provider for SocketService. Each get() resolves a Gson and the application from their
 * providers and passes both to NetworkModule.provideSocketService. A null result throws a
 * NullPointerException with the given message.
 */
package com.garnofen.di;

import com.google.gson.Gson;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.services.socket.SocketService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SocketService from NetworkModule.provideSocketService with the Gson and application.
 */
public final class NetworkModule_ProvideSocketServiceFactory implements Factory<SocketService> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<GarnofenApplication> applicationProvider;

  public NetworkModule_ProvideSocketServiceFactory(NetworkModule module, Provider<Gson> gsonProvider,
      Provider<GarnofenApplication> applicationProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static NetworkModule_ProvideSocketServiceFactory create(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<GarnofenApplication> applicationProvider) {
    return new NetworkModule_ProvideSocketServiceFactory(module, gsonProvider, applicationProvider);
  }

  public static SocketService proxyProvideSocketService(NetworkModule instance, Gson gson,
      GarnofenApplication application) {
    // Preconditions.checkNotNull returns the instance unchanged when it is not null.
    return Preconditions.checkNotNull(instance.provideSocketService(gson, application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SocketService get() {
    // The Gson provider is resolved before the application provider on every call. No instance is
    // kept between calls.
    return proxyProvideSocketService(module, gsonProvider.get(), applicationProvider.get());
  }
}
