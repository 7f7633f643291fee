/*
 * Dagger provider for RxBus. get() calls NetworkModule.provideRxBus through the static proxy, and
 * a null result throws a NullPointerException.
 */
package com.garnofen.di;

import com.garnofen.mvvm.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RxBus from NetworkModule.provideRxBus.
 */
public final class NetworkModule_ProvideRxBusFactory implements Factory<RxBus> {
  private final NetworkModule module;

  public NetworkModule_ProvideRxBusFactory(NetworkModule module) {
    this.module = module;
  }

  public static NetworkModule_ProvideRxBusFactory create(NetworkModule module) {
    return new NetworkModule_ProvideRxBusFactory(module);
  }

  public static RxBus proxyProvideRxBus(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RxBus get() {
    // Nothing is cached here; scoping, if any, comes from the wrapper around this factory.
    return proxyProvideRxBus(module);
  }
}
