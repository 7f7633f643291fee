package com.garnofen.ui.tabstack.basketcoupon;

import dagger.internal.Factory;

/**
 * A single shared instance; get() builds a new CouponPlayStatusViewModel on each call.
 */
public final class CouponPlayStatusViewModel_Factory implements Factory<CouponPlayStatusViewModel> {
  private static final CouponPlayStatusViewModel_Factory INSTANCE = new CouponPlayStatusViewModel_Factory();

  @Override
  public CouponPlayStatusViewModel get() {
    return new CouponPlayStatusViewModel();
  }

  public static CouponPlayStatusViewModel_Factory create() {
    return INSTANCE;
  }
}
