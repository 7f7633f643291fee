package com.garnofen.di.alltab.stateless;

import com.garnofen.ui.tabstack.basketcoupon.fragments.BasketCouponFragmentV2;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for BasketCouponFragmentV2, built by its nested Factory.
 */
public interface StatelessFragmentModule_ContributeBasketCouponFragment$BasketCouponFragmentV2Subcomponent extends AndroidInjector<BasketCouponFragmentV2> {
  interface Factory extends AndroidInjector.Factory<BasketCouponFragmentV2> {}
}
