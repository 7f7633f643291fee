/*
 * Supplies a HashMap from EventType to ProgramModel to Dagger by calling
 * ProgramModule.provideFilterLive with an AppFilterManager from its provider.
 */
package com.garnofen.di;

import com.garnofen.managers.AppFilterManager;
import com.garnofen.ui.tabstack.program.model.ProgramModel;
import com.garnofen.webapi.iddaa.model.bulten.EventType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class ProgramModule_ProvideFilterLiveFactory implements Factory<HashMap<EventType, ProgramModel>> {
  private final ProgramModule module;

  private final Provider<AppFilterManager> filterManagerProvider;

  public ProgramModule_ProvideFilterLiveFactory(ProgramModule module,
      Provider<AppFilterManager> filterManagerProvider) {
    this.module = module;
    this.filterManagerProvider = filterManagerProvider;
  }

  public static ProgramModule_ProvideFilterLiveFactory create(ProgramModule module,
      Provider<AppFilterManager> filterManagerProvider) {
    return new ProgramModule_ProvideFilterLiveFactory(module, filterManagerProvider);
  }

  /**
   * A null map from the module throws a NullPointerException with this message. An empty map
   * passes.
   */
  public static HashMap<EventType, ProgramModel> proxyProvideFilterLive(ProgramModule instance,
      AppFilterManager filterManager) {
    return Preconditions.checkNotNull(instance.provideFilterLive(filterManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Asks for the filter manager and calls the module on every get. Whether callers share one map
   * depends on the provider's scope.
   */
  @Override
  public HashMap<EventType, ProgramModel> get() {
    return proxyProvideFilterLive(module, filterManagerProvider.get());
  }
}
