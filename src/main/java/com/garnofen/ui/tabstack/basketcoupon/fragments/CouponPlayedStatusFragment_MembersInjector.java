/*
 * Gives a CouponPlayedStatusFragment its ViewModelProvider.Factory: injectMembers pulls a factory
 * from the provider on each call and hands it to the static setter, which writes the fragment's
 * field.
 */
package com.garnofen.ui.tabstack.basketcoupon.fragments;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CouponPlayedStatusFragment_MembersInjector implements MembersInjector<CouponPlayedStatusFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CouponPlayedStatusFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CouponPlayedStatusFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CouponPlayedStatusFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Whatever the provider returned, null included, is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
