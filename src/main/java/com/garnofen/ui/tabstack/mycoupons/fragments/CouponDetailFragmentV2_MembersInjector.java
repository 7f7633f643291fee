package com.garnofen.ui.tabstack.mycoupons.fragments;

import com.garnofen.di.services.BultenService;

import dagger.MembersInjector;

public final class CouponDetailFragmentV2_MembersInjector implements MembersInjector<CouponDetailFragmentV2> {
  public static void injectBultenService(CouponDetailFragmentV2 instance,
      BultenService bultenService) {
    // On CouponDetailFragmentV2, the injected service goes into the field bultenService2.
    instance.bultenService2 = bultenService;
  }
}
