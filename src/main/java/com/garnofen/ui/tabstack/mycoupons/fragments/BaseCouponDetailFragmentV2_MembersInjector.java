package com.garnofen.ui.tabstack.mycoupons.fragments;

import com.garnofen.di.services.BultenService;

import dagger.MembersInjector;

public final class BaseCouponDetailFragmentV2_MembersInjector implements MembersInjector<BaseCouponDetailFragmentV2> {
  public static void injectBultenService(BaseCouponDetailFragmentV2 instance,
      BultenService bultenService) {
    // Dagger calls this to put the shared BultenService on the fragment's field.
    instance.bultenService = bultenService;
  }
}
