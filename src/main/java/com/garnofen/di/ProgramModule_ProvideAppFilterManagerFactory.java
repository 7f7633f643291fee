/*
 * Dagger provider for AppFilterManager. get() resolves the application, a Gson and a
 * SettingsProgram, in that order, and hands them to ProgramModule.provideAppFilterManager. The
 * static create and proxy methods let generated component code build the factory or call the
 * module directly with values it already holds.
 */
package com.garnofen.di;

import com.google.gson.Gson;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.AppFilterManager;
import com.garnofen.webapi.iddaa.SettingsProgram;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AppFilterManager from ProgramModule.provideAppFilterManager.
 */
public final class ProgramModule_ProvideAppFilterManagerFactory implements Factory<AppFilterManager> {
  private final ProgramModule module;

  private final Provider<GarnofenApplication> applicationProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SettingsProgram> settingsProvider;

  public ProgramModule_ProvideAppFilterManagerFactory(ProgramModule module,
      Provider<GarnofenApplication> applicationProvider, Provider<Gson> gsonProvider,
      Provider<SettingsProgram> settingsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProgramModule_ProvideAppFilterManagerFactory create(ProgramModule module,
      Provider<GarnofenApplication> applicationProvider, Provider<Gson> gsonProvider,
      Provider<SettingsProgram> settingsProvider) {
    return new ProgramModule_ProvideAppFilterManagerFactory(module, applicationProvider, gsonProvider, settingsProvider);
  }

  public static AppFilterManager proxyProvideAppFilterManager(ProgramModule instance,
      GarnofenApplication application, Gson gson, SettingsProgram settings) {
    // A null from the module throws a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideAppFilterManager(application, gson, settings), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppFilterManager get() {
    // Each call resolves all three providers again and builds through the module again, so the
    // factory itself keeps no instance.
    return proxyProvideAppFilterManager(module, applicationProvider.get(), gsonProvider.get(), settingsProvider.get());
  }
}
