/*
 * Dagger MembersInjector for SavedCouponDetailFragmentV2. injectMembers takes a value from the
 * BultenService provider on each call and hands it to the static injectBultenService. That method
 * writes it straight into the fragment's package-private bultenService3 field.
 */
package com.garnofen.ui.tabstack.mycoupons.fragments;

import com.garnofen.di.services.BultenService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SavedCouponDetailFragmentV2_MembersInjector implements MembersInjector<SavedCouponDetailFragmentV2> {
  private final Provider<BultenService> bultenServiceProvider;

  public SavedCouponDetailFragmentV2_MembersInjector(Provider<BultenService> bultenServiceProvider) {
    this.bultenServiceProvider = bultenServiceProvider;
  }

  @Override
  public void injectMembers(SavedCouponDetailFragmentV2 instance) {
    injectBultenService(instance, bultenServiceProvider.get());
  }

  public static void injectBultenService(SavedCouponDetailFragmentV2 instance,
      BultenService bultenService) {
    instance.bultenService3 = bultenService;
  }
}
