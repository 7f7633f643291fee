/*
 * Dagger factory for SharedCouponViewModel: getInstance returns one shared stateless instance, and
 * each get() builds a new view model with the no-argument constructor.
 */
package com.garnofen.ui.taboutside.millipiyango.fragments.mytickets;

import dagger.internal.Factory;

public final class SharedCouponViewModel_Factory implements Factory<SharedCouponViewModel> {
  private static final SharedCouponViewModel_Factory INSTANCE = new SharedCouponViewModel_Factory();

  @Override
  public SharedCouponViewModel get() {
    return new SharedCouponViewModel();
  }

  public static SharedCouponViewModel_Factory getInstance() {
    return INSTANCE;
  }
}
