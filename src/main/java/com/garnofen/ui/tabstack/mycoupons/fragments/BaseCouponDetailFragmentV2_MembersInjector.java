/*
 * Dagger members injector for BaseCouponDetailFragmentV2. Each injectMembers call takes a
 * BultenService from bultenServiceProvider.get() and passes it to injectBultenService, which
 * stores it on the fragment.
 */
package com.garnofen.ui.tabstack.mycoupons.fragments;

import com.garnofen.di.services.BultenService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseCouponDetailFragmentV2_MembersInjector implements MembersInjector<BaseCouponDetailFragmentV2> {
  private final Provider<BultenService> bultenServiceProvider;

  public BaseCouponDetailFragmentV2_MembersInjector(Provider<BultenService> bultenServiceProvider) {
    this.bultenServiceProvider = bultenServiceProvider;
  }

  @Override
  public void injectMembers(BaseCouponDetailFragmentV2 instance) {
    injectBultenService(instance, bultenServiceProvider.get());
  }

  public static void injectBultenService(BaseCouponDetailFragmentV2 instance,
      BultenService bultenService) {
    // The service is assigned directly to the field, so bultenService must stay non-private on the
    // fragment.
    instance.bultenService = bultenService;
  }
}
