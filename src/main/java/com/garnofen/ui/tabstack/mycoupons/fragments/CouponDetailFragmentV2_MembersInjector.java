/*
 * Dagger members injector for CouponDetailFragmentV2. On every injectMembers call it takes a
 * BultenService from its provider and stores it on the fragment.
 */
package com.garnofen.ui.tabstack.mycoupons.fragments;

import com.garnofen.di.services.BultenService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CouponDetailFragmentV2_MembersInjector implements MembersInjector<CouponDetailFragmentV2> {
  private final Provider<BultenService> bultenServiceProvider;

  public CouponDetailFragmentV2_MembersInjector(Provider<BultenService> bultenServiceProvider) {
    this.bultenServiceProvider = bultenServiceProvider;
  }

  @Override
  public void injectMembers(CouponDetailFragmentV2 instance) {
    injectBultenService(instance, bultenServiceProvider.get());
  }

  public static void injectBultenService(CouponDetailFragmentV2 instance,
      BultenService bultenService) {
    // The target field is bultenService2. It is assigned directly, so it must stay non-private
    // under that name.
    instance.bultenService2 = bultenService;
  }
}
