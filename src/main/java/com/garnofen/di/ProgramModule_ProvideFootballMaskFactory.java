/*
 * Supplies a HashMap<EventType, ProgramModel> to Dagger by calling
 * ProgramModule.provideFootballMask with an AppFilterManager fetched from its provider. Nothing is
 * cached: each get() asks the provider for a manager and calls the module method again. The static
 * provideFootballMask is shared by get() and direct callers. It turns a null result from the
 * module into a NullPointerException that carries the given message.
 */
package com.garnofen.di;

import com.garnofen.managers.AppFilterManager;
import com.garnofen.ui.tabstack.program.model.ProgramModel;
import com.garnofen.webapi.iddaa.model.bulten.EventType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class ProgramModule_ProvideFootballMaskFactory implements Factory<HashMap<EventType, ProgramModel>> {
  private final ProgramModule module;

  private final Provider<AppFilterManager> managerProvider;

  public ProgramModule_ProvideFootballMaskFactory(
      ProgramModule module, Provider<AppFilterManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public HashMap<EventType, ProgramModel> get() {
    return provideFootballMask(module, managerProvider.get());
  }

  public static ProgramModule_ProvideFootballMaskFactory create(ProgramModule module,
      Provider<AppFilterManager> managerProvider) {
    return new ProgramModule_ProvideFootballMaskFactory(module, managerProvider);
  }

  public static HashMap<EventType, ProgramModel> provideFootballMask(ProgramModule instance,
      AppFilterManager manager) {
    return Preconditions.checkNotNull(instance.provideFootballMask(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
