/*
 * Dagger members injector that assigns the fragment's bulletin service field from its provider,
 * calling get() once for each injectMembers call.
 */
package com.garnofen.ui.tabstack.editorcoupons.fragments;

import com.garnofen.di.services.BultenService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class N6EditorCouponDetailFragmentV2_MembersInjector implements
    MembersInjector<N6EditorCouponDetailFragmentV2> {
  @Override
  public void injectMembers(N6EditorCouponDetailFragmentV2 instance) {
    injectBultenService(instance, bultenRepositoryProvider.get());
  }

  private Provider<BultenService> bultenRepositoryProvider;

  public N6EditorCouponDetailFragmentV2_MembersInjector(
      Provider<BultenService> bultenRepositoryProvider) {
    this.bultenRepositoryProvider = bultenRepositoryProvider;
  }

  /**
   * Static, so the field can be assigned directly; it writes the fragment's package-private field.
   */
  public static void injectBultenService(N6EditorCouponDetailFragmentV2 instance,
      BultenService bultenService) {
    instance.bultenService = bultenService;
  }
}
