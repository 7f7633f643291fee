/*
 * Dagger provider for the GarnofenBultenModel returned by ProgramModule.provideDummyLiveEvent.
 * get() first resolves the application, then a Gson, and passes both to the module.
 */
package com.garnofen.di;

import com.google.gson.Gson;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.ui.tabstack.program.model.GarnofenBultenModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the bundled dummy live event from ProgramModule.provideDummyLiveEvent.
 */
public final class ProgramModule_ProvideDummyLiveEventFactory implements Factory<GarnofenBultenModel> {
  private final ProgramModule module;

  private final Provider<GarnofenApplication> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public ProgramModule_ProvideDummyLiveEventFactory(ProgramModule module,
      Provider<GarnofenApplication> applicationProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ProgramModule_ProvideDummyLiveEventFactory create(ProgramModule module,
      Provider<GarnofenApplication> applicationProvider, Provider<Gson> gsonProvider) {
    return new ProgramModule_ProvideDummyLiveEventFactory(module, applicationProvider, gsonProvider);
  }

  public static GarnofenBultenModel proxyProvideDummyLiveEvent(ProgramModule instance,
      GarnofenApplication application, Gson gson) {
    // A null from the module throws a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideDummyLiveEvent(application, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GarnofenBultenModel get() {
    // Nothing is cached; scoping, if any, comes from the wrapper around this factory.
    return proxyProvideDummyLiveEvent(module, applicationProvider.get(), gsonProvider.get());
  }
}
