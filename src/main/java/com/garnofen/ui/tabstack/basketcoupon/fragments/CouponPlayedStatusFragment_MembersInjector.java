package com.garnofen.ui.tabstack.basketcoupon.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class CouponPlayedStatusFragment_MembersInjector implements MembersInjector<CouponPlayedStatusFragment> {
  /**
   * Sets the field directly; it must not be private for this to compile.
   */
  public static void injectViewModelFactory(CouponPlayedStatusFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
