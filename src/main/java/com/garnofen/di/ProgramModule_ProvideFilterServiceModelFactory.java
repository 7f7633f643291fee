/*
 * Dagger provider for FilterServiceModel. get() resolves an RxBus from its provider and passes it
 * to ProgramModule.provideFilterServiceModel.
 */
package com.garnofen.di;

import com.garnofen.mvvm.RxBus;
import com.garnofen.ui.tabstack.program.fragments.FilterServiceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies FilterServiceModel from ProgramModule.provideFilterServiceModel on the shared RxBus.
 */
public final class ProgramModule_ProvideFilterServiceModelFactory implements Factory<FilterServiceModel> {
  private final ProgramModule module;

  private final Provider<RxBus> rxBusProvider;

  public ProgramModule_ProvideFilterServiceModelFactory(ProgramModule module, Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.rxBusProvider = rxBusProvider;
  }

  public static ProgramModule_ProvideFilterServiceModelFactory create(ProgramModule module,
      Provider<RxBus> rxBusProvider) {
    return new ProgramModule_ProvideFilterServiceModelFactory(module, rxBusProvider);
  }

  public static FilterServiceModel proxyProvideFilterServiceModel(ProgramModule instance, RxBus rxBus) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFilterServiceModel(rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FilterServiceModel get() {
    // The RxBus provider is asked again on every call.
    return proxyProvideFilterServiceModel(module, rxBusProvider.get());
  }
}
