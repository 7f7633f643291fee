/*
 * Dagger members injector that assigns a ViewModelProvider.Factory from the provider to the
 * factory field of a SharedCouponDetailActivity. injectMembers fetches it from the provider at
 * injection time, and injectViewModelFactory performs the assignment and can be called directly.
 */
package com.garnofen.ui.taboutside.millipiyango.fragments.mytickets;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SharedCouponDetailActivity_MembersInjector implements MembersInjector<SharedCouponDetailActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SharedCouponDetailActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(SharedCouponDetailActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SharedCouponDetailActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
