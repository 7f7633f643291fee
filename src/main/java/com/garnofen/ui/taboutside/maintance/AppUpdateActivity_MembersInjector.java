package com.garnofen.ui.taboutside.maintance;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * A {@link MembersInjector} for {@link AppUpdateActivity}.
 */
public final class AppUpdateActivity_MembersInjector
    implements MembersInjector<AppUpdateActivity> {

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public AppUpdateActivity_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * Injects values into member fields of {@code instance}.
   */
  @Override
  public void injectMembers(AppUpdateActivity instance) {
    // The provider is asked on every injection, so the instance received depends on the provider's
    // scoping.
    injectViewModelFactory(instance, factoryProvider.get());
  }

  /**
   * Sets the view model factory field of {@code instance}.
   */
  public static void injectViewModelFactory(AppUpdateActivity instance, ViewModelProvider.Factory factory) {
    // Writes the field directly, so it must not be private in AppUpdateActivity.
    instance.factory = factory;
  }
}
